/*
 * Confirms an exchange of points for goods. It reads the chosen item, the member's point balance
 * and the current address from the launching Intent, shows them, lets the user pick another
 * address, and posts the exchange. The address bean is the shared state: the picker callback
 * writes the new name, phone, area and street into the bean as well as into the views. The request
 * reads name, phone and area back from the views but takes the street from the bean, so the two
 * must stay in step. On a 200 reply it notifies the callback registered under IntegraActivity and
 * closes.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.IntegralConversionAsyPost;
import com.lc.dsq.conn.IntergalGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CreditsExChangeActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.creditsexchange_noaddress, isClick = true)
    private ViewGroup noaddress;

    @BoundView(value = R.id.creditsexchange_address, isClick = true)
    private ViewGroup address;

    @BoundView(R.id.creditsexchange_consumeintrrgal)
    private TextView consumeintrrgal;

    @BoundView(R.id.creditsexchange_myintrrgal)
    private TextView myintrrgal;

    @BoundView(value = R.id.creditsexchange_exchange, isClick = true)
    private ViewGroup exchange;

    @BoundView(R.id.creditsexchange_gooddetails)
    private ViewGroup gooddetails;
    /**
     * The item being exchanged; its id, title, picUrl and price go into the request.
     */
    private IntergalGet.Info.DateBean.IntergalBean intergalBean;
    /**
     * Holds the point balance and the delivery address, and is changed in place when a new address
     * is picked.
     */
    private IntergalGet.Info.AddressBean addressBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_credits_ex_change);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认兑换");
        // Both extras, "AddressBena" and "IntergalBean", must be present, because their fields are
        // read below with no null check.
        this.addressBena = (IntergalGet.Info.AddressBean) getIntent().getSerializableExtra("AddressBena");
        myintrrgal.setText(addressBena.myIntergal);

        intergalBean = (IntergalGet.Info.DateBean.IntergalBean) getIntent().getSerializableExtra("IntergalBean");

        consumeintrrgal.setText("消耗积分:" + intergalBean.price);
        // picUrl is appended to a fixed server prefix, so it is used as a path on that server.
        GlideLoader.getInstance().get(context, "http://www.mall.example/" + intergalBean.picUrl, (ImageView) gooddetails.getChildAt(0));
        ((TextView) gooddetails.getChildAt(1)).setText(intergalBean.title);
        ((TextView) gooddetails.getChildAt(2)).setText("积分:" + intergalBean.price);

        // TextUtils.isEmpty is true for both null and "", and either value shows the no-address
        // panel. In the address panel, child 1 is a group holding the name and phone texts, and
        // child 2 is the area text.
        if (TextUtils.isEmpty(addressBena.address)) {
            noaddress.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            noaddress.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(0)).setText(addressBena.name);
            ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(1)).setText(addressBena.phone);
            ((TextView) address.getChildAt(2)).setText(addressBena.area_info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.creditsexchange_noaddress:
            case R.id.creditsexchange_address:
                // Both panels open the same picker, and its result replaces whatever address is
                // shown.
                AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                    @Override
                    public void onAddress(ManageAddressAdapter.AreaItem consigneeAreaItem, ManageAddressAdapter.AreaItem cityAreaItem, ManageAddressAdapter.AreaItem addressAreaItem) {
                        // A null consignee hides the address panel, but the bean keeps its earlier
                        // values.
                        if (consigneeAreaItem != null) {
                            noaddress.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);
                            ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(0)).setText(addressBena.name = consigneeAreaItem.name);
                            ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(1)).setText(addressBena.phone = consigneeAreaItem.phone);
                            ((TextView) address.getChildAt(2)).setText(addressBena.area_info = consigneeAreaItem.area_info);
                            // The street is stored only in the bean and is not shown; the exchange
                            // request reads it from here.
                            addressBena.address = consigneeAreaItem.address;
                        } else {
                            noaddress.setVisibility(View.VISIBLE);
                            address.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.creditsexchange_exchange:
                // The exchange needs at least as many points as the price. Both strings must
                // parse as numbers or parseDouble throws.
                if (Double.parseDouble(addressBena.myIntergal) >= Double.parseDouble(intergalBean.price)) {
                    IntegralConversionAsyPost integralConversionAsyPost = new IntegralConversionAsyPost(new AsyCallBack<IntegralConversionAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object response, IntegralConversionAsyPost.Info result) throws Exception {
                            UtilToast.show(toast);
                            // The server toast is shown on every reply, but only code 200
                            // refreshes the caller and closes this screen.
                            if (result.code == 200) {
                                ((IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class)).integralCallBack();
                                finish();
                            }
                        }
                    });

                    // Name and phone are read from the views and trimmed, so they reflect the last
                    // address picked, or the texts set at startup.
                    integralConversionAsyPost.name = ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(0)).getText().toString().trim();
                    integralConversionAsyPost.phone = ((TextView) ((ViewGroup) address.getChildAt(1)).getChildAt(1)).getText().toString().trim();
                    integralConversionAsyPost.area_info = ((TextView) address.getChildAt(2)).getText().toString();
                    integralConversionAsyPost.address = addressBena.address;
                    integralConversionAsyPost.goods_id = intergalBean.id;
                    integralConversionAsyPost.title = intergalBean.title;
                    // Each exchange is for exactly one item.
                    integralConversionAsyPost.number = "1";
                    integralConversionAsyPost.picUrl = intergalBean.picUrl;
                    integralConversionAsyPost.execute(this);


                } else {
                    // For example, a balance of "200" against a price of "300" ends here.
                    UtilToast.show("积分不足,无法兑换");
                }

                break;
        }

    }
}
