// Stand-in for the Play services GoogleApi base.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.ApiManager;
import unnamed.ApiSettings;
import unnamed.RequestMessage;

public abstract class GoogleApi {
    public final ApiManager apiManager = new ApiManager();

    public GoogleApi(Context context, Api api, Looper looper) {
    }

    public abstract Api.Client createClient(Looper looper, RequestMessage requestMessage);

    public abstract ApiSettings createSettings(Context context, Handler handler);
}
