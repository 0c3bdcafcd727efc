// Stand-in for the measurement library's local store component.
package unnamed;

public class LocalStore extends BaseComponent {
    public LocalStore(ServiceContext service) {
        super(service);
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
