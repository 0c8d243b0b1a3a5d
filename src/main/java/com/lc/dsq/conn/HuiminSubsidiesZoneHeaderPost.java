/*
 * Posts the stored user id and builds the header for the subsidy zone. The header has a banner row
 * for the header adapter and a list of category JSON objects for a tab layout, with a synthetic
 * "全部" entry placed first. The whole response is handed to Info, which reads "banner" and
 * "category" from its top level; code and message are not checked. initData may throw, and the
 * constructor prints and swallows the error, so an Info holding whatever was parsed so far is
 * still returned.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.HuiminSubsidiesZoneHeaderAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补贴金专区 header
 */

@HttpInlet("hmbt/hm_ten")
public class HuiminSubsidiesZoneHeaderPost extends BaseAsyPost<HuiminSubsidiesZoneHeaderPost.Info> {

    public HuiminSubsidiesZoneHeaderPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) {
        Log.e("HuiminSubsi",response.toString());
        Info info = new Info(response);
        return info;
    }
    /**
     * Read from preferences when the request object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public static class Info extends BaseCacheInfoModel{
        public List<AppRecyclerAdapter.Item> header_list = new ArrayList<>();
        public List<JSONObject> tabLayoutList = new ArrayList<>();

        public Info(JSONObject response) {
            try {
                initData(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initData(JSONObject response) throws Exception{
            //轮播图
            JSONArray banner = response.optJSONArray("banner");
            // The banner row is added only for a non-empty array, and the whole array is passed to
            // one HuiminSubsidiesZoneItem.
            if(banner!=null&&banner.length()>0){
                HuiminSubsidiesZoneHeaderAdapter.HuiminSubsidiesZoneItem item = new HuiminSubsidiesZoneHeaderAdapter.HuiminSubsidiesZoneItem(banner);
                header_list.add(item);
            }
            //分类数据
            JSONArray category = response.optJSONArray("category");
            if(category!=null&&category.length()>0){
                //全部
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id","");
                    jsonObject.put("title","全部");
                    jsonObject.put("picUrl","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tabLayoutList.add(jsonObject);
                for (int i = 0; i < category.length(); i++) {
                    tabLayoutList.add(category.optJSONObject(i));
                }
            }
        }
    }
}
