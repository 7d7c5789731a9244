/*
 * Turns text into a compact Base64 string and back. zipString encodes the text as UTF-8, deflates
 * it at best compression and Base64-encodes the result. unzipString undoes these steps in reverse
 * order.
 */
package com.zenronix.qry.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 字符串压缩（deflate + Base64）与解压
 */
public class DeflaterUtils {

    public static String zipString(String unzipString) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(unzipString.getBytes(StandardCharsets.UTF_8));
        // finish marks the input as complete; without it finished() would never become true and
        // the loop below would not end.
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            // deflate returns the number of bytes it wrote into the buffer, so only that many
            // bytes are copied out.
            outputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        // end releases the native memory held by the Deflater.
        deflater.end();
        return Base64.getEncoder().encodeToString(outputStream.toByteArray());
    }

    public static String unzipString(String zipString) {
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getDecoder().decode(zipString));
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                outputStream.write(buffer, 0, inflater.inflate(buffer));
            }
        } catch (DataFormatException e) {
            // Corrupt compressed data is rethrown as an unchecked exception; the finally block
            // still releases the Inflater.
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }
}
