/*
 * Returns a per-installation identifier. The first call writes a random UUID to a file in the
 * app's files directory if none exists, reads the file back and caches its text in a static field;
 * later calls return the cache. synchronized keeps concurrent first calls from racing on the file.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationIds {
    public static final String INSTALLATION_FILE = "INSTALLATION";
    public static String installationId;

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                installationId = readFile(installation);
            } catch (Exception e) {
                // Any failure surfaces as an unchecked RuntimeException and leaves the cache null,
                // so a later call tries again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    public static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
}
