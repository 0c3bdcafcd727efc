// Stand-in for androidx JobIntentService (the work queue its processor drains) and its work item.
package androidx.core.app;

import android.content.Intent;

public abstract class JobIntentService {
    public abstract GenericWorkItem dequeueWork();

    public abstract void onHandleWork(Intent intent);

    public void processorFinished() {
    }

    public interface GenericWorkItem {
        Intent getIntent();

        void complete();
    }
}
