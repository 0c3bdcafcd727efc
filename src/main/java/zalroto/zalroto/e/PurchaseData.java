/*
 * Holds one purchase as eight string fields. Gson writes and reads each field under the snake_case
 * name in its SerializedName annotation, so the Java field names never appear in the JSON.
 */
package zalroto.zalroto.e;

import com.google.gson.annotations.SerializedName;

/**
 * A purchase as uploaded to /purchase and answered by /purchase/query; purchaseState is the
 * PurchaseState ordinal as text (0 = purchased).
 */
public class PurchaseData {
	@SerializedName(value = "device_code")
	public String deviceCode;
	@SerializedName(value = "user_id")
	public String userId;
	@SerializedName(value = "product_id")
	public String productId;
	@SerializedName(value = "package_name")
	public String packageName;
	@SerializedName(value = "order_id")
	public String orderId;
	@SerializedName(value = "purchase_time")
	public String purchaseTime;
	@SerializedName(value = "purchase_state")
	public String purchaseState;
	@SerializedName(value = "developer_payload")
	public String developerPayload;

	/**
	 * Keeps each argument as given, nulls included. All eight parameters are Strings, so two
	 * swapped arguments still compile; callers must follow this order.
	 */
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
