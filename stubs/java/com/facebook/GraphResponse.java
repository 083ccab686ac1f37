package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for a Graph API response: its JSON body.
 */
public class GraphResponse {

    private final JSONObject body;

    GraphResponse(JSONObject body) {
        this.body = body;
    }

    public JSONObject getJSONObject() {
        return body;
    }
}
