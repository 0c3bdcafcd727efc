/*
 * A GoogleApi that hands out a client built in advance instead of creating one. The constructor
 * registers the instance with the API manager's handler. createClient records the incoming request
 * on the shared ConnectionHolder and returns that same prebuilt client on every call.
 * createSettings builds ApiSettings from the stored config and builder.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class GmsClientBuilder extends GoogleApi {
    public final Api.Client client;
    public final ConnectionHolder connectionHolder;
    public final ClientConfig clientConfig;
    public final Api.AbstractClientBuilder clientBuilder;

    public GmsClientBuilder(Context context, Api apiDefinition, Looper looper, Api.Client client, ConnectionHolder connectionHolder, ClientConfig clientConfig, Api.AbstractClientBuilder clientBuilder) {
        super(context, apiDefinition, looper);
        this.client = client;
        this.connectionHolder = connectionHolder;
        this.clientConfig = clientConfig;
        this.clientBuilder = clientBuilder;
        // Posts this instance to the manager's handler as message 7.
        Handler handler = apiManager.handler;
        handler.sendMessage(handler.obtainMessage(7, this));
    }

    @Override
    public final Api.Client createClient(Looper looper, RequestMessage requestMessage) {
        // Each call overwrites the holder's request, so only the latest request is kept.
        this.connectionHolder.request = requestMessage;
        return this.client;
    }

    @Override
    public final ApiSettings createSettings(Context context, Handler handler) {
        return new ApiSettings(context, handler, this.clientConfig, this.clientBuilder);
    }
}
