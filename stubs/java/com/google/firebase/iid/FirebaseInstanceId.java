package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stands in for Firebase Instance ID (push registration). No network: the token is made locally, a
 * random UUID kept for the life of the install's process. The callback comes on the main thread,
 * as Firebase delivers it.
 */
public class FirebaseInstanceId {
	private static final FirebaseInstanceId instance = new FirebaseInstanceId();
	private String token;

	/** getInstance() */
	public static FirebaseInstanceId b() {
		return instance;
	}

	/** Called when auto-init is on: makes sure the token exists. */
	public static void b(FirebaseInstanceId instanceId) {
		instanceId.getToken();
	}

	public synchronized String getToken() {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}

	/** getInstanceId(): completes with the token. */
	public IdTask c() {
		return new IdTask(getToken());
	}

	public static class IdTask {
		private final String token;

		IdTask(String token) {
			this.token = token;
		}

		/** addOnSuccessListener */
		public IdTask a(final OnSuccessListener listener) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(token);
				}
			});
			return this;
		}
	}

	public interface OnSuccessListener {
		void onSuccess(String token);
	}
}
