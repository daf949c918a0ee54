/*
 * Stand-in for the mod loader's class loader, used as the JVM system class loader
 * (-Djava.system.class.loader=standin.launch.TransformingClassLoader). It defines the project's own
 * classes (those whose .class file is in a directory on the class path) itself, child-first, and runs
 * them through the real Mixin transformer; library classes and this package come from the parent.
 */
package standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class TransformingClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private static final Pattern TABLE = Pattern.compile("^\\s*\\[");
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");

    private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();
    private final Object mixinLock = new Object();
    private boolean mixinStarted;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = name.startsWith("standin.launch.") ? null : getParent().getResource(path);
        // Only classes from a class path directory are ours; jars, the JDK and this package go to the parent.
        if (url == null || !"file".equals(url.getProtocol())) {
            // Classes handed to the parent never pass through Mixin, whereas NeoForge's loader
            // also applies mixins to the game's own classes.
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = define(name, url, path);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private Class<?> define(String name, URL url, String path) throws ClassNotFoundException {
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        IMixinTransformer transformer = transformer();
        if (transformer != null) {
            bytes = transformer.transformClassBytes(name, name, bytes);
        }
        String location = url.toString();
        return defineClass(name, bytes, 0, bytes.length, domain(location.substring(0, location.length() - path.length())));
    }

    private ProtectionDomain domain(String root) {
        return domains.computeIfAbsent(root, r -> {
            try {
                return new ProtectionDomain(new CodeSource(new URL(r), (Certificate[]) null), null, this, null);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // Starts Mixin on the first class this loader defines; null while it is starting (re-entrance).
    private IMixinTransformer transformer() {
        synchronized (mixinLock) {
            if (!mixinStarted) {
                mixinStarted = true;
                startMixin();
            }
        }
        return ((StandInMixinService) MixinService.getService()).getTransformer();
    }

    private void startMixin() {
        MixinBootstrap.init();
        try {
            for (URL toml : Collections.list(getResources("META-INF/neoforge.mods.toml"))) {
                for (String config : mixinConfigs(toml)) {
                    Mixins.addConfiguration(config);
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start Mixin", e);
        }
    }

    // The config = "..." entries of the [[mixins]] tables.
    private static List<String> mixinConfigs(URL toml) throws IOException {
        List<String> configs = new ArrayList<>();
        String table = "";
        try (InputStream in = toml.openStream()) {
            // A line-by-line match rather than a TOML parser: only a double-quoted config = entry
            // on its own line inside a [[mixins]] table counts, where NeoForge reads the file as
            // full TOML.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                Matcher config = CONFIG.matcher(line);
                if (TABLE.matcher(line).find()) {
                    table = line.trim();
                } else if (table.equals("[[mixins]]") && config.find()) {
                    configs.add(config.group(1));
                }
            }
        }
        return configs;
    }
}
