// Stand-in for the measurement library's deferred flag component.
package unnamed;

public class DeferredFlagTask extends BaseComponent {
    public DeferredFlagTask(ServiceContext service) {
        super(service);
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
