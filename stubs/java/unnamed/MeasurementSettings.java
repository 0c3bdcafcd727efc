// Stand-in for the measurement library's settings holder.
package unnamed;

public class MeasurementSettings {
    public Object provider;
}
