/*
 * Volley request that posts a string as a JSON body and turns the answer into an instance of clazz
 * with Gson. Parsing runs in parseNetworkResponse on Volley's network thread, and Volley then
 * delivers the result to listener or the error to errorListener.
 */
package com.dorbedor.ads.send;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Sends a JSON body; an answer that Gson can't parse into clazz is an error.
 */
public class GsonRequest<T> extends JsonRequest<T> {
    private final Class<T> mClazz;

    public GsonRequest(int method, String url, String body, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        mClazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the bytes with the platform default charset, not the one in Content-Type,
            // and applies the response's cache headers. A body of ok, as the test server answers
            // on /imp, makes Gson throw JsonSyntaxException, which becomes a ParseError.
            return Response.success(new Gson().fromJson(new String(response.data), mClazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
