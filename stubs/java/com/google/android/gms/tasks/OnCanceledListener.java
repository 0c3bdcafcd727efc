// Stand-in for the tasks library's OnCanceledListener.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void setCanceled();
}
