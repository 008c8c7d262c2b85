/*
 * Reads a file from start to end into one byte array, copying it in 8 KB chunks.
 */
package aip;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole file for the face service request.
 */
public final class FileUtils {

    public static byte[] readFileBytes(String path) throws IOException {
        // The stream is closed on every exit, and a missing file throws FileNotFoundException,
        // which is an IOException.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
