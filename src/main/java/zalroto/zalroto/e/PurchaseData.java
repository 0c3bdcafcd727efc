package zalroto.zalroto.e;

import unnamed.NameAnnotation;

/**
 * A purchase as uploaded to /purchase and answered by /purchase/query; purchaseState is the
 * PurchaseState ordinal as text (0 = purchased).
 */
public class PurchaseData {
	@NameAnnotation(value = "device_code")
	public String deviceCode;
	@NameAnnotation(value = "user_id")
	public String userId;
	@NameAnnotation(value = "product_id")
	public String productId;
	@NameAnnotation(value = "package_name")
	public String packageName;
	@NameAnnotation(value = "order_id")
	public String orderId;
	@NameAnnotation(value = "purchase_time")
	public String purchaseTime;
	@NameAnnotation(value = "purchase_state")
	public String purchaseState;
	@NameAnnotation(value = "developer_payload")
	public String developerPayload;

	public PurchaseData(String deviceCode, String userId, String productId, String packageName,
			String orderId, String purchaseTime, String purchaseState, String developerPayload) {
		this.deviceCode = deviceCode;
		this.userId = userId;
		this.productId = productId;
		this.packageName = packageName;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
	}
}
