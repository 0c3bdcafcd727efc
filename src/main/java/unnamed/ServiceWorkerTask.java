/*
 * Works through a JobIntentService's queue on a background thread: it handles and completes work
 * items until the queue is empty. It then tells the service that the processor has finished, both
 * when the task ends normally and when it is cancelled.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.core.app.JobIntentService;
import androidx.core.app.JobIntentService.GenericWorkItem;

public final class ServiceWorkerTask extends AsyncTask {
    public final JobIntentService service;

    public ServiceWorkerTask(JobIntentService service) {
        this.service = service;
    }

    @Override
    public Object doInBackground(Object[] args) {
        while (true) {
            // A null item ends the loop, and that return is what leads to onPostExecute.
            GenericWorkItem work = this.service.dequeueWork();
            if (work == null) {
                return null;
            }
            this.service.onHandleWork(work.getIntent());
            // Each item is completed only after onHandleWork returns for it.
            work.complete();
        }
    }

    @Override
    public void onCancelled(Object aVoid) {
        // Runs on cancel instead of onPostExecute, so the service is told the processor finished
        // on either path.
        this.service.processorFinished();
    }

    @Override
    public void onPostExecute(Object aVoid) {
        this.service.processorFinished();
    }
}
