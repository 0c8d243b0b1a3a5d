package com.bigkoo.convenientbanner.listener;

/**
 * Replacement for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner, not served by
 * any registry): told the index of a tapped banner page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
