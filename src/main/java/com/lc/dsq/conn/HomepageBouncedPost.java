/*
 * Parses the launch-screen ad response into a background image address and a list of goods detail
 * items. Both parts are optional keys under "data". If a key is missing, bgImg stays null or the
 * goods list stays empty. Only the first "bg_img" entry is used. This class overrides the
 * whole-response parser, and neither the code nor the message is examined.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.adapter.HomepageBouncedAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index_new/openUrl")
public class HomepageBouncedPost extends BaseAsyPost<HomepageBouncedPost.Info> {

    public HomepageBouncedPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {
        Log.e("开屏广告",response.toString());
        Info info = new Info();
        JSONObject response_data = response.optJSONObject("data");
        if(response_data!=null&&response_data.has("bg_img")){
            JSONArray jsonArray_bg_img = response_data.optJSONArray("bg_img");
            if(jsonArray_bg_img.length()>0){
                // Unlike the surrounding opt calls, getJSONObject throws if entry 0 is not an
                // object. That exception leaves parser, which declares throws Exception.
                JSONObject bgImgObject = jsonArray_bg_img.getJSONObject(0);
                info.bgImg = bgImgObject.optString("logo");
            }
        }
        if(response_data!=null&&response_data.has("goods")){
            JSONArray jsonArray_goods = response_data.optJSONArray("goods");
            if(jsonArray_goods.length()>0){
                for (int i = 0; i < jsonArray_goods.length(); i++) {
                    JSONObject goods = jsonArray_goods.optJSONObject(i);
                    // Each item is constructed from the whole goods object. goods_id and logo are
                    // then also assigned explicitly from the same object.
                    HomepageBouncedAdapter.HomepageBounceDetailItem homepageBounceDetailItem = new HomepageBouncedAdapter.HomepageBounceDetailItem(goods);
                    homepageBounceDetailItem.goods_id = goods.optString("goods_id");
                    homepageBounceDetailItem.logo = goods.optString("logo");
                    info.homepageBounceDetailItems.add(homepageBounceDetailItem);
                }
            }
        }
        return info;
    }

    public class Info{
        public String bgImg;
        public List<HomepageBouncedAdapter.HomepageBounceDetailItem> homepageBounceDetailItems = new ArrayList<>();

    }
}
