// Stand-in for the tasks library's Continuation.
package com.google.android.gms.tasks;

import unnamed.PendingTask;

public interface Continuation {
    PendingTask then(PendingTask task) throws Exception;
}
