package com.a.b.a;

import com.a.b.ab;
import com.a.b.v;
import com.a.b.w;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Adapter for Volley's JsonObjectRequest (obfuscated name {@code n}): delivers the JSON answer to
 * the {@link w} listener, or the error to the {@link v} listener, on the main thread.
 */
public class n extends JsonObjectRequest {

    public n(int method, String url, JSONObject body, final w<JSONObject> listener, final v errorListener) {
        super(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new ab(error));
            }
        });
    }
}
