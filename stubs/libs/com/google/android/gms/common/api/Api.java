// Stand-in for Play services' Api: names one service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }

        interface HasOptions extends ApiOptions {
        }
    }
}
