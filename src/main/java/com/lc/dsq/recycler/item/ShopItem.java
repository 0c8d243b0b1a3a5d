/*
 * Serializable recycler row describing a shop by logo, title, description, collect count, member
 * id and phone, plus its images. Each image is a nested Serializable id and thumbnail pair, so the
 * whole item can be serialized together with its list.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<Image> list = new ArrayList<>();
    public String logo;
    public String title;
    public String description;
    public String collect_number;
    public String member_id;
    public String phone;

    public static class Image implements Serializable {
        public String id;
        public String thumb_img;
    }
}
