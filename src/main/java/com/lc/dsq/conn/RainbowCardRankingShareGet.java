/*
 * Loads the data behind the ranking share screen: goods banners, integral entries, a rule text and
 * a list of promotion items. The Info constructor walks each array on its own, so a missing array
 * leaves its list empty while the others still fill. Goods and Integral each parse one JSON object
 * and put a fixed host prefix in front of the image path, so it becomes an absolute address.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.RainbowCardInvitationAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_rainbowcard/ranking_share")
public class RainbowCardRankingShareGet extends BaseAsyGet<RainbowCardRankingShareGet.Info> {
    public RainbowCardRankingShareGet(AsyCallBack back) {
        super(back);
    }


    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }
    public class Info{
        public List<RainbowCardRankingShareGet.Goods> goods=new ArrayList<>();
        public List<RainbowCardRankingShareGet.Integral> integral=new ArrayList<>();
        public List<RainbowCardInvitationAdapter.PromoteItem> list=new ArrayList<>();
        /**
         * Starts as an empty string, and the constructor overwrites it with optString, which also
         * gives an empty string when rule is absent.
         */
        public String rule="";
        public Info(JSONObject jsonObject){
            JSONArray goodsarray=jsonObject.optJSONArray("goods");
            if(goodsarray!=null){
                for(int i=0;i<goodsarray.length();i++){
                    RainbowCardRankingShareGet.Goods goods1=new RainbowCardRankingShareGet.Goods(goodsarray.optJSONObject(i));
                    goods.add(goods1);
                }
            }
            JSONArray jfarray=jsonObject.optJSONArray("integral");
            if(jfarray!=null){
                for(int i=0;i<jfarray.length();i++){
                    RainbowCardRankingShareGet.Integral integral1= new RainbowCardRankingShareGet.Integral(jfarray.optJSONObject(i));
                    integral.add(integral1);
                }
            }
            rule=jsonObject.optString("rule");
            JSONArray promote=jsonObject.optJSONArray("list");
            if(promote!=null){
                for(int i=0;i<promote.length();i++){
                    // Promotion entries are read as strings, not objects, so each element of list
                    // is handed to PromoteItem as text; optString turns other values into their
                    // text form.
                    RainbowCardInvitationAdapter.PromoteItem item= new RainbowCardInvitationAdapter.PromoteItem(promote.optString(i));
                    list.add(item);
                }
            }
        }
    }
    public class Goods{
        public String picUrl;//图片路径
        public String skip_type;//跳转方式
        public String linkUrl;//路径
        public Goods(JSONObject jsonObject){
            try {
                // picUrl is always the host prefix plus the stored path, so a missing picUrl gives
                // the bare prefix and never an empty string.
                picUrl = "http://www.mall.example/"+jsonObject.optString("picUrl");
                skip_type=jsonObject.optString("skip_type");
                linkUrl=jsonObject.optString("linkUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public class Integral{
        public String picUrl;//图片路径
        public String skip_type;//跳转方式
        public String linkUrl;//路径
        public String title;//标题
        /**
         * Parses the same fields as Goods plus a title, with the same host prefix on picUrl.
         */
        public Integral(JSONObject jsonObject){
            try {
                picUrl = "http://www.mall.example/"+jsonObject.optString("picUrl");
                skip_type=jsonObject.optString("skip_type");
                linkUrl=jsonObject.optString("linkUrl");
                title=jsonObject.optString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
