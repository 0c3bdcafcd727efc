/*
 * Keeps one process-wide ContextHelper, created on the first request.
 */
package unnamed;

import android.content.Context;

public class ContextHelperProvider {
  public static ContextHelperProvider instance = new ContextHelperProvider();
  public ContextHelper helper = null;

  public static ContextHelper getHelper(Context ctx) {
    return instance.getOrCreateHelper(ctx);
  }

  /**
   * Synchronized, so concurrent first calls still create only one helper.
   */
  public final synchronized ContextHelper getOrCreateHelper(Context ctx) {
    if (helper == null) {
      // Uses the application context when there is one, so the cached helper is bound to it rather
      // than to the caller's context.
      Context appCtx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
      helper = new ContextHelper(appCtx);
    }
    return helper;
  }
}
