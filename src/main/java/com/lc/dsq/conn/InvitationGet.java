/*
 * Loads the invite-friends activity page for the user whose uid is sent as share_id. On code 200
 * parser reads the data object's count, integral, des and date as strings and turns its banner,
 * two and prize arrays into three lists of picture items; any other code gives null. The three
 * item classes have the same single picUrl field but are separate recycler item types.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请好友参与活动
 */
@HttpFinish(true)
@HttpInlet("activity/invite_index")
public class InvitationGet extends BaseAsyGet<InvitationGet.Info> {
    /**
     * Set once from the stored uid when the object is built.
     */
    public String share_id = BaseApplication.BasePreferences.readUid();

    public InvitationGet(AsyCallBack<InvitationGet.Info> callBack) {
        super(callBack);
    }

    public class Info {
        public int code;
        public String count;
        public String integral;
        public String des;
        public String date;

        public List<BannerItem> bannerItem=new ArrayList<>();
        public List<TwoItem> twoItem=new ArrayList<>();
        public List<PrizeItem> prizeItem=new ArrayList<>();

    }

    public class BannerItem extends AppRecyclerAdapter.Item{
        public String picUrl;
    }

    public class TwoItem extends AppRecyclerAdapter.Item{
        public String picUrl;
    }
    public class PrizeItem extends AppRecyclerAdapter.Item{
        public String picUrl;
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject object = jsonObject.optJSONObject("data");
            info.count = object.optString("count");
            info.integral = object.optString("integral");
            info.des = object.optString("des");
            info.date = object.optString("date");

            // Banner picUrl values are kept exactly as given, with no base URL added.
            JSONArray array = object.optJSONArray("banner");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object1=array.optJSONObject(i);
                BannerItem item=new BannerItem();
                item.picUrl=object1.optString("picUrl");
                info.bannerItem.add(item);
            }

            // The two array is handled just like banner: one TwoItem per element, picUrl copied as
            // is.
            JSONArray arrayTwo=object.optJSONArray("two");
            for (int i=0;i<arrayTwo.length();i++){
                JSONObject object2=arrayTwo.optJSONObject(i);
                TwoItem item=new TwoItem();
                item.picUrl=object2.optString("picUrl");
                info.twoItem.add(item);
            }

            // Each prize element gives a PrizeItem holding only its picUrl, again without a base
            // URL.
            JSONArray arrayPrize=object.optJSONArray("prize");
            for (int i=0;i<arrayPrize.length();i++){
                JSONObject object3=arrayPrize.optJSONObject(i);
                PrizeItem item=new PrizeItem();
                item.picUrl=object3.optString("picUrl");
                info.prizeItem.add(item);
            }

            return info;
        }
        return null;
    }
}
