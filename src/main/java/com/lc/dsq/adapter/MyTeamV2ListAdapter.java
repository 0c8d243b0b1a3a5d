/*
 * Lists team members, each row showing avatar, name, level badge, superior, team size, join date
 * and phone number. Tapping a row opens the income screen for that member's id. Item fields
 * default to empty strings, and load relies on that for its isEmpty checks and string calls.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.MyIncomeActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/*
 *
 *  我的V2及线下团队    我的直属M用户适配
 * */
public class MyTeamV2ListAdapter extends AppRecyclerAdapter {


    public MyTeamV2ListAdapter(Object t) {
        super(t);
        addItemHolder(MyTeamV2ListItem.class, MyTeamV2ListView.class);
    }

    /*
     *
     * 上级：   上级用户名
     * 团队人数：直接邀请的下级用户
     *
     * */
    public static class MyTeamV2ListItem extends AppRecyclerAdapter.Item {
        public String avatar = "";//头像
        public String count_num = "";
        public String create_time = "";
        public String grade_img = "";
        public String mobile = "";
        public String nickname = "";
        public String superior_name = "";//上级用户名
        public String member_id = "";
        public String grade = "";
    }

    public static class MyTeamV2ListView extends AppRecyclerAdapter.ViewHolder<MyTeamV2ListItem> {
        @BoundView(R.id.ll_my_team)
        private LinearLayout ll_my_team;
        @BoundView(R.id.avatar)
        private RoundedImageView avatar;
        @BoundView(R.id.nickname)
        private TextView nickname;
        @BoundView(R.id.grade_img)
        private ImageView grade_img;
        @BoundView(R.id.superior_name)
        private TextView superior_name;//上级用户名
        @BoundView(R.id.count_num)
        private TextView count_num;//团队人数
        @BoundView(R.id.create_time)
        private TextView create_time;//加入的V2或线下的时间
        @BoundView(R.id.mobile)
        private TextView mobile;//手机号

        public MyTeamV2ListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public void load(int i, final MyTeamV2ListItem item) {

            GlideLoader.getInstance().get(item.avatar, avatar);
            // The member id travels to the income screen as the "memberId" extra.
            ll_my_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MyIncomeActivity.class).putExtra("memberId",item.member_id));
                }
            });

            // An empty nickname falls back to a fixed placeholder name.
            if (item.nickname.isEmpty()){
                nickname.setText("大商圈用户");

            }else {
                nickname.setText(item.nickname);
            }

            Log.e("图片",item.grade_img);
            if(item.grade_img.isEmpty()){
                grade_img.setVisibility(View.GONE);
            }else {
                grade_img.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get("https://"+item.grade_img, grade_img);
            }

            superior_name.setText("上级：" +item.superior_name);
            count_num.setText("团队人数：" +item.count_num);
            // Only the part before the first space is shown, so "day time" becomes "day". A value
            // with no space shows in full, and an empty one leaves nothing after the label.
            create_time.setText("加入团队时间：" + item.create_time.split(" ")[0]);
            mobile.setText("手机号：" + item.mobile);
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_teamv2_list;
        }
    }

}
