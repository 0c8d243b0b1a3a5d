/*
 * Requests the life-channel home page and hands the raw response object back as is; parser only
 * logs it. The nested Info extends BaseCacheInfoModel, but its constructor only logs the object it
 * receives, so type_id stays null and list stays empty.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 生活频道
 */
@HttpInlet("salenew/new_index")
public class SalenewNewIndexPost extends BaseAsyPost<JSONObject> {

    /**
     * user_id, lat and lng are read from stored preferences once, when the object is constructed.
     */
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String lat= BaseApplication.BasePreferences.readLatitude();
    public String lng= BaseApplication.BasePreferences.readLongitude();
    public int page;
    public int page1;
    public SalenewNewIndexPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected JSONObject parser(JSONObject jsonObjectdata) {
        Log.e("生活圈首页",jsonObjectdata.toString());
        return jsonObjectdata;
    }

    public static class Info extends BaseCacheInfoModel {
        public Info(JSONObject object) {
            try {
                Log.e("生活圈首页",object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public String type_id;
        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();
    }
}
