/*
 * Lists goods that can be bought with points and lets the user open a detail page or start an
 * exchange. The constructor maps each IntergalBean item to a CommisionDetailView row. setDate puts
 * the user's address and point balance in a static field. Every row reads that field when clicked,
 * so exchange taps do nothing until it is set, and all instances of this adapter share it.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ConfirmExchangeActivity;
import com.lc.dsq.activity.ExChangeInfiActivity;
import com.lc.dsq.conn.IntergalGet;
import com.lc.dsq.dialog.ExchangeFailDialog;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilToast;

public class IntergalDetailAdapter extends AppRecyclerAdapter {
    public static IntergalGet.Info.AddressBean addressBean;


    public IntergalDetailAdapter(Context context) {
        super(context);
        addItemHolder(IntergalGet.Info.DateBean.IntergalBean.class, IntergalDetailAdapter.CommisionDetailView.class);
    }

    /**
     * This writes the static field rather than an instance field, so the latest call applies to
     * every adapter and every row.
     */
    public void setDate(IntergalGet.Info.AddressBean addressBean) {
        IntergalDetailAdapter.addressBean = addressBean;
    }

    public static class CommisionDetailView extends ViewHolder<IntergalGet.Info.DateBean.IntergalBean> {
        @BoundView(R.id.item_integral_tv_integral)
        private TextView integral;
        @BoundView(R.id.item_integral_exchange)
        private ViewGroup exchange;
        @BoundView(R.id.item_integral_iv)
        private ImageView image1;
        @BoundView(R.id.item_integral_tv_content)
        private TextView content;


        public CommisionDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        /**
         * Binds the title, image and price, then attaches two listeners that capture this row's
         * item. The exchange listener reads addressBean when clicked, not when bound.
         */
        @Override
        public void load(int position, final IntergalGet.Info.DateBean.IntergalBean promotionItem) {
            content.setText(promotionItem.title);
            GlideLoader.getInstance().get(object, promotionItem.picUrl, image1);
            integral.setText("积分 : " + promotionItem.price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page gets a help URL built from the item id, the item under two
                    // keys, and the address under the key spelled "AddressBena". The receiver has
                    // to use that same spelling.
                    context.startActivity(new Intent(context, ExChangeInfiActivity.class).
                            putExtra("url", "http://www.app-host.example/index.php/interfaces/Merchant_member/help_detail_in?id=" + promotionItem.id).
                            putExtra("IntergalBean", promotionItem).putExtra("AddressBena", addressBean).
                            putExtra("promotionItem" , promotionItem));
                }
            });

            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no address set, a tap does nothing. Price and balance are parsed as
                    // doubles, so both must be numeric. Price "500" with myIntergal "300" shows
                    // the failure dialog. Price "200" with number 0 shows the out-of-stock toast.
                    // Price "200" with number 3 opens the confirm screen.
                    if (addressBean != null){
                      if (Double.parseDouble(promotionItem.price) > Double.parseDouble(addressBean.myIntergal)){
                          new ExchangeFailDialog(context).show();
                      } else if (promotionItem.number > 0){
                          context.startActivity(new Intent(context, ConfirmExchangeActivity.class).putExtra("IntergalBean", promotionItem).putExtra("AddressBena", addressBean));
                      }  else {
                          UtilToast.show("商品数量不足,无法兑换");
                      }
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_integal_detail;
        }

    }
}
