/*
 * Requests a ranking list for the current user and the list kind held in type, which defaults to
 * "1". The Info constructor reads the caller's own standing from my_data and turns each
 * ranking_list entry into an adapter item, keeping the server order.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.RainbowCardRankingListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("ranking/ranking_list")
public class RainbowCardRankingListGet extends BaseAsyGet<RainbowCardRankingListGet.Info> {

    public RainbowCardRankingListGet(AsyCallBack<Info> back) {
        super(back);
    }
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String type="1";

    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }
    public class Info{
        public int cnt;
        public int rownum;
        public String member_id;
        public List<RainbowCardRankingListAdapter.RCRankingListItem> ranking_list=new ArrayList<>();
        public Info(JSONObject jsonObject){
            // When my_data is absent, cnt and rownum stay 0 and member_id stays null.
            JSONObject mydata=jsonObject.optJSONObject("my_data");
            if(mydata!=null){
                cnt=mydata.optInt("cnt");
                rownum=mydata.optInt("rownum");
                member_id=mydata.optString("member_id");
            }
            JSONArray array=jsonObject.optJSONArray("ranking_list");
            if(array!=null){
                for(int i=0;i<array.length();i++){
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed to the item constructor as it is.
                    RainbowCardRankingListAdapter.RCRankingListItem item= new RainbowCardRankingListAdapter.RCRankingListItem(array.optJSONObject(i));
                    ranking_list.add(item);
                }
            }
        }
    }
}
