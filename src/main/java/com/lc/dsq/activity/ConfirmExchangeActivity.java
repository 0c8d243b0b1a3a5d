/*
 * Confirms the redemption of one points-mall item. The item and an address-and-balance bean come
 * from intent extras. The item and price are shown, and the member's address is fetched to decide
 * between a no-address prompt and an address card. Tapping the address area opens address
 * selection, which writes the chosen address into the views and into addressBena. On submit, the
 * balance in addressBena is compared with the price and the exchange is posted, using the address
 * text currently shown. When the server answers with code 200, the screen closes and the
 * IntegraActivity and MyFragment callbacks are notified.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.IntegralConversionAsyPost;
import com.lc.dsq.conn.IntergalGet;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 确认兑换
 */

public class ConfirmExchangeActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.img)
    private ImageView img;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_integral)
    private TextView tv_integral;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_count)
    private TextView tv_count;
    @BoundView(R.id.confirm_order_total)
    private TextView confirm_order_total;
    @BoundView(isClick = true, value = R.id.confirm_order_submit)
    private TextView confirm_order_submit;
    @BoundView(isClick = true, value = R.id.comfirm_order_consignee_button)
    private View noaddress;
    @BoundView(isClick = true, value = R.id.comfirm_order_consignee_content)
    private View address;
    @BoundView(R.id.confirm_order_consignee_name)
    private TextView tv_receicer;
    @BoundView(R.id.tv_phone)
    private TextView tv_phone;
    @BoundView(R.id.confirm_order_consignee_address)
    private TextView tv_address;

    /**
     * Read from the "AddressBena" extra. It holds myIntergal, the balance checked at submit, and
     * the address fields. Address selection overwrites those address fields.
     */
    private IntergalGet.Info.AddressBean addressBena;

    /**
     * Read from the "IntergalBean" extra. Its price string is both displayed and parsed as a
     * number at submit.
     */
    private IntergalGet.Info.DateBean.IntergalBean intergalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set asynchronously, and the views are filled in onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_confirm_exchange);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认兑换");
        // Both extras must be present. Without IntergalBean the following lines throw a
        // NullPointerException.
        addressBena= (IntergalGet.Info.AddressBean) getIntent().getSerializableExtra("AddressBena");
        intergalBean= (IntergalGet.Info.DateBean.IntergalBean) getIntent().getSerializableExtra("IntergalBean");
        GlideLoader.getInstance().get(intergalBean.picUrl,img);
        tv_title.setText(intergalBean.title);
        tv_integral.setText("积分："+intergalBean.price);
        // The same price appears as the item's points, as the deduction and as the total. The
        // count is fixed at one, matching number "1" sent at submit.
        tv_price.setText("-"+intergalBean.price);
        confirm_order_total.setText(intergalBean.price);
        tv_count.setText("共1件");

         memberAddressObtainGet.execute();



    }
    /**
     * An empty address shows the prompt. Otherwise the card is filled, with area_info and address
     * joined into one line. Only the text views change here; addressBena keeps what the intent
     * supplied.
     */
    private MemberAddressObtainGet memberAddressObtainGet=new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int what, OrderConsigneeItem info) throws Exception {
            if (TextUtils.isEmpty(info.address)){
                noaddress.setVisibility(View.VISIBLE);
                address.setVisibility(View.GONE);
            }else {
                noaddress.setVisibility(View.GONE);
                address.setVisibility(View.VISIBLE);
                tv_receicer.setText(info.name);
                tv_phone.setText(info.phone);
                tv_address.setText(info.area_info+info.address);
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.comfirm_order_consignee_button:
            case R.id.comfirm_order_consignee_content:
            case R.id.creditsexchange_noaddress:
                //前往地址选择
                AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                    @Override
                    public void onAddress(ManageAddressAdapter.AreaItem areaItem, ManageAddressAdapter.AreaItem city, ManageAddressAdapter.AreaItem area) {
                        if (null==areaItem){
                            noaddress.setVisibility(View.VISIBLE);
                            address.setVisibility(View.GONE);
                        }else {
                            noaddress.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);
                            addressBena.name=areaItem.name;
                            tv_receicer.setText(areaItem.name);
                            addressBena.phone=areaItem.phone;
                            tv_phone.setText(areaItem.phone);
                            // area_info is stored already joined with address, which is the same
                            // text shown in tv_address.
                            addressBena.area_info=areaItem.area_info+areaItem.address;
                            tv_address.setText(areaItem.area_info+areaItem.address);
                            addressBena.address=areaItem.address;
                        }

                    }
                });
                break;
            case R.id.confirm_order_submit:
                // The balance must be at least the price, e.g. a balance of 100 for a
                // price of 100 is accepted. Both strings must parse as numbers or parseDouble
                // throws.
                if (Double.parseDouble(addressBena.myIntergal)>=Double.parseDouble(intergalBean.price)){
                    IntegralConversionAsyPost integralConversionAsyPost = new IntegralConversionAsyPost(new AsyCallBack<IntegralConversionAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int what, Object info, IntegralConversionAsyPost.Info integralInfo) throws Exception {
                            UtilToast.show(toast);
                            if (integralInfo.code==200){
                                // Both callbacks are looked up by class from the app callback
                                // registry. They are invoked after finish, so the points page and
                                // the profile fragment refresh once this screen closes.
                                IntegraActivity.IntergalChangeCallBack appCallBack = (IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class);
                                finish();
                                appCallBack.integralCallBack();
                                ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).refresh();
                            }
                        }
                    });
                    // Name, phone and area_info are taken from the displayed text, so whichever
                    // address is on screen is what gets sent. The address field comes from
                    // addressBena, which only the selection callback updates.
                    integralConversionAsyPost.name=tv_receicer.getText().toString().trim();
                    integralConversionAsyPost.phone=tv_phone.getText().toString().trim();
                    integralConversionAsyPost.area_info=tv_address.getText().toString();
                    integralConversionAsyPost.address=addressBena.address;
                    integralConversionAsyPost.goods_id=intergalBean.id; //商品id
                    integralConversionAsyPost.title=intergalBean.title;//商品名称
                    integralConversionAsyPost.number="1";
                    integralConversionAsyPost.picUrl=intergalBean.picUrl;
                    integralConversionAsyPost.execute(this);
                }else {
                    // Shown when the balance is below the price. No request is sent.
                    UtilToast.show("积分不足,无法兑换");
                }

                break;
        }

    }
}
