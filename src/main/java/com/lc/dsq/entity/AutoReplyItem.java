/*
 * Holds one row of an auto-reply list. getItemType gives the multi-type adapter the layout code
 * (LEFT or RIGHT here). Each row carries its reply lines and may also carry welcome lines.
 */
package com.lc.dsq.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AutoReplyItem implements MultiItemEntity {

	public static final int LEFT = 1;
	public static final int RIGHT = 2;

	private int itemType;
	private List<String> content;
	private List<String> welcoming;

	public AutoReplyItem(int itemType, List<String> content) {
		this.itemType = itemType;
		this.content = content;
	}
	/**
	 * Only this constructor sets welcoming; with the two-argument one it stays null, so
	 * welcoming() can return null.
	 */
	public AutoReplyItem(int itemType,  List<String> content,  List<String> welcoming) {
		this.itemType = itemType;
		this.content = content;
		this.welcoming = welcoming;
	}
	@Override
	public int getItemType() {
		return itemType;
	}

	public  List<String> content() {
		return content;
	}
	public  List<String> welcoming() {
		return welcoming;
	}
}
