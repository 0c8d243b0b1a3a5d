package com.lc.dsq.greendao;

/**
 * 数据库配置
 */
public class DBConfig {
    //数据库名称
    public static final String DB_NAME = "dsq.db";
}
