/*
 * Shows one shop row with its logo, title, description and distance from the position stored in
 * the app preferences, and opens the shop details screen when tapped. The distance comes from
 * GetDistance, which applies the haversine formula on a sphere of radius 6378.137 km and returns
 * kilometres. The result is cut to one decimal before it is displayed.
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
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.recycler.item.CokeMoreItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CokeMoreView extends AppRecyclerAdapter.ViewHolder<CokeMoreItem> {
    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_address)
    private TextView tv_address;
    @BoundView(R.id.tv_description)
    private TextView tv_description;
    @BoundView(R.id.tv_range)
    private TextView tv_range;

    @BoundView(value = R.id.ll,isClick = true)
    private LinearLayout linearLayout;

    public CokeMoreView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int i,final CokeMoreItem item) {
        //图片
        GlideLoader.getInstance().get(item.logo, iv_logo);
        //标题
        tv_title.setText(item.title);
        //描述
        tv_address.setText(item.description);
        //距离
        String    latitude = BaseApplication.BasePreferences.readLatitude();
        // The stored coordinates are strings passed to Double.parseDouble below, so a null stored
        // value throws NullPointerException and a non-numeric one throws NumberFormatException.
        String    longitude = BaseApplication.BasePreferences.readLongitude();
        // The argument order is longitude then latitude, for both the item and the stored
        // position.
        double distance = GetDistance(item.lng, item.lat, Double.parseDouble(longitude), Double.parseDouble(latitude));
        // Locale.ROOT keeps '.' as the decimal separator, so the parseDouble on the next line can
        // read the formatted text back. The pattern keeps at most one decimal: 3.456 becomes
        // "3.5", while 3.0 formats as "3" and is shown as "距您3.0km".
        DecimalFormat df = new DecimalFormat("#######.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        tv_range.setText("距您" + Double.parseDouble(df.format(distance)) +"km");
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop's member_id is what the details screen receives as its "shop_id" extra.
                context.startActivity(new Intent(CokeMoreView.this.context, ShopDetailsActivity.class).
                        putExtra("shop_id", item.member_id));
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_coke_more;
    }

    /***
     * 数学方式，计算两个gps之间的距离
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Converts degrees to radians; for example, 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * a and b are the latitude and longitude differences in radians, and 2·asin(sqrt(...)) gives
     * the central angle, which is then scaled by EARTH_RADIUS. For example, two points on the
     * equator one degree of longitude apart give b≈0.017453, an angle of ≈0.017453 and a distance
     * of ≈111.32 km.
     */
    public static double GetDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
        //返回的是千米
    }
}
