package com.lc.dsq.activity;

/**
 * A notice's detail page: the web page screen (X5WebActivity) for the "url" and "title" extras.
 */
public class MessageDetailActivity extends X5WebActivity {
}
