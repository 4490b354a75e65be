/*
 * Exercises the main expansion file for version 11 in three ways. MainActivity's presence check
 * accepts the file only at a given size. The download screen shows the licence refusal while the
 * file is missing and finishes once it exists. A stored zip entry's bytes are read back through
 * the expansion zip support. mainFile gives the shared path, and writeZip builds the test
 * archives.
 */
package com.gallelor.englishconversation;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import com.gallelor.englishconversation.download.SampleDownloaderActivity;
import com.gallelor.englishconversation.m.MainActivity;
import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.APKExpansionSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The audio expansion file: the check, the download screen and reading audio from it. */
public class ExpansionTest extends AppTest {

    File mainFile() {
        // Builds the main (not patch) file name for version code 11, placed where the downloader
        // helpers save it; the parent directories may not exist yet.
        File file = new File(Helpers.generateSaveFileName(app, Helpers.getExpansionAPKFileName(app, true, 11)));
        file.getParentFile().mkdirs();
        return file;
    }

    /** A zip of stored entries, as Play's expansion files are. */
    static void writeZip(File file, String name, byte[] data) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            ZipEntry entry = new ZipEntry(name);
            // ZipOutputStream needs the size and CRC set before putNextEntry for a STORED entry,
            // or it throws; storing the data uncompressed is what lets the entry be read at a byte
            // offset.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
    }

    @Test
    public void checkFindsTheFileOnlyWithItsSize() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        assertFalse(main.hasAllFiles());
        try (RandomAccessFile file = new RandomAccessFile(mainFile(), "rw")) {
            // A 1000-byte file exists but fails the check, while a 1048576-byte file passes, so
            // the size is compared and not just the file's presence.
            file.setLength(1000);
        }
        assertFalse(main.hasAllFiles());
        try (RandomAccessFile file = new RandomAccessFile(mainFile(), "rw")) {
            file.setLength(1048576);
        }
        assertTrue(main.hasAllFiles());
    }

    @Test
    public void downloadScreenShowsTheRefusalThenClosesOnceTheFileIsThere() throws Exception {
        SampleDownloaderActivity screen = start(SampleDownloaderActivity.class, new Intent());
        // An extra idle runs the work queued after setup before the status is read.
        idle();
        assertEquals("The download was refused: the licence check failed.", screen.statusText.getText().toString());
        assertFalse(screen.isFinishing());
        try (RandomAccessFile file = new RandomAccessFile(mainFile(), "rw")) {
            file.setLength(1048576);
        }
        // A new screen started with the file in place finishes straight away.
        SampleDownloaderActivity again = start(SampleDownloaderActivity.class, new Intent());
        assertTrue(again.isFinishing());
    }

    @Test
    public void audioIsReadFromAStoredEntryOfTheMainFile() throws Exception {
        // Before the file exists, the lookup yields null rather than throwing.
        assertNull(APKExpansionSupport.getAPKExpansionZipFile(app, 11, 0).getAssetFileDescriptor("main.11." + app.getPackageName() + "/a.mp3"));
        byte[] audio = "audio bytes".getBytes();
        String name = "main.11." + app.getPackageName() + "/a1hv1hldca111123sda.mp3";
        writeZip(mainFile(), name, audio);
        // Fetched again after writing, so the archive that is read includes the new entry.
        ZipResourceFile cache = APKExpansionSupport.getAPKExpansionZipFile(app, 11, 0);
        AssetFileDescriptor fd = cache.getAssetFileDescriptor(name);
        assertEquals(audio.length, fd.getLength());
        byte[] read = new byte[audio.length];
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            // The descriptor covers the whole file; the entry's bytes start at getStartOffset and
            // run for getLength bytes.
            in.getChannel().position(fd.getStartOffset());
            assertEquals(audio.length, in.read(read));
        }
        assertEquals("audio bytes", new String(read));
        assertNull(cache.getAssetFileDescriptor("main.11." + app.getPackageName() + "/missing.mp3"));
    }
}
