/*
 * Shows the points-shop user header. When logged in it shows the avatar, name, VIP bar and
 * available points; otherwise it shows a login prompt. It also shows two counters copied from the
 * hosting activity. Each load sends a UserInfoGet request, and its callback switches between the
 * logged-in and logged-out blocks, so the header follows the server reply rather than the bound
 * item. The constructor registers this holder on the adapter as curISUserView, which lets other
 * code change the counters through upGoodsNum and upSubIntegral. The adapter must be a
 * V2IntegralShopAdapter and the context a TwoIntegralShopActivity.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.conn.UserInfoGet;
import com.lc.dsq.recycler.item.ISUserItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

/**
 * 积分商城View
 */
public class ISUserView extends AppRecyclerAdapter.ViewHolder<ISUserItem> {
    @BoundView(R.id.ll_isUser)
    private LinearLayout ll_isUser;
    @BoundView(R.id.ri_avatar)
    private RoundedImageView ri_avatar;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.ll_pb)
    private LinearLayout ll_pb;
    @BoundView(R.id.pb_vip)
    private ProgressBar pb_vip;
    @BoundView(R.id.tv_vip)
    private TextView tv_vip;
    @BoundView(R.id.tv_integral)
    private TextView tv_integral;

    //我的
    @BoundView(R.id.tv_goods_num)
    private TextView tv_goods_num;
    @BoundView(R.id.tv_sub_integral)
    private TextView tv_sub_integral;

    //未登录
    @BoundView(R.id.ll_notUser)
    private LinearLayout ll_notUser;

    @BoundView(value = R.id.tv_login, isClick = true)
    private TextView tv_login;

    /**
     * One request object exists per holder and is reused on every load. Its callback writes
     * straight into this holder's views.
     */
    private UserInfoGet userInfoGet = new UserInfoGet(new AsyCallBack<UserInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, UserInfoGet.Info info) throws Exception {
            // Only login_status "1" counts as logged in. Any other value shows the not-logged-in
            // block and hides the user and progress blocks.
            if (info.login_status.equals("1")) {
                ll_isUser.setVisibility(View.VISIBLE);
                ll_pb.setVisibility(View.VISIBLE);
                ll_notUser.setVisibility(View.GONE);

                GlideLoader.getInstance().get(object, info.avatar, ri_avatar);
                tv_username.setText(info.name);
                // The progress value and the SVIP label are fixed here and are not read from info.
                pb_vip.setProgress(50);//进度条的进度
                tv_vip.setText("SVIP");
                tv_integral.setText("可用积分:" + info.integral);
            } else {
                ll_isUser.setVisibility(View.GONE);
                ll_pb.setVisibility(View.GONE);
                ll_notUser.setVisibility(View.VISIBLE);
            }
        }
    });

    public ISUserView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        ((V2IntegralShopAdapter) adapter).curISUserView = this;
        // Stored in the public field declared below. load casts it to TwoIntegralShopActivity, and
        // the login listener passes it to LoginActivity.
        this.context = context;
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_user;
    }

    public Context context;
    /**
     * goods_num and sub_integral hold the last values copied from the activity in load.
     */
    public int goods_num, sub_integral, add_goods_num, add_sub_integral;

    @Override
    public void load(int position, ISUserItem item) {
        try {
            // The request is sent on every bind, so rebinding the header starts a new fetch each
            // time.
            userInfoGet.execute();

            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When login finishes, the result string goes to the activity's refreshLayout
                    // so the page can update its state.
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String isLogin) {
                            //修改刷新状态
                            TwoIntegralShopActivity.getInstans.refreshLayout(isLogin);
                        }
                    });
                }
            });

            // -1 marks a counter the activity has not set, and in that case the text keeps what it
            // showed before. For example, goods_num 3 displays "3".
            if (((TwoIntegralShopActivity) context).goods_num != -1) {
                goods_num = ((TwoIntegralShopActivity) context).goods_num;
                tv_goods_num.setText("" + goods_num);
            }

            if (((TwoIntegralShopActivity) context).sub_integral != -1) {
                sub_integral = ((TwoIntegralShopActivity) context).sub_integral;
                tv_sub_integral.setText("" + sub_integral);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes only the text, not the goods_num field, so the next load replaces it with the
     * activity's value if that value is not -1.
     */
    public void upGoodsNum(int num) {
        tv_goods_num.setText("" + num);
    }

    public void upSubIntegral(int sub) {
        tv_sub_integral.setText("" + sub);
    }
}
