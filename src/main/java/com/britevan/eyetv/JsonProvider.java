/*
 * Contract for objects that build an org.json JSONObject of themselves, which may throw
 * JSONException.
 */
package com.britevan.eyetv;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson() throws JSONException;
}
