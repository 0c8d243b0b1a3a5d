/*
 * Posts an opening confirmation with the stored user id, code, shareId and a platform field fixed
 * to "android". parserData passes the data object to the Info constructor, which reads the payment
 * fields and turns rainbow_card_list into RainbowCard entries. Both constructors catch any
 * exception and print it, so parsing never throws out of parserData.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("rainbowcard_pay/confirm_opening_new")
public class ConfirmOpeningNewPost extends BaseAsyPost<ConfirmOpeningNewPost.Info> {


    /**
     * Read from preferences once, when this object is constructed.
     */
    public String userid= BaseApplication.BasePreferences.readUid();
    public String code;
    public String shareId;
    public String ios="android";

    public ConfirmOpeningNewPost(AsyCallBack<ConfirmOpeningNewPost.Info> back) {
        super(back);
    }

    @Override
    protected ConfirmOpeningNewPost.Info parserData(JSONObject data) {
        // All field reading happens inside the Info constructor.
        return new Info(data);
    }


    //彩虹卡信息
    public class RainbowCard {
        public String amount;//首次充值金额
        public String coupon;//兑换券
        public String information_wechat;//微信二维码
        public String information_alipy;//支付宝二维码

        /**
         * If obj is null, the first optString call throws a NullPointerException, which is caught
         * here. The card is still created, with every field left null.
         */
        public RainbowCard(JSONObject obj) {
            try {
                amount = obj.optString("amount");
                coupon = obj.optString("coupon");
                information_wechat = obj.optString("information_wechat");
                information_alipy = obj.optString("information_alipy");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public class Info{
        public String pay_number;//订单号
        public String cur_price;//彩虹卡支付价
        public String cur_information_wechat; //微信二维码
        public String cur_information_alipy;//支付宝二维码
        public List<RainbowCard> list=new ArrayList<>();

        /**
         * An exception part way through is caught, so fields read before it keep their values and
         * list holds the cards added so far.
         */
        public Info(JSONObject obj){
            try {
                pay_number=obj.optString("pay_number");
                cur_price=obj.optString("cur_price");
                cur_information_wechat=obj.optString("cur_information_wechat");
                cur_information_alipy=obj.optString("cur_information_alipy");
                JSONArray list=obj.optJSONArray("rainbow_card_list");
                // A missing array leaves list empty.
                if (list!=null){
                    for (int i=0;i<list.length();i++){
                        // Every element is added, even one that is not an object, in which case
                        // that card's fields stay null.
                        this.list.add(new RainbowCard(list.optJSONObject(i)));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
