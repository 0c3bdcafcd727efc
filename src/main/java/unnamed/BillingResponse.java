package unnamed;

/** The billing service's answer to a purchase request, by the service's response code. */
public enum BillingResponse {
  RESULT_OK, RESULT_USER_CANCELED, RESULT_ERROR;

  public static BillingResponse fromValue(int code) {
    return code == 0 ? RESULT_OK : code == 1 ? RESULT_USER_CANCELED : RESULT_ERROR;
  }
}
