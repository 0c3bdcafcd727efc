/*
 * Privileged action that reports whether the held file exists, as a boxed Boolean; the access
 * argument is not stored.
 */
package unnamed;

import java.io.File;
import java.security.PrivilegedAction;

public class FileExistsAction implements PrivilegedAction {
    public final File file;

    public FileExistsAction(SecureFileAccess access, File file) {
        super();
        this.file = file;
    }

    @Override
    public Object run() {
        return new Boolean(this.file.exists());
    }
}
