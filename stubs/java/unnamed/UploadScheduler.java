// Stand-in for the measurement library's upload scheduler.
package unnamed;

public class UploadScheduler {
    public UploadScheduler(ServiceContext service) {
    }
}
