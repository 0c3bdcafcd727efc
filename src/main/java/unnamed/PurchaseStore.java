package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of in-app billing: asks the billing service for a purchase, keeps bought products
 * in the purchase database and tells the registered listeners what happened.
 */
public class PurchaseStore {
  public static final List<BillingListener> listeners = new ArrayList<BillingListener>();
  public static volatile BillingStatus status = BillingStatus.UNKNOWN;

  /**
   * Requests a purchase of productId. A paid answer is saved before the listeners hear of it.
   *
   * @return false when billing is not supported and nothing was requested
   */
  public static boolean launchPurchase(Activity activity, String productId, boolean managed) {
    String packageName = activity.getPackageName();
    boolean supported = BillingService.isBillingSupported(packageName);
    status = supported ? BillingStatus.SUPPORTED : BillingStatus.NOT_SUPPORTED;
    if (!supported) {
      for (BillingListener listener : new ArrayList<BillingListener>(listeners)) {
        listener.onBillingSupported(false);
      }
      return false;
    }
    BillingService.Reply reply = BillingService.requestPurchase(packageName, productId, managed);
    BillingResponse response = BillingResponse.fromValue(reply.responseCode);
    if (response == BillingResponse.RESULT_OK) {
      PurchaseRecord record = new PurchaseRecord(reply.orderId, productId, packageName, PurchaseState.fromValue(reply.purchaseState), reply.token,
          reply.purchaseTime, null);
      savePurchase(activity, record);
      for (BillingListener listener : new ArrayList<BillingListener>(listeners)) {
        listener.onPurchaseStateChange(productId, record.purchaseState);
      }
    }
    for (BillingListener listener : new ArrayList<BillingListener>(listeners)) {
      listener.onRequestPurchaseResponse(productId, response);
    }
    return true;
  }

  /** The stored purchases of productId, oldest first. */
  public static List<PurchaseRecord> getPurchaseRecords(Context context, String productId) {
    List<PurchaseRecord> records = new ArrayList<PurchaseRecord>();
    PurchaseDatabase db = new PurchaseDatabase(context);
    Cursor c = db.mDb.query("purchases", PurchaseDatabase.COLUMNS, "productId = ?", new String[] { productId }, null, null, "purchaseTime");
    try {
      while (c.moveToNext()) {
        records.add(PurchaseDatabase.fromCursor(c));
      }
    } finally {
      c.close();
      db.mOpenHelper.close();
    }
    return records;
  }

  /** Stores the purchase, replacing an earlier row of the same order. */
  public static void savePurchase(Context context, PurchaseRecord record) {
    PurchaseDatabase db = new PurchaseDatabase(context);
    try {
      db.insert(record);
    } finally {
      db.mOpenHelper.close();
    }
  }
}
