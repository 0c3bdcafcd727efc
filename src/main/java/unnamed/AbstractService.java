/*
 * Declares what a concrete service must supply: its configuration, lookup of a named component, a
 * listener list, sizing, active and ready status, and a diagnostic dump to a writer.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class AbstractService {

	public abstract ServiceConfig getConfig();

	public abstract PagerState getComponent(String componentName);

	public abstract List getListeners();

	public abstract void setSize(int width, int height);

	public abstract boolean isActive();

	public abstract boolean isReady();

	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
