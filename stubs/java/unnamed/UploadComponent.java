// Stand-in for the measurement library's upload component.
package unnamed;

public class UploadComponent extends BaseComponent {
    public UploadComponent(ServiceContext service) {
        super(service);
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
