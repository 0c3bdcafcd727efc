package unnamed;

/**
 * Stands in for the Play services base class that SingletonMarker extends.
 */
public abstract class SingletonMarkerBase {
}
