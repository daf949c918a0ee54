/*
 * Stand-in for NeoForge's mod loading: finds the @Mod and @EventBusSubscriber classes in the class
 * path's directories by reading their bytes (no class is loaded for the scan), constructs each mod
 * with a ModContainer and its own mod bus, then registers the client subscribers on NeoForge.EVENT_BUS.
 */
package standin;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    public static void loadMods() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> mods = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        try {
            for (URL root : Collections.list(loader.getResources(""))) {
                if ("file".equals(root.getProtocol())) {
                    scan(Path.of(root.toURI()), mods, subscribers);
                }
            }
            for (String name : mods) {
                Class<?> modClass = Class.forName(name, true, loader);
                // The id is taken from @Mod alone, while NeoForge also needs it declared in the
                // mod's neoforge.mods.toml.
                String modId = modClass.getAnnotation(Mod.class).value();
                IEventBus modBus = BusBuilder.builder().build();
                ModContainer container = new ModContainer(modId, modBus);
                ModList.get().getMods().add(container);
                // Uses the first public constructor and passes null for any parameter type other
                // than IEventBus, ModContainer or Dist, where NeoForge rejects a mod constructor
                // with unsupported parameters.
                Constructor<?> constructor = modClass.getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? Dist.CLIENT : null)
                        .toArray();
                constructor.newInstance(args);
                LOGGER.info("Constructed mod {} ({})", modId, name);
            }
            for (String name : subscribers) {
                Class<?> subscriber = Class.forName(name, true, loader);
                if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                    // Each client subscriber goes only onto NeoForge.EVENT_BUS, so its mod bus
                    // events are never delivered here, while NeoForge sends those through the
                    // mod's own bus.
                    NeoForge.EVENT_BUS.register(subscriber);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    // Sorts the classes under a class path directory by the annotations they carry.
    private static void scan(Path root, List<String> mods, List<String> subscribers) throws IOException {
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : classFiles) {
            new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                private String name;

                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    this.name = name.replace('/', '.');
                }

                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (descriptor.equals(MOD)) {
                        mods.add(name);
                    } else if (descriptor.equals(SUBSCRIBER)) {
                        subscribers.add(name);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
    }
}
