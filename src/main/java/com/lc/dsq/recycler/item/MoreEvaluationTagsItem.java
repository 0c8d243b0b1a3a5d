/*
 * Holds one review tag with its id, title and count; all three are set by the caller.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 评论tag标签
 */
public class MoreEvaluationTagsItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
    //  评论标签
    public String title;
    //  数量
    public String count;
}
