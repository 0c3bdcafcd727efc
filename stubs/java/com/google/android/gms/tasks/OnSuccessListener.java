// Stand-in for the tasks library's OnSuccessListener.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void setResult(Object result);
}
