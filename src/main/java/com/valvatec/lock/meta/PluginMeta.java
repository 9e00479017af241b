package com.valvatec.lock.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One plugin entry as stored in "cf": a JSON object with the keys packageName, name, description,
 * icon (a file name under ImageManager.cacheDir), downloadUrl and embedded.
 */
public class PluginMeta {
    public boolean installed;
    public boolean embedded;
    public String packageName;
    public String downloadUrl;
    public String icon;
    public String name;
    public String description;

    public static PluginMeta parse(String value) {
        try {
            JSONObject json = new JSONObject(value);
            PluginMeta meta = new PluginMeta();
            // A missing key gives "" or false instead of failing. Only text that is not a JSON
            // object throws. installed is never set here.
            meta.packageName = json.optString("packageName");
            meta.name = json.optString("name");
            meta.description = json.optString("description");
            meta.icon = json.optString("icon");
            meta.downloadUrl = json.optString("downloadUrl");
            meta.embedded = json.optBoolean("embedded");
            return meta;
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad plugin entry: " + value, e);
        }
    }
}
