/*
 * Holds a titled list of product attributes, each with its text and an item id; both types
 * implement Serializable.
 */
package com.lc.dsq.entity;

import com.zcx.helper.view.line.LineEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodAttributeEntity implements Serializable {

    public String title;
    public List<Attribute> list = new ArrayList<>();

    public static class Attribute extends LineEntity implements Serializable {
        public String attribute;
        public int item_id;
    }
}
