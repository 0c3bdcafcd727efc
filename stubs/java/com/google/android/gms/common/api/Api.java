// Stand-in for the Play services Api, with its Client, ClientKey and AbstractClientBuilder.
package com.google.android.gms.common.api;

public class Api {
    public Api(String name, AbstractClientBuilder builder, ClientKey key) {
    }

    public static class Client {
    }

    public static class ClientKey {
    }

    public abstract static class AbstractClientBuilder {
    }
}
