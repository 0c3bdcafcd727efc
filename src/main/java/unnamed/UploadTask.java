package unnamed;

import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzn;

/**
 * Runnable that prepares a measurement event for the given app and hands it to the service's
 * coordinator. ensureStarted is called before processEvent, which receives the prepared event
 * rather than the original.
 */
public final class UploadTask implements Runnable {
    public final MeasurementService service;
    public final zzai event;
    public final zzn appInfo;

    public UploadTask(MeasurementService measurementService, zzai eventIn, zzn appInfoIn) {
        this.service = measurementService;
        this.event = eventIn;
        this.appInfo = appInfoIn;
    }

    @Override
    public final void run() {
        zzai preparedEvent = service.prepareEvent(this.event, this.appInfo);

        MeasurementService.getCoordinator(service).ensureStarted();
        MeasurementService.getCoordinator(service).processEvent(preparedEvent, this.appInfo);
    }
}
