// Stand-in for FirebaseApp (its instances and their active flag).
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public static final Object lock = new Object();
    public static final Map<String, FirebaseApp> instances = new HashMap<>();
    public final AtomicBoolean active = new AtomicBoolean();

    public static AtomicBoolean activeFlag(FirebaseApp instance) {
        return instance.active;
    }

    public static void notifyForeground(FirebaseApp instance, boolean foreground) {
    }
}
