// Stand-in for Firebase Instance ID's fallback messenger.
package com.google.firebase.iid;

import android.os.Message;
import android.os.RemoteException;

public class zzm {
    public void a(Message message) throws RemoteException {
    }
}
