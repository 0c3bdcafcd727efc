// Stand-in for the file-access helper that runs privileged actions.
package unnamed;

public class SecureFileAccess {
}
