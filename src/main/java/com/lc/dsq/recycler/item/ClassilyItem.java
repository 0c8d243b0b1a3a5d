/*
 * Category node with id, parent id, title and a selection flag. list holds child categories and
 * starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassilyItem extends AppRecyclerAdapter.Item {
    public String id;
    public String parenTid;
    public String title;
    public boolean isSelect;
    public List<ClassilyItem> list = new ArrayList<>();
}
