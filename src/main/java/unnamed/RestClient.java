/*
 * Sends one HTTP request per RestClient over HttpURLConnection. The caller builds a client for a
 * URL, adds headers and a body, and calls execute. The outcome is left in errorMessage: the full
 * response text when the reply is HTTP 200 with JSON code "200", otherwise a localized failure
 * message. post wraps this for JSON POSTs with optional Basic credentials.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import zalroto.accountability.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

    public ArrayList parameters;
    /**
     * NameValuePair entries, applied as request properties in the order they were added.
     */
    public ArrayList headers;

    public String url;
    public String body;

    /**
     * Holds the raw response on success as well as failure text, so callers must check its
     * content.
     */
    public String errorMessage;

    public RestClient(String url) {
        this.url = url;
        this.parameters = new ArrayList();
        this.headers = new ArrayList();
        this.body = null;
    }

    /**
     * POSTs a JSON entity with the user's credentials (HTTP Basic, none when username is null) and
     * returns the reply, or "ERROR:" and the message when it is not a code "200" reply.
     */
    public static String post(String url, String username, String password, String entity) {
        RestClient client = new RestClient(url);
        client.headers.add(new BasicNameValuePair("Content-Type", "application/json; charset=utf-8"));
        // Credentials are added only for a non-empty username and a non-null password, and an
        // empty password is allowed: "u" with "" sends "Basic " plus the Base64 of "u:".
        if (username != null && username.length() > 0 && password != null) {
            String auth = Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
            client.headers.add(new BasicNameValuePair("Authorization", "Basic " + auth));
        }
        client.body = entity;
        client.execute(RequestMethod.POST);
        try {
            // Failure messages that are not JSON throw JSONException here and fall through to the
            // "ERROR:" prefix, as does JSON whose code is not "200".
            if (new JSONObject(client.errorMessage).optString("code").equals("200")) {
                return client.errorMessage;
            }
        } catch (JSONException e) {
            // a message, not a reply
        }
        return "ERROR:" + client.errorMessage;
    }

    public void execute(RequestMethod method) {
        String response = "";
        StringBuilder builder = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            // A non-empty debug_host setting replaces the known host in the URL. The www host is
            // checked first, and only one of the two hosts is replaced.
            String debugHost = AppSettings.getStringPref("debug_host");
            if (debugHost.length() > 0) {
                if (this.url.contains("www.service.example")) {
                    this.url = this.url.replace("www.service.example", debugHost);
                } else if (this.url.contains("schools.service.example")) {
                    this.url = this.url.replace("schools.service.example", debugHost);
                }
            }
            URL url = new URL(this.url);
            // NO_PROXY makes the connection go direct, ignoring any configured proxy.
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            // Output is enabled for every method except GET, matching the body write below.
            conn.setDoOutput(method != RequestMethod.GET);
            if (method == RequestMethod.GET) {
                conn.setRequestMethod("GET");
            } else if (method == RequestMethod.POST) {
                conn.setRequestMethod("POST");
            }

            for (Object h : this.headers) {
                NameValuePair header = (NameValuePair) h;
                conn.setRequestProperty(header.getName(), header.getValue());
            }

            // The body is sent for every method but GET; a null body throws
            // NullPointerException, which no catch below handles.
            if (method != RequestMethod.GET) {
                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(this.body.getBytes());
                outputStream.flush();
            }

            // getInputStream throws IOException for error statuses such as 404 or 500, which ends
            // in the general failure message. So the non-200 branch below runs only for codes that
            // still return a stream, such as 201.
            int responseCode = conn.getResponseCode();
            BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
            String readLine;
            while ((readLine = br.readLine()) != null) {
                builder.append(readLine);
            }
            conn.disconnect();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e("RestClient", "Failed : HTTP error code : " + conn.getResponseCode());
                // The code is appended to the resource text; a 201, for example, gives that text
                // followed by "201".
                this.errorMessage = AppSettings.getStringRes(R.string.network_failure_response_error) + responseCode;
                return;
            }

            response = builder.toString();
            JSONObject resp = new JSONObject(response);
            // The code is compared as text, so a numeric 200 and a string "200" both count as
            // success. For another code, a missing "msg" throws JSONException and ends in the
            // general failure message. Code 500 with msg "x" gives the rest-error text followed by
            // " code: 500 message: x".
            if (resp.has("code")) {
                String code = resp.get("code").toString();
                if (code.equals("200")) {
                    this.errorMessage = response;
                } else {
                    String msg = resp.getString("msg");
                    this.errorMessage = AppSettings.getStringRes(R.string.network_failure_rest_error)
                            + " code: " + code + " message: " + msg;
                }
            } else {
                this.errorMessage = AppSettings.getStringRes(R.string.network_failure_general);
            }
            // Returning here still runs the finally block, which disconnects the connection.
            return;
        } catch (
                MalformedURLException e)

        {
            e.printStackTrace();
        } catch (
                IOException e)

        {
            e.printStackTrace();
        } catch (JSONException e)

        {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after one of the caught exceptions, and all three give the same general
        // failure message.
        this.errorMessage = AppSettings.getStringRes(R.string.network_failure_general);
    }
}
