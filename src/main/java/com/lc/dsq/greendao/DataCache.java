/*
 * greenDAO entity that caches the raw JSON of an API response, one row for each interface name in
 * conn_name. The only key is the auto-increment id, so nothing here stops two rows from sharing a
 * conn_name.
 */
package com.lc.dsq.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 接口数据缓存，以接口名为键
 */
@Entity
public class DataCache {
    /**
     * Left null on a new row so that greenDAO assigns it on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String conn_name;
    private String json_data;

    public DataCache(Long id, String conn_name, String json_data) {
        this.id = id;
        this.conn_name = conn_name;
        this.json_data = json_data;
    }

    public DataCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConn_name() {
        return this.conn_name;
    }

    public void setConn_name(String conn_name) {
        this.conn_name = conn_name;
    }

    public String getJson_data() {
        return this.json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }
}
