/*
 * Packs a string into URL-safe Base64 text with no padding or line wrapping, and unpacks that form
 * back into a string. The packed bytes are a 4-byte little-endian header holding data.length(), a
 * char count, followed by the gzip of the string's bytes. decompress skips the header without
 * reading it and decodes whatever gzip yields as UTF-8. Input that decodes to four bytes or fewer
 * gives an empty string.
 */
package com.alvetra.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressionUtils {

    // <editor-fold defaultstate="collapsed" desc="Member Variables">
    private static final String TAG = CompressionUtils.class.getSimpleName();
    // </editor-fold>

    public static String compress(final String data)  throws IOException {
        // Write the length of the data
        ByteBuffer bb = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        // In little-endian order, a length of 300 (0x12C) is stored as the bytes 2C 01 00 00.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(data.length());

        // Compress the data
        ByteArrayOutputStream os = new ByteArrayOutputStream(data.length());
        // gzip writes its trailer only on close, so gos must be closed before os is read.
        GZIPOutputStream gos = new GZIPOutputStream(os);
        gos.write(data.getBytes());
        gos.close();
        os.close();

        // Create a byte array with [4b size] + [compressed data]
        byte[] compressed = new byte[os.toByteArray().length + 4];
        System.arraycopy(bb.array(), 0, compressed, 0, 4);
        // The gzip body goes right after the 4-byte header, at offset 4.
        System.arraycopy(os.toByteArray(), 0, compressed, 4, os.toByteArray().length);

        // Return base64 encoded data
        return Base64.encodeToString(compressed, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String decompress(final String data) throws IOException {
        // This is gzipped, so extract the compressed bytes
        byte[] zipped = Base64.decode(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        // Four bytes or fewer is the header alone, or less, with no gzip body to read.
        if (zipped.length > 4) {
            // Offset 4 skips the length header, and its value is never checked against the output.
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(zipped, 4, zipped.length - 4));
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            int read = 0;
            // Copies one byte at a time until read returns -1 at the end of the stream.
            while (read != -1) {
                read = gis.read();
                if (read != -1) {
                    os.write((byte) read);
                }
            }

            gis.close();
            os.close();
            return new String(os.toByteArray(), "UTF-8");
        }
        return "";
    }
}
