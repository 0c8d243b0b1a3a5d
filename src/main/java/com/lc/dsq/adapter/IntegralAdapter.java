/*
 * Shows points-mall goods in a RecyclerView and decides on tap whether the user can exchange one.
 * The constructor starts an IntergalGet request, and its success callback stores the user's
 * address and points in addressBean. onBindViewHolder copies each Jfshop into an IntergalBean that
 * the row's click listener captures. A tap compares the goods price with the stored points, then
 * checks stock, and only then goes through the login check into NormalGoodDetailsActivity.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.conn.IntergalGet;
import com.lc.dsq.dialog.ExchangeFailDialog;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.Holder> {
    private List<HomeAdapter.JfShopItem.Jfshop> list;
    private Context context;
    /**
     * Null until the IntergalGet request succeeds. While it is null, taps on rows do nothing.
     */
    private IntergalGet.Info.AddressBean addressBean;

    private IntergalGet intergalGet = new IntergalGet(new AsyCallBack<IntergalGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, IntergalGet.Info info) throws Exception {
            addressBean = info.addressBean;
        }
    });

    public IntegralAdapter(List<HomeAdapter.JfShopItem.Jfshop> list, Context context) {
        this.list = list;
        this.context = context;
        // The request is sent once per adapter instance. Rows can be bound before it returns, and
        // their taps are ignored until then.
        intergalGet.execute(false);
    }

    @Override
    public IntegralAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_intergral, viewGroup, false);
        // The inflated row goes through the screen-scaling helper before it is wrapped in a
        // Holder.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(IntegralAdapter.Holder holder, int i) {
        GlideLoader.getInstance().get(list.get(i).thumb_img, holder.img_goods);
        holder.tv_goods.setText(list.get(i).title);
        holder.tv_current_integral.setText(list.get(i).price);

        // A new item is built on every bind and captured by the listener below, so a tap uses the
        // values of the position most recently bound to this holder.
        IntergalGet.Info.DateBean.IntergalBean promotionItem = new IntergalGet.Info.DateBean.IntergalBean();
        promotionItem.id = "" + list.get(i).id;
        promotionItem.title = list.get(i).title;
        promotionItem.price = list.get(i).price;
        promotionItem.number = list.get(i).number;
        promotionItem.picUrl = list.get(i).thumb_img;

        holder.integral_goods.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addressBean != null) {
                    // A price above the points opens ExchangeFailDialog; for example, price "500"
                    // against myIntergal "300". If either string is empty, this check is skipped
                    // and the stock test decides. Non-numeric strings make parseDouble throw
                    // inside onClick.
                    if (!TextUtils.isEmpty(promotionItem.price) && !TextUtils.isEmpty(addressBean.myIntergal) &&
                            Double.parseDouble(promotionItem.price) > Double.parseDouble(addressBean.myIntergal)) {
                        new ExchangeFailDialog(context).show();
                    } else {
                        // A stock of zero or less shows a toast instead of opening the details
                        // screen.
                        if (promotionItem.number > 0) {
                            LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                                @Override
                                public void login(String token) {
                                    NormalGoodDetailsActivity.StartActivity(context, promotionItem.price, promotionItem.id, promotionItem.picUrl);
                                }
                            });
                        } else {
                            UtilToast.show("商品数量不足,无法兑换");
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView img_goods;
        TextView tv_goods;
        TextView tv_current_integral;
        TextView tv_integral;
        LinearLayout integral_goods;

        public Holder(View itemView) {
            super(itemView);
            img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
            tv_goods = (TextView) itemView.findViewById(R.id.tv_goods);
            tv_current_integral = (TextView) itemView.findViewById(R.id.tv_current_integral);
            integral_goods = (LinearLayout) itemView.findViewById(R.id.integral_goods);

        }
    }

}
