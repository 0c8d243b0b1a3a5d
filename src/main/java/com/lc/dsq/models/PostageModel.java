/*
 * Plain holder of a goods line's shop, freight amount and quantity.
 */
package com.lc.dsq.models;

public class PostageModel {
    public String goods_id;
    public String shop_id;
    public float freight;
    public int num;
}
