package unnamed;

import android.app.Activity;

import zalroto.zalroto.ui.PurchaseActivity;

/** Passes PurchaseStore's billing events to the purchase screen, on the UI thread of the activity. */
public class BillingCallback implements BillingListener {
  public final PurchaseActivity screen;
  public final Activity activity;

  public BillingCallback(PurchaseActivity screen, Activity activity) {
    this.screen = screen;
    this.activity = activity;
  }

  @Override
  public void onBillingSupported(final boolean supported) {
    activity.runOnUiThread(() -> screen.setPurchaseEnabled(supported));
  }

  @Override
  public void onPurchaseStateChange(final String productId, final PurchaseState purchaseState) {
    activity.runOnUiThread(() -> screen.onPurchaseStateChanged(productId, purchaseState));
  }

  @Override
  public void onRequestPurchaseResponse(final String productId, final BillingResponse response) {
    activity.runOnUiThread(() -> screen.onBillingResponse(productId, response));
  }
}
