/*
 * A callback that receives a logged request's URL, response code, error, body bytes and headers.
 */
package unnamed;

import java.util.Map;

public interface LogCallback {
    void onLogResponse(String url, int responseCode, Throwable e, byte[] responseData, Map responseHeaders);
}
