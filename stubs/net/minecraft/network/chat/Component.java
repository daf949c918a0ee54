/* Stand-in for Minecraft's Component: literal or translated text, resolved through Language. */
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    MutableComponent copy();
}
