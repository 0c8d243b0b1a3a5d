/*
 * Checks DBManager's string cache: BaseApplication.dbManager must be the same object as
 * DBManager.Companion.getInstance(), an unknown key reads back as an empty string, and
 * addDataCache returns the value it stored. A second save under the same key replaces the value,
 * and the count through DataCacheDao proves exactly one row remains.
 */
package com.lc.dsq.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lc.dsq.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens' offline cache in the greenDAO database: one row per request name, replaced on each save. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void aCacheIsReadBackAndASecondSaveReplacesIt() {
        DBManager db = BaseApplication.dbManager;
        assertSame(DBManager.Companion.getInstance(), db);
        // The System.nanoTime() suffix keeps keys from matching rows written by other runs.
        String key = "goods_type/left_list#" + System.nanoTime();
        assertEquals("", db.getDataCache(key));

        assertEquals("[1]", db.addDataCache(key, "[1]"));
        // A save under a different key must not disturb the first key's value.
        db.addDataCache("coupon/coupon_index#" + System.nanoTime(), "{}");
        assertEquals("[1]", db.getDataCache(key));

        assertEquals("[2]", db.addDataCache(key, "[2]"));
        assertEquals("[2]", db.getDataCache(key));
        assertEquals(1, BaseApplication.getDaoSession().getDataCacheDao().queryBuilder()
                .where(DataCacheDao.Properties.Conn_name.eq(key)).list().size());
    }
}
