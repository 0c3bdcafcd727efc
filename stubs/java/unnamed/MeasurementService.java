// Stand-in for the measurement library's service.
package unnamed;

import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzn;

public class MeasurementService {
    public final ServiceContext coordinator = new ServiceContext();

    public zzai prepareEvent(zzai event, zzn appInfo) {
        return event;
    }

    public static ServiceContext getCoordinator(MeasurementService service) {
        return service.coordinator;
    }
}
