/*
 * Shop-finding item with header strings (title, logo, description, type, member id) and a list of
 * HomeFindShopBean entries that starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindShopNewItem extends AppRecyclerAdapter.Item {

    public String title;
    public String logo;
    public String description;
    public String type;
    public String member_id;


    public List<HomeFindShopBean> list = new ArrayList<>();


    /**
     * Static nested bean with no parsing of its own. Its int and double fields default to 0 and
     * its strings to null until set, and sale_number is kept as a string while distance is a
     * double.
     */
    public static class HomeFindShopBean {
        public int collect_number;
        public String id;

        public int member_id;

        public String title;

        public String shop_discounts;

        public String thumb_img;


        public double distance;//店铺距离

        public String banner;

        public int evaluate;

        public int type_id;

        public String sale_number;

        public String shop_type;


    }

}
