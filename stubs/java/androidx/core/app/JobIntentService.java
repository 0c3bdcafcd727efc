// Stand-in for androidx JobIntentService (the work queue its processor drains).
package androidx.core.app;

import android.content.Intent;

import unnamed.WorkItem;

public abstract class JobIntentService {
    public abstract WorkItem dequeueWork();

    public abstract void onHandleWork(Intent intent);

    public void processorFinished() {
    }
}
