/*
 * Carries either an int message or a String top. Each constructor fills one field and leaves the
 * other at 0 or null.
 */
package com.lc.dsq.utils;

public class MessageEvent {

        private int message;
        private String top;

        public String getTop() {
                return top;
        }

        public void setTop(String top) {
                this.top = top;
        }

        public MessageEvent(int message){
                this.message = message;
        }
        public MessageEvent( String top){
                this.top = top;
        }

        public int getMessage() {
                return message;
        }

        public void setMessage(int message) {
                this.message = message;
        }
}
