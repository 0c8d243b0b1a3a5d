package com.jcodecraeer.recyclerview;

/**
 * Replacement for XRecyclerView's ProgressStyle (com.jcodecraeer.recyclerview, not served by any
 * registry): the spinner styles a caller may pass to XRecyclerView. The replacement draws no
 * spinner, so the style is only kept.
 */
public class ProgressStyle {

    public static final int BallSpinFadeLoader = 22;
}
