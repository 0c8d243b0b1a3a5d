/*
 * Shows one integral exchange order and, once it has shipped, lets the user confirm receipt.
 * onCreate passes the "id" extra to an ExchangeDetailGet request. On code 200 the callback fills
 * the consignee, goods, price, quantity and order number, sets the status line, and links the
 * logistics row to LogisticsInfoActivity. For status 2 it also shows the commit button, which
 * sends an ExchangePost for the same id. That request closes the screen when it gets code 200.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ExchangeDetailGet;
import com.lc.dsq.conn.ExchangePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 兑换详情
 */
public class ExchangeDetailActivity extends BaseActivity{

    @BoundView(R.id.confirm_order_consignee_name)
    private TextView confirm_order_consignee_name;

    @BoundView(R.id.tv_phone)
    private TextView tv_phone;

    @BoundView(R.id.confirm_order_consignee_address)
    private TextView confirm_order_consignee_address;

    @BoundView(R.id.order_good_image)
    private ImageView order_good_image;

    @BoundView(R.id.order_good_name)
    private TextView order_good_name;

    @BoundView(R.id.order_good_price)
    private TextView order_good_price;

    @BoundView(R.id.order_good_number)
    private TextView order_good_number;

    @BoundView(R.id.order_details_logistics_number)
    private TextView logistics_number;

    @BoundView(R.id.order_details_logistics_details)
    private ViewGroup order_details_logistics_details;


    @BoundView(R.id.status)
    private TextView status;

    @BoundView(R.id.commit)
    private TextView commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        setTitleName("详情");
        // A missing "id" extra gives 0, which is still sent.
        exchangeDetailGet.member_integral_id = getIntent().getIntExtra("id",0);
        exchangeDetailGet.execute();

    }



    /**
     * Both request objects are created at construction. This one is only used from the commit
     * button's listener.
     */
    private ExchangePost exchangePost = new ExchangePost(new AsyCallBack<ExchangePost.Info>() {
        @Override
        public void onSuccess(String toast, int page, Object function, ExchangePost.Info info) throws Exception {
            // Only code 200 closes the screen. The callback's toast text is shown in every case.
            if(info.code ==200){
                finish();
            }
            UtilToast.show(toast);
        }
    });

    private ExchangeDetailGet exchangeDetailGet = new ExchangeDetailGet(new AsyCallBack<ExchangeDetailGet.Info>() {

        @Override
        public void onSuccess(String toast, int page, Object function, ExchangeDetailGet.Info info) throws Exception {
            if(info.getCode() ==200){
                // Status 1 means awaiting shipment, 2 means shipped, and 3 means completed. Only
                // status 2 makes the commit button visible and wires it. Other values leave the
                // status text as it is.
                switch (info.getData().getStatus()){
                    case 1:
                        status.setText("交易状态：待发货");
                        break;
                    case 2:
                        status.setText("交易状态：已发货");
                        commit.setVisibility(View.VISIBLE);
                        commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is turned into a String by concatenation, so for example
                                // 57 becomes "57".
                                exchangePost.id =getIntent().getIntExtra("id",0)+"";
                                exchangePost.execute();
                            }
                        });
                        break;
                    case 3:
                        status.setText("交易状态：已完成");
                        break;

                }
                confirm_order_consignee_name.setText(info.getData().getName());
                tv_phone.setText(info.getData().getPhone());
                // The address, price, quantity and order number are shown with fixed labels, for
                // example "x" before the quantity.
                confirm_order_consignee_address.setText("收货地址："+info.getData().getArea_info());
                GlideLoader.getInstance().get(info.getData().getPicUrl(),order_good_image);
                order_good_name.setText(info.getData().getTitle());
                order_good_price.setText("积分:"+info.getData().getPrice());
                order_good_number.setText("x"+info.getData().getNumber());

                logistics_number.setText("订单编号："+info.getData().getOrder_number());

                // The listener keeps this response and forwards its number, picture URL and
                // express value, plus its tracking number under the key "express_number".
                order_details_logistics_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context,LogisticsInfoActivity.class)
                                .putExtra("number",info.getData().getNumber())
                                .putExtra("picUrl",info.getData().getPicUrl())
                                .putExtra("express_value",info.getData().getExpress_value())
                                .putExtra("express_number",info.getData().getTracking_number()));
                    }
                });
            }else{
                // When the code is not 200, only the server message is shown and no fields are
                // filled.
                UtilToast.show(info.getMessage());
            }
        }
    });
}
