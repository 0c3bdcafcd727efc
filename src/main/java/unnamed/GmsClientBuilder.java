package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GmsClientBuilder extends BaseApi {
    public final ApiClient client;
    public final ConnectionHolder connectionHolder;
    public final ClientConfig clientConfig;
    public final ClientBuilder clientBuilder;

    public GmsClientBuilder(Context context, ApiDefinition apiDefinition, Looper looper, ApiClient client, ConnectionHolder connectionHolder, ClientConfig clientConfig, ClientBuilder clientBuilder) {
        super(context, apiDefinition, looper);
        // All fields are assigned before the message below is posted, since the handler may read
        // this instance as soon as it runs.
        this.client = client;
        this.connectionHolder = connectionHolder;
        this.clientConfig = clientConfig;
        this.clientBuilder = clientBuilder;
        // Posts this instance to the manager's handler as message 7.
        Handler handler = apiManager.handler;
        handler.sendMessage(handler.obtainMessage(7, this));
    }

    @Override
    public final ApiClient createClient(Looper looper, RequestMessage requestMessage) {
        this.connectionHolder.request = requestMessage;
        return this.client;
    }

    @Override
    public final ApiSettings createSettings(Context context, Handler handler) {
        return new ApiSettings(context, handler, this.clientConfig, this.clientBuilder);
    }
}
