package unnamed;

/**
 * One purchase of a product: as the billing service reports it, as /purchase/query returns it,
 * and as a row of the purchases table (PurchaseDatabase).
 */
public class PurchaseRecord {
  /** The order id; the table's _id. */
  public String id;
  public String productId;
  public String packageName;
  public PurchaseState purchaseState;
  /** The billing service's purchase token; not kept in the table. */
  public String token;
  public long purchaseTime;
  public String developerPayload;

  public PurchaseRecord() {
  }

  public PurchaseRecord(String orderId, String productId, String packageName, PurchaseState purchaseState, String token, long purchaseTime,
      String developerPayload) {
    this.id = orderId;
    this.productId = productId;
    this.packageName = packageName;
    this.purchaseState = purchaseState;
    this.token = token;
    this.purchaseTime = purchaseTime;
    this.developerPayload = developerPayload;
  }
}
