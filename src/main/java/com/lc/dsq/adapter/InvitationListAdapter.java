/*
 * Shows the invitation list from an InvitationListGet.Info, one row per entry in info.dataItem
 * with name, points, count and a formatted date. The info object is held by reference, so dataItem
 * must not be null. It also must not change size unless the adapter is notified, because
 * getItemCount and each bind read it directly.
 */
package com.lc.dsq.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.InvitationListGet;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class InvitationListAdapter extends RecyclerView.Adapter<InvitationListAdapter.ViewHoder> {

    private InvitationListGet.Info info;

    public InvitationListAdapter(InvitationListGet.Info info) {
       this.info=info;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invitationlist,viewGroup,false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder viewHoder,final int i) {
        viewHoder.tv_name.setText(info.dataItem.get(i).username);
        viewHoder.tv_integral.setText(info.dataItem.get(i).integral + "积分");
        viewHoder.tv_number.setText("人次 "+info.dataItem.get(i).number);
        // create_time is an int count of seconds. It becomes a string only because times takes a
        // string and parses it back.
        final int create_time = info.dataItem.get(i).create_time;
        viewHoder.tv_time.setText(times(create_time + ""));
    }

    /**
     * 转换日期函数，时间戳转化为年月日
     */
    public static String times(String timestamp){
        // The formatter uses the device's default time zone, so one timestamp can show different
        // days in different zones.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        //HH-24小时  hh-12小时
        int time=Integer.parseInt(timestamp);
        // The 1000L literal widens the multiplication to long, so a seconds value such as
        // 2,000,000,000 becomes 2,000,000,000,000 ms without int overflow. A non-numeric string
        // makes parseInt throw NumberFormatException.
        return sdf.format(new java.sql.Date(time*1000L));
    }

    @Override
    public int getItemCount() {
        return info.dataItem.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets text.
     */
    class ViewHoder extends RecyclerView.ViewHolder{

        private final TextView tv_name;
        private final TextView tv_integral;
        private final TextView tv_number;
        private final TextView tv_time;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_time = itemView.findViewById(R.id.tv_time);


        }
    }
}
