/* Stand-in for Minecraft's CompoundTag: named strings, ints, byte arrays and nested compounds. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String s ? s : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer i ? i : fallback;
    }

    /**
     * A missing key or another kind of value gives null here; Minecraft's tag never gives null for
     * this.
     */
    public byte[] getByteArray(String key) {
        return values.get(key) instanceof byte[] b ? b : null;
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
