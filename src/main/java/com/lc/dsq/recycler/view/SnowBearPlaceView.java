/*
 * Shows one nearby place in a list row with its logo, title, area and straight-line distance from
 * the device's stored position, and opens the store screen when tapped. load reads the stored
 * latitude and longitude from preferences and passes both points to GetDistance. GetDistance
 * converts degrees through rad and applies the haversine formula. load then rounds the kilometres
 * to one decimal before showing them.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.SnowBearPlaceItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SnowBearPlaceView extends AppRecyclerAdapter.ViewHolder<SnowBearPlaceItem> {

    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_address)
    private TextView tv_address;

    @BoundView(R.id.tv_range)
    private TextView tv_range;

    @BoundView(R.id.tv_description)
    private TextView tv_description;

    @BoundView(isClick = true, value = R.id.ll)
    private LinearLayout linearLayout;


    public SnowBearPlaceView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_place;
    }

    @Override
    public void load(int position, SnowBearPlaceItem item) {
        GlideLoader.getInstance().get(object,item.logo,iv_logo);
        tv_title.setText(item.title);
        tv_address.setText(item.area_info);
        //获取当前经纬度
        String lat = BaseApplication.BasePreferences.readLatitude();
        String lng = BaseApplication.BasePreferences.readLongitude();
        // Both stored strings must parse as numbers, because Double.parseDouble throws
        // NumberFormatException on null, empty or non-numeric text. The arguments follow
        // GetDistance's (lng, lat, lng, lat) order.
        double d = GetDistance(item.lng,item.lat,Double.parseDouble(lng),Double.parseDouble(lat));
        // Locale.ROOT keeps the decimal separator a dot so parseDouble can read the text back. For
        // example, 3.456 formats to "3.5" and shows "距您3.5km", while 2.0 formats to "2" and shows
        // "距您2.0km".
        DecimalFormat decimalFormat = new DecimalFormat("#######.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double a = Double.parseDouble(decimalFormat.format(d));
        tv_range.setText("距您"+a+"km");
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                context.startActivity(new Intent(context,LifeCircleStoreActivity.class).putExtra("shop_id",item.member_id));

            }
        });

    }

    /**
     * Returns the great-circle distance in kilometres between two points given in degrees, using
     * 6378.137 km as the radius. For example, points one degree of latitude apart on the same
     * meridian give s = 0.017453 rad, which is about 111.3 km.
     */
    public static double GetDistance(double lng1,double lat1,double lng2,double lat2){
        double a = rad(lat1)-rad(lat2);
        double b = rad(lng1)-rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(rad(lat1))*Math.cos(rad(lat2))*Math.pow(
                Math.sin(b/2),2)));
        s = s*6378.137;
        return s;

    }
    private static final double EARTH_RADIUS = 6378.137;
    // 转为弧度
    private static double rad(double d){
        return d*Math.PI /180.0;
    }

}
