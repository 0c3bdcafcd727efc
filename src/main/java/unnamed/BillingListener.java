package unnamed;

/** Receives what PurchaseStore learns from the billing service. */
public interface BillingListener {
  void onBillingSupported(boolean supported);

  void onPurchaseStateChange(String productId, PurchaseState purchaseState);

  void onRequestPurchaseResponse(String productId, BillingResponse response);
}
