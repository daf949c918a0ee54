/*
 * Stand-in for Minecraft's NbtIo: writes and reads a CompoundTag in the NBT binary layout (tag type,
 * name, payload) for the tag types CompoundTag holds.
 */
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class NbtIo {
    private static final int END = 0, INT = 3, BYTE_ARRAY = 7, STRING = 8, COMPOUND = 10;

    public static void write(CompoundTag tag, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(path))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            writePayload(tag, out);
        }
    }

    public static CompoundTag read(Path path) throws IOException {
        if (!Files.exists(path)) return null;
        try (DataInputStream in = new DataInputStream(Files.newInputStream(path))) {
            if (in.readByte() != COMPOUND) throw new IOException("Root tag must be a compound");
            in.readUTF();
            return readCompound(in);
        }
    }

    private static void writePayload(CompoundTag tag, DataOutputStream out) throws IOException {
        for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
            Object value = entry.getValue();
            int type = value instanceof Integer ? INT : value instanceof byte[] ? BYTE_ARRAY : value instanceof String ? STRING : COMPOUND;
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case INT -> out.writeInt((Integer) value);
                case BYTE_ARRAY -> {
                    out.writeInt(((byte[]) value).length);
                    out.write((byte[]) value);
                }
                case STRING -> out.writeUTF((String) value);
                default -> writePayload((CompoundTag) value, out);
            }
        }
        out.writeByte(END);
    }

    private static CompoundTag readCompound(DataInputStream in) throws IOException {
        CompoundTag tag = new CompoundTag();
        // Nesting and size are not limited here, unlike Minecraft's reader, which counts them
        // against a quota.
        for (int type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                case INT -> tag.putInt(key, in.readInt());
                case BYTE_ARRAY -> {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    tag.putByteArray(key, bytes);
                }
                case STRING -> tag.putString(key, in.readUTF());
                case COMPOUND -> tag.put(key, readCompound(in));
                // Only the four kinds CompoundTag holds are read; Minecraft also reads bytes,
                // shorts, longs, floats, doubles, lists and number arrays.
                default -> throw new IOException("Unknown tag type " + type);
            }
        }
        return tag;
    }
}
