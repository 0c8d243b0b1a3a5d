/*
 * Keeps one JSON string cache entry per connection key in the application's database manager.
 * initSetCache stores a fresh response and initGetCache loads a stored one. checkEq compares a new
 * string with the held copy and rewrites the cache entry on any null or mismatch. isCache reflects
 * whether the last store or load produced a non-empty string.
 */
package com.lc.dsq.models;

import android.text.TextUtils;

import com.lc.dsq.BaseApplication;

import org.json.JSONObject;

public class BaseCacheInfoModel {
    public String json_data;
    public boolean isCache = false;
    public String conn_key = "";

    public void initSetCache(String conn_key, JSONObject jsonObject) {
        this.conn_key = conn_key;
        json_data = jsonObject.toString();
        // isCache is true only when addDataCache returns a non-empty string.
        isCache = !TextUtils.isEmpty(BaseApplication.dbManager.addDataCache(conn_key, json_data));
    }

    public void initGetCache(String conn_key) {
        this.conn_key = conn_key;
        json_data = BaseApplication.dbManager.getDataCache(conn_key);
        isCache = !TextUtils.isEmpty(json_data);
    }

    public boolean checkEq(String obj) {
        // A null on either side counts as a change: the cache is rewritten and false is returned.
        if (obj == null || json_data == null) {
            upCache();
            return false;
        }
        if (obj.equals(json_data)) {
            return true;
        } else {
            // The entry is rewritten from json_data, the value held before this call; obj itself
            // is not stored.
            upCache();
            return false;
        }
    }

    public void upCache() {
        isCache = !TextUtils.isEmpty(BaseApplication.dbManager.addDataCache(conn_key, json_data));
    }
}
