/*
 * greenDAO entity that stores a push message as unparsed JSON, together with the id of the user it
 * belongs to.
 */
package com.lc.dsq.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送消息
 */
@Entity
public class Message {
    /**
     * Null until the row is inserted; greenDAO then fills in the auto-increment key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String user_id;
    private String msg_json;

    public Message(Long id, String user_id, String msg_json) {
        this.id = id;
        this.user_id = user_id;
        this.msg_json = msg_json;
    }

    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMsg_json() {
        return this.msg_json;
    }

    public void setMsg_json(String msg_json) {
        this.msg_json = msg_json;
    }
}
