// Stand-in for Firebase's messenger pair.
package unnamed;

import android.os.Messenger;

import com.google.firebase.iid.zzm;

public class MessengerTransport {
    public Messenger messenger;
    public zzm fallback;
}
