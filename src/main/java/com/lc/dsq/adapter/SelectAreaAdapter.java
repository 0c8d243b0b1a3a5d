/*
 * Shows a two-level area picker in one adapter. DistrictItem and BusinessDistrictItem rows each
 * have their own holder, so the same adapter can fill a district column and a business-district
 * column. Each holder colours its text from the item's isSelect flag, using the adapter's
 * selectColor. District rows also use selectImage and list_type to decide the arrow. A tap sends
 * the bound position and item to the single OnItemClickCallBack: onLeftItemClick for districts and
 * onRightItemClick for business districts. isSelect is only read here, so the callback owner must
 * change it and refresh the list to move the highlight.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选地区
 */
public class SelectAreaAdapter extends AppRecyclerAdapter {

    /**
     * Field initializers run before this body, so these arguments replace the defaults declared
     * below. Passing 0 for selectColor or selectImage makes the holders fall back to
     * R.color.yellow and R.mipmap.quyu.
     */
    public SelectAreaAdapter(Context context ,int selectColor ,int selectImage,int list_type) {
        super(context);
        this.selectColor = selectColor;
        this.selectImage = selectImage;
        this.list_type = list_type;
        // Each item class is mapped to its holder class, so the class of each object in the list
        // decides which layout and binding its row gets.
        addItemHolder(DistrictItem.class, DistricView.class);
        addItemHolder(BusinessDistrictItem.class, BusinessDistrictView.class);
    }

    /**
     * Any value other than 2 keeps the arrow invisible, even on a selected district.
     */
    public int list_type = 2; //为2时选中项显示箭头
    /**
     * This is a colour resource id, not an ARGB value, because it is passed to
     * getResources().getColor. Only values above 0 replace the yellow default.
     */
    public int selectColor = 0;
    public int selectImage = 0;


    public static class DistrictItem extends Item{

        public String id;
        public String pid;
        public String name;
        public String shortname;
        public String level;
        public String code;
        public String zip_code;
        public String first;
        public String pinyin;
        public String lng;
        public String lat;
        public String merger_name;
        /**
         * Holds the business districts under this district; the adapter itself never reads it.
         */
        public List<BusinessDistrictItem> list = new ArrayList<>();
        public boolean isSelect = false;

    }


    public static class DistricView extends AppRecyclerAdapter.ViewHolder<DistrictItem> {

        public DistricView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_distric;
        }

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        @BoundView(R.id.tv_name)
        private TextView tv_name;
        @BoundView(R.id.iv_arrow)
        private ImageView iv_arrow;

        /**
         * Example: a selected district with list_type 2 and selectImage 0 gets selectColor text
         * and the quyu arrow, while with list_type 1 the arrow stays invisible. Every branch sets
         * both the colour and the arrow visibility, so a recycled holder keeps nothing from its
         * previous row.
         */
        @Override
        public void load(final int position, final DistrictItem item) {
            tv_name.setText(item.name);
            if(!item.isSelect){
                tv_name.setTextColor(context.getResources().getColor(R.color.s72));
                iv_arrow.setVisibility(View.INVISIBLE);
            }else {
                tv_name.setTextColor(context.getResources().getColor(((SelectAreaAdapter)adapter).selectColor > 0 ? ((SelectAreaAdapter)adapter).selectColor : R.color.yellow ));
                if(((SelectAreaAdapter) adapter).list_type == 2){
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow.setBackgroundResource(((SelectAreaAdapter)adapter).selectImage > 0 ? ((SelectAreaAdapter)adapter).selectImage : R.mipmap.quyu);
                }else {
                    iv_arrow.setVisibility(View.INVISIBLE);
                }
            }
            // The listener keeps the position from bind time, and a tap does nothing while no
            // callback is set.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(((SelectAreaAdapter)adapter).onItemClickCallBack != null){
                        ((SelectAreaAdapter)adapter).onItemClickCallBack.onLeftItemClick(position,item);
                    }

                }
            });
        }
    }


    public static class BusinessDistrictItem extends Item{
        public String business_district_id;
        public String title;
        public boolean isSelect = false;
    }

    public static class BusinessDistrictView extends AppRecyclerAdapter.ViewHolder<BusinessDistrictItem> {

        public BusinessDistrictView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_business_district;
        }

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        @BoundView(R.id.tv_title)
        private TextView tv_title;

        /**
         * Uses the same colour rule as district rows. There is no arrow here, so selectImage and
         * list_type have no effect on these rows.
         */
        @Override
        public void load(final int position, final BusinessDistrictItem item) {
            tv_title.setText(item.title);
            if(!item.isSelect){
                tv_title.setTextColor(context.getResources().getColor(R.color.s72));
            }else {
                tv_title.setTextColor(context.getResources().getColor(((SelectAreaAdapter)adapter).selectColor > 0 ? ((SelectAreaAdapter)adapter).selectColor : R.color.yellow));
            }

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(((SelectAreaAdapter)adapter).onItemClickCallBack != null){
                        ((SelectAreaAdapter)adapter).onItemClickCallBack.onRightItemClick(position,item);
                    }

                }
            });
        }
    }

    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        public void onLeftItemClick(int position, DistrictItem item);
        public void onRightItemClick(int position, BusinessDistrictItem item);
    }

}
