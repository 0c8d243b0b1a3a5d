/*
 * Wraps a greenDAO session over the SQLite database named DBConfig.DB_NAME and hands out one
 * shared object through the companion. Callers must run initDatabase before the message and cache
 * methods. Until then the session is null, those methods throw inside their try blocks, and the
 * failure is only printed. The data cache acts as a key/value store keyed by conn_name:
 * addDataCache inserts or updates, and getDataCache reads the JSON back.
 */
package com.lc.dsq.greendao

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DBManager private constructor() {
    private var mHelper: DaoMaster.DevOpenHelper? = null
    var db: SQLiteDatabase? = null
        private set
    private var mDaoMaster: DaoMaster? = null
    private var mDaoSession: DaoSession? = null

    private var dbManager: DBManager? = null
        get() = if (field == null) {
            DBManager()
        } else field

    fun initDatabase(context: Context) {
        // The guard makes later calls do nothing, so the context from the first call decides the
        // helper.
        if (mHelper == null) {
            mHelper = DaoMaster.DevOpenHelper(context, DBConfig.DB_NAME, null)
            // Opening the writable database comes first because DaoMaster and the session are both
            // built on it.
            db = mHelper!!.writableDatabase
            mDaoMaster = DaoMaster(db)
            mDaoSession = mDaoMaster!!.newSession()
        }
    }

    fun getDaoSession(): DaoSession? {
        return mDaoSession
    }

    //保存MSG
    fun addMsg(user_id: String, msg_json: String) {
        val message = Message()
        message.user_id = user_id
        message.msg_json = msg_json
        try {
            mDaoSession!!.messageDao.insert(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addDataCache(conn_name: String, json_data: String): String {
        try {
            try {
                val dataCacheDao: DataCacheDao = mDaoSession!!.dataCacheDao
                val dataCache = DataCache()
                dataCache.conn_name = conn_name
                dataCache.json_data = json_data
                val que = dataCacheDao.queryBuilder()
                que.where(DataCacheDao.Properties.Conn_name.eq(conn_name))
                val list = que.list()
                // If a row already exists for this conn_name, its id is reused so update
                // overwrites it; with two rows stored for the same name, only list[0] is
                // rewritten.
                if (list.size > 0) {
                    dataCache.id = list[0].id
                    dataCacheDao.update(dataCache)
                } else {
                    dataCacheDao.insert(dataCache)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return json_data
            }
        } catch (e: Throwable) {
        }
        // The input is returned unchanged whether or not the write succeeded.
        return json_data
    }

    //查询缓存
    fun getDataCache(conn_name: String): String {
        try {
            val que = mDaoSession!!.dataCacheDao.queryBuilder()
            que.where(DataCacheDao.Properties.Conn_name.eq(conn_name))
            val list = que.list()
            if (list.size > 0) {
                return list[0].json_data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty string covers both a missing row and any failure, including an uninitialised
        // session.
        return ""
    }


    companion object {
        private var ins: DBManager? = null;
        init {
            DBManager().let {
                ins = it.dbManager;
            }
        }

        /**
         * ins is set once, when the companion is initialised, so every read returns the same
         * object.
         */
        val instance: DBManager?
            get() = ins;
    }
}
