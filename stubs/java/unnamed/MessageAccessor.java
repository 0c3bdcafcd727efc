package unnamed;

/**
 * Stands in for the generated accessor handed to MeasurementMessageBuilder's second constructor.
 */
public interface MessageAccessor {
}
