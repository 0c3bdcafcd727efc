// Stand-in for the measurement library's config component.
package unnamed;

public class ConfigManager extends BaseComponent {
    public ConfigManager(ServiceContext service) {
        super(service);
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
