package zalroto.zalroto.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppSettings;

/**
 * The app's device admin (res/xml/device_admin.xml); while active, uninstall asks to deactivate it
 * first. The device_admin setting follows it.
 */
public class ZalrotoDeviceAdminReceiver extends DeviceAdminReceiver {
	@Override
	public void onEnabled(Context context, Intent intent) {
		AppSettings.putBoolean("device_admin", true);
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		AppSettings.putBoolean("device_admin", false);
	}
}
