/*
 * Serializable row for one lottery result code with title, description, id and contact flag.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class WinResultCodeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String lottery_description;
    public String lottery_title;
    public String id;
    public String is_contact;
}
