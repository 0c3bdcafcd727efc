package unnamed;

/**
 * Supplies a Result on request.
 */
public interface ResultSource {
    Result getResult();
}
