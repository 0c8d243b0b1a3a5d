/*
 * Shows partner businesses in a BaseQuickAdapter list and labels each one with its distance from
 * the user. convert loads the logo and fills the text fields, then reads the user's stored
 * latitude and longitude. It runs GetDistance between the business and the user and prints the
 * result in kilometres, rounded to one decimal. GetDistance applies the haversine formula on a
 * sphere of radius EARTH_RADIUS.
 */
package com.lc.dsq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.CoopBusGet;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CoopBusAdapter extends BaseQuickAdapter<CoopBusGet.DataBean, BaseViewHolder> {

    public CoopBusAdapter(List<CoopBusGet.DataBean> list) {
        super(R.layout.item_coopbus, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoopBusGet.DataBean item) {
        GlideLoader.getInstance().get(item.logo, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_address, item.company_address); //地址
        helper.setText(R.id.tv_tel, item.phone);
        helper.setText(R.id.tv_content, item.description);
        // Stored coordinates are strings, and Double.parseDouble throws on a null or non-numeric
        // value, so a location must have been saved before rows are bound.
        String latitude = BaseApplication.BasePreferences.readLatitude();
        String longitude = BaseApplication.BasePreferences.readLongitude();
        // Arguments go longitude first, business then user, matching GetDistance's parameter
        // order. The formula is symmetric, so swapping the two points gives the same distance.
        double v = GetDistance(item.lng, item.lat, Double.parseDouble(longitude), Double.parseDouble(latitude));
        // Locale.ROOT fixes the decimal separator to a dot so the next parseDouble can read the
        // text. The "#######.#" pattern keeps at most one decimal, so 12.345 prints as 12.3 and
        // 5.0 prints as 5.
        DecimalFormat decimalFormat = new DecimalFormat("#######.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String format = decimalFormat.format(v);
        // Parsing back to double makes a whole value show with a trailing .0, so the text "5"
        // appears as 5.0 in the label.
        double value = Double.parseDouble(format);
        helper.setText(R.id.tv_distance, "距您" + value + "km");
    }


    /**
     * 地球半径
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * 根据经纬信息，计算两点间的距离。
     *
     * @param longitude_user  用户的经度
     * @param latitude_user   用户的纬度
     * @param longitude_store 商家的经度
     * @param latitude_store  商家的纬度
     * @return 两点间的距离
     */
    public static double GetDistance(double longitude_user, double latitude_user, double longitude_store, double latitude_store) {
        double mLatitude_user = rad(latitude_user);
        double mLatitude_store = rad(latitude_store);
        // a is the latitude difference in radians, and b is the longitude difference, subtracted
        // in degrees and then converted.
        double a = mLatitude_user - mLatitude_store;
        double b = rad(longitude_user - longitude_store);

        // As a worked case, take two points one degree of latitude apart on the same meridian: a
        // is about 0.017453 and b is 0. Then s = 2*asin(sin(0.0087266)) = 0.017453 radians, which
        // times 6378.137 gives about 111.3 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(mLatitude_user) * Math.cos(mLatitude_store) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
