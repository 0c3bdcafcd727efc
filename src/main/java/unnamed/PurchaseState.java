package unnamed;

/**
 * State of a purchase. The ordinal is what is stored and sent (0 = purchased), so the order of the
 * constants must not change.
 */
public enum PurchaseState {
  PURCHASED, CANCELED, REFUNDED;

  /** The state for a value sent by the billing service or the server; unknown values read as CANCELED. */
  public static PurchaseState fromValue(int value) {
    return fromOrdinal(value);
  }

  /** The state stored under this ordinal; unknown ordinals read as CANCELED. */
  public static PurchaseState fromOrdinal(int ordinal) {
    PurchaseState[] states = values();
    return ordinal >= 0 && ordinal < states.length ? states[ordinal] : CANCELED;
  }
}
