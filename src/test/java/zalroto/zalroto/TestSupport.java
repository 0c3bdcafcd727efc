package zalroto.zalroto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.google.gson.Gson;

import stubserver.VendorServer;
import unnamed.AppSettings;
import unnamed.RestClient;
import zalroto.zalroto.e.DeviceDataWithId;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SignupUserData;
import zalroto.zalroto.e.UserData;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.ui.BaseSyncActivity;

/** Shared test helpers: the vendor server stand-in, a signed-in guardian, running the sync service. */
public final class TestSupport {
	private static final Set<Intent> handled = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
	private static int accounts;

	/** Starts the vendor server stand-in on a free loopback port and points the app at it (debug_host). */
	public static VendorServer startServer() {
		VendorServer server = VendorServer.start(0);
		AppSettings.putString("debug_host", "127.0.0.1:" + server.port());
		return server;
	}

	/**
	 * Signs a new guardian up on the server with a kid and a registered device, and stores what the
	 * sign-up, add-kid and register-device screens store: credentials, current_guardian(_id), familyid,
	 * kid, kidid, deviceid.
	 */
	public static void signIn(VendorServer server) throws Exception {
		AppSettings.putString("debug_host", "127.0.0.1:" + server.port());
		String user = "guardian" + (++accounts), password = "secret" + accounts;
		JSONObject ids = post("/signup_with_family", null, null, new SignupUserData(user, password,
				"Pat", null, "Doe", user + "@example.com", "1980-01-01", "Female", 1));
		AppSettings.saveCredentials(user, password);
		AppSettings.putString("current_guardian", user);
		AppSettings.putInt("current_guardian_id", ids.getInt("user_id"));
		AppSettings.putInt("familyid", ids.getInt("family_id"));
		String kid = "Kim_Doe_" + user;
		JSONObject kidIds = post("/user", user, password, new UserData(kid, password, "Kim", null, "Doe",
				user, "2012-01-01", "Male", 0, ids.getInt("family_id"), "Son", "Kid"));
		AppSettings.putInt("kidid", kidIds.getInt("id"));
		AppSettings.putString("kid", kid);
		JSONObject device = post("/device", user, password, new DeviceDataWithId(null, kid, null));
		AppSettings.putInt("deviceid", device.getInt("id"));
	}

	/** Runs every RestService intent started so far (and those its results start), delivering the results. */
	public static void runServices() {
		idle();
		boolean ran = true;
		while (ran) {
			ran = false;
			for (Intent intent : new ArrayList<Intent>(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices())) {
				if (intent.getComponent() != null && intent.getComponent().getClassName().equals(RestService.class.getName())
						&& handled.add(intent)) {
					Robolectric.buildService(RestService.class, intent).create().get().onHandleIntent(intent);
					idle();
					ran = true;
				}
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JSONObject post(String path, String user, String password, Object data) throws Exception {
		RESTRequestEntity entity = new RESTRequestEntity();
		entity.addData(data);
		String reply = RestClient.post(BaseSyncActivity.serverUrl + path, user, password, new Gson().toJson(entity));
		if (reply.startsWith("ERROR:")) {
			throw new AssertionError(path + ": " + reply);
		}
		return new JSONArray(new JSONObject(reply).getString("data")).getJSONObject(0);
	}
}
