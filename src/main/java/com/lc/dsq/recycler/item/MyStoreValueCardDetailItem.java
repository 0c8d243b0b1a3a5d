/*
 * Serializable holder for one stored-value card detail row. Callers set every field directly.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class MyStoreValueCardDetailItem extends AppRecyclerAdapter.Item  implements Serializable {
    public String id,
    type,status,create_time,status_name,type_mark,amount;
}
