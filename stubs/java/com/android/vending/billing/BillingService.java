// Stands in for the Google Play in-app billing service (the store app's billing, not available to
// this build). It answers every purchase request unpaid: the user cancelled. Only test code may
// switch it to paid (setPaid); the app never does.
package com.android.vending.billing;

public final class BillingService {
  public static final int RESULT_OK = 0;
  public static final int RESULT_USER_CANCELED = 1;

  private static boolean paid;
  private static int orders;

  /** The store's answer to one purchase request; order fields are set only when paid. */
  public static final class Reply {
    public int responseCode;
    public String orderId;
    public long purchaseTime;
    public int purchaseState;
    public String token;
  }

  /** For tests only: makes the next purchase requests come back paid (true) or cancelled (false). */
  public static void setPaid(boolean value) {
    paid = value;
  }

  public static boolean isBillingSupported(String packageName) {
    return true;
  }

  public static synchronized Reply requestPurchase(String packageName, String productId, boolean managed) {
    Reply reply = new Reply();
    reply.responseCode = paid ? RESULT_OK : RESULT_USER_CANCELED;
    if (paid) {
      reply.orderId = "order-" + (++orders) + "-" + System.currentTimeMillis();
      reply.purchaseTime = System.currentTimeMillis();
      reply.purchaseState = 0;
      reply.token = packageName + "." + productId + "." + orders;
    }
    return reply;
  }
}
