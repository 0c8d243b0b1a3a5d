package com.lc.dsq.activity;

/**
 * The web page screen under its older name: the same screen as X5WebActivity ("url", "isGroup",
 * "title" extras; without a url the mall's mobile home).
 */
public class WebActivity extends X5WebActivity {
}
