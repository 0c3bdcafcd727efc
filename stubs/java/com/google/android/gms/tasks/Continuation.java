// Stand-in for the tasks library's Continuation.
package com.google.android.gms.tasks;

public interface Continuation {
    Task then(Task task) throws Exception;
}
