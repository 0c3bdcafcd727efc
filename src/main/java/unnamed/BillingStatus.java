package unnamed;

/** Whether the billing service supports purchases, as last asked by PurchaseStore. */
public enum BillingStatus {
  UNKNOWN, SUPPORTED, NOT_SUPPORTED
}
