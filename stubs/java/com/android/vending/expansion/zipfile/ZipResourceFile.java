/*
 * Stand-in for Play's APK expansion zip library (not served): finds a stored (uncompressed)
 * entry in the expansion zips and hands out a descriptor of its bytes, as MediaPlayer reads them.
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZipResourceFile {
    /** Entry name to {zip index, data offset, length}; an earlier zip (the patch) wins. */
    public final Map<String, long[]> entries = new HashMap<>();
    public final List<File> zips;

    /**
     * Unlike the library's ZipResourceFile, which opens one zip by path and adds patches through
     * addPatchFile, this stub takes every zip at once. Reading them last to first lets an earlier
     * zip's entries overwrite a later one's.
     */
    public ZipResourceFile(List<File> zips) throws IOException {
        this.zips = zips;
        for (int i = zips.size() - 1; i >= 0; i--) {
            readCentralDirectory(i);
        }
    }

    public AssetFileDescriptor getAssetFileDescriptor(String name) {
        long[] entry = entries.get(name);
        if (entry == null) return null;
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(zips.get((int) entry[0]), ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(pfd, entry[1], entry[2]);
        } catch (IOException e) {
            return null;
        }
    }

    public void readCentralDirectory(int index) throws IOException {
        try (RandomAccessFile zip = new RandomAccessFile(zips.get(index), "r")) {
            long end = zip.length() - 22;
            while (end >= 0 && readInt(zip, end) != 0x06054b50) end--;
            if (end < 0) throw new IOException("Not a zip file: " + zips.get(index));
            int count = readShort(zip, end + 10);
            long pos = readInt(zip, end + 16) & 0xffffffffL;
            for (int n = 0; n < count; n++) {
                int method = readShort(zip, pos + 10);
                long size = readInt(zip, pos + 24) & 0xffffffffL;
                int nameLength = readShort(zip, pos + 28), extraLength = readShort(zip, pos + 30), commentLength = readShort(zip, pos + 32);
                long header = readInt(zip, pos + 42) & 0xffffffffL;
                byte[] name = new byte[nameLength];
                zip.seek(pos + 46);
                zip.readFully(name);
                if (method == 0) {
                    long data = header + 30 + readShort(zip, header + 26) + readShort(zip, header + 28);
                    entries.put(new String(name, StandardCharsets.UTF_8), new long[]{index, data, size});
                }
                pos += 46 + nameLength + extraLength + commentLength;
            }
        }
    }

    static int readInt(RandomAccessFile file, long at) throws IOException {
        file.seek(at);
        return Integer.reverseBytes(file.readInt());
    }

    static int readShort(RandomAccessFile file, long at) throws IOException {
        file.seek(at);
        return Short.reverseBytes(file.readShort()) & 0xffff;
    }
}
