// Stand-in for the status binder's result type.
package unnamed;

public class StatusResult {
}
