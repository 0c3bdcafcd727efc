// Stand-in for the measurement library's activity lifecycle helper.
package unnamed;

public class LifecycleHelper {
    public final AppMeasurementService service = new AppMeasurementService();

    public static AppMeasurementService getService(LifecycleHelper helper) {
        return helper.service;
    }
}
