/*
 * Holds the constants for the push integration: an alias name, a broadcast action string, the
 * title, message and extras bundle keys, and the alias request sequence number.
 */
package com.lc.dsq.jpush

class JPushConfig {

    companion object {
        ///推送通道别名 Alias
        const val JPush_Alias_DSA_DEV = "dsq_jpush_dev"
        /**
         * 接收到推送下来的通知
         */
        val MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"
        val KEY_TITLE = "title"
        val KEY_MESSAGE = "message"
        val KEY_EXTRAS = "extras"
        ///极光推送 设置别名 发送ID
        const val JPush_Sequence_SetAlias = 101
    }
}
