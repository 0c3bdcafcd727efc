/*
 * A lifecycle task whose send step asks the helper's service for the current screen class, passing
 * along the receiver. Its clear step delivers null to that same receiver.
 */
package unnamed;

public final class ScreenViewTask extends LifecycleTask {
  public final BundleReceiver screen;
  public final LifecycleHelper helper;

  public ScreenViewTask(LifecycleHelper lifecycleHelper, BundleReceiver receiver) {
    super(lifecycleHelper, true);
    this.helper = lifecycleHelper;
    this.screen = receiver;
  }

  @Override
  public final void sendScreenView() {
    LifecycleHelper.getService(this.helper).getCurrentScreenClass(this.screen);
  }

  @Override
  public final void clearScreen() {
    this.screen.deliver(null);
  }
}
