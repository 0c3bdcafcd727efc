package zalroto.zalroto.receivers;

import android.app.admin.DeviceAdminReceiver;

/** The app's device admin (res/xml/device_admin.xml); while active, uninstall asks to deactivate it first. */
public class ZalrotoDeviceAdminReceiver extends DeviceAdminReceiver {
}
