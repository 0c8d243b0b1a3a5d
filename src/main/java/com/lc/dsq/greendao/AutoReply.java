/*
 * greenDAO entity for one message of the smart customer-service chat, stored as a row with its
 * type, text and welcoming text. greenDAO builds loaded rows through the full constructor, and
 * every column is read and written through the getters and setters.
 */
package com.lc.dsq.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 智能客服对话记录。type 1：客服回复，2：用户提问
 */
@Entity
public class AutoReply {
    /**
     * The boxed Long allows null, and a null id lets greenDAO assign the next auto-increment value
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private int type;
    private String content;
    private String welcoming;

    public AutoReply(Long id, int type, String content, String welcoming) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.welcoming = welcoming;
    }

    public AutoReply() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWelcoming() {
        return this.welcoming;
    }

    public void setWelcoming(String welcoming) {
        this.welcoming = welcoming;
    }
}
