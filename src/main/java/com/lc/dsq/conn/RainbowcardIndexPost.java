/*
 * Requests the rainbow card home data for the current user, sent through the GET base class. On
 * code 200 it gathers banners from data, an integer rainbow value and a rights list that is also
 * built from banner items; any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_rainbowcard/index")
public class RainbowcardIndexPost extends BaseAsyGet<RainbowcardIndexPost.Info>{

    public RainbowcardIndexPost(AsyCallBack back) {
        super(back);
    }
    public String user_id= BaseApplication.BasePreferences.readUid();
    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            JSONArray array=jsonObject.optJSONArray("data");
            Info info = new Info();
            //轮播图
            if(array!=null&&array.length()>0){
                for(int i=0;i<array.length();i++){
                    info.banners.add(new BannerItem(array.optJSONObject(i)));
                }
            }
            // rainbow is 0 when the key is absent.
            info.rainbow=jsonObject.optInt("rainbow");
            //特权
            JSONArray array1=jsonObject.optJSONArray("rights");
            if(array1!=null&&array1.length()>0){
                for(int i=0;i<array1.length();i++){
                    info.rights.add(new BannerItem(array1.optJSONObject(i)));
                }
            }
            return info;
        }
        return null;
    }



    public class Info{
        public int rainbow;
        public List<BannerItem> banners=new ArrayList<>();
        public List<BannerItem> rights=new ArrayList<>();
    }

}
