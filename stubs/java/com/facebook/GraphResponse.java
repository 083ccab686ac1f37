package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for a Graph API response, under the name the app calls: b() is its JSON body.
 */
public class GraphResponse {

    private final JSONObject body;

    GraphResponse(JSONObject body) {
        this.body = body;
    }

    public JSONObject b() {
        return body;
    }
}
