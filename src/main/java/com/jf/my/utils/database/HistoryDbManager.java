/*
 * Wraps the greenDAO database for two local histories: goods image records and goods browse
 * records. One lazily created instance built on the application context owns a DaoOpenHelper.
 * Every method builds a new DaoMaster and DaoSession over the readable or writable database and
 * runs one query. Browse-history count, paging and oldest lookup only see rows whose phone equals
 * the current user's phone from UserSession. Insert, update, lookup by item id, list-all and the
 * deletes do not filter by phone.
 */
package com.jf.my.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldevex.greendao.gen.DaoMaster;
import com.zaldevex.greendao.gen.DaoSession;
import com.zaldevex.greendao.gen.GoodsBrowsHistoryDao;
import com.zaldevex.greendao.gen.GoodsImgHistoryDao;
import com.jf.my.App;
import com.jf.my.pojo.GoodsBrowsHistory;
import com.jf.my.pojo.grenndao.GoodsImgHistory;
import com.jf.my.user.UserSession;
import com.jf.my.utils.DaoOpenHelper;

import java.util.List;

public class HistoryDbManager {
    private static HistoryDbManager instance;
    private Context context;
    private static final String DATABASE_NAME = "miyuan";//数据库名称
    private DaoOpenHelper dbHelper;

    public HistoryDbManager(Context context) {
        this.context = context;
        dbHelper = new DaoOpenHelper(context, DATABASE_NAME, null);
    }

    /**
     * Built from the application context so the helper does not hold onto an activity.
     */
    public static HistoryDbManager getInstance() {
        if (instance == null) {
            synchronized (HistoryDbManager.class) {
                if (instance == null) {
                    instance = new HistoryDbManager(App.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Recreates the helper if it was cleared, then asks it for the database.
     */
    private SQLiteDatabase getReadableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoOpenHelper(context, DATABASE_NAME, null);
        }

        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoOpenHelper(context, DATABASE_NAME, null);
        }

        return dbHelper.getWritableDatabase();
    }

    public long getImageHistoryCount() {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        return daoSession.getGoodsImgHistoryDao().count();
    }

    public void insertImageHistory(GoodsImgHistory goodsImgHistory) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getGoodsImgHistoryDao().insert(goodsImgHistory);
    }

    /**
     * Upserts by itemSourceId. If any row already has that id, update is called, and greenDAO's
     * update locates the row by the entity's primary key, so the passed object must carry that
     * key. Otherwise the record is inserted as new.
     */
    public void saveImageHistory(GoodsImgHistory goodsImgHistory) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        GoodsImgHistoryDao imgHistoryDao = daoSession.getGoodsImgHistoryDao();
        long count = imgHistoryDao.queryBuilder()
                .where(GoodsImgHistoryDao.Properties.itemSourceId.eq(goodsImgHistory.getItemSourceId())).count();
        if (count != 0) {
            imgHistoryDao.update(goodsImgHistory);
        } else {
            imgHistoryDao.insert(goodsImgHistory);
        }
    }

    public void clearImageHistory() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        daoSession.deleteAll(GoodsImgHistory.class);
    }

    public List<GoodsImgHistory> getAllImageHistory() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        List<GoodsImgHistory> goodsImgHistories = daoSession.getGoodsImgHistoryDao().queryBuilder().list();
        return goodsImgHistories;
    }

    /**
     * The bound is inclusive: rows with time equal to upTo are returned.
     */
    public List<GoodsImgHistory> getImageHistoryUpTo(long upTo) {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        List<GoodsImgHistory> goodsImgHistories = daoSession.getGoodsImgHistoryDao().queryBuilder()
                .where(GoodsImgHistoryDao.Properties.time.le(upTo))
                .list();
        return goodsImgHistories;
    }

    public long getBrowsHistoryCount() {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        GoodsBrowsHistoryDao goodsBrowsHistoryDao = daoSession.getGoodsBrowsHistoryDao();
        // Rows are scoped to the phone of the user loaded at call time, so switching accounts
        // changes what is counted.
        String phone = UserSession.loadUserInfo(App.getAppContext()).getPhone();
        return goodsBrowsHistoryDao.queryBuilder()
                .where(GoodsBrowsHistoryDao.Properties.phone.eq(phone)).count();
    }

    public void insertBrowsHistory(GoodsBrowsHistory history) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getGoodsBrowsHistoryDao().insert(history);
    }

    public void updateBrowsHistory(GoodsBrowsHistory history) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getGoodsBrowsHistoryDao().update(history);
    }

    public List<GoodsBrowsHistory> getBrowsHistoryPage(int page) {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        GoodsBrowsHistoryDao goodsBrowsHistoryDao = daoSession.getGoodsBrowsHistoryDao();
        String phone = UserSession.loadUserInfo(App.getAppContext()).getPhone();
        List<GoodsBrowsHistory> goodsBrowsHistories = goodsBrowsHistoryDao.queryBuilder()
                .where(GoodsBrowsHistoryDao.Properties.phone.eq(phone)).offset(page * 10).limit(10).orderDesc(GoodsBrowsHistoryDao.Properties.browse_time).list();
        return goodsBrowsHistories;
    }

    public List<GoodsBrowsHistory> getAllBrowsHistory() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        return daoSession.getGoodsBrowsHistoryDao().queryBuilder().list();
    }

    public GoodsBrowsHistory findBrowsHistory(String itemSourceId) {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        // Not limited by phone. greenDAO's unique returns null when no row matches and throws when
        // more than one matches.
        return daoSession.getGoodsBrowsHistoryDao().queryBuilder()
                .where(GoodsBrowsHistoryDao.Properties.itemSourceId.eq(itemSourceId)).build().unique();
    }


    public GoodsBrowsHistory getOldestBrowsHistory() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        String phone = UserSession.loadUserInfo(App.getAppContext()).getPhone();
        // Sorted by ascending browse_time, so index 0 is the oldest for the current phone. With no
        // matching rows, get(0) throws IndexOutOfBoundsException, so callers must check the count
        // first.
        List<GoodsBrowsHistory> goodsBrowsHistories = daoSession.getGoodsBrowsHistoryDao().queryBuilder()
                .where(GoodsBrowsHistoryDao.Properties.phone.eq(phone)).orderAsc(GoodsBrowsHistoryDao.Properties.browse_time).list();
        return goodsBrowsHistories.get(0);
    }

    public void deleteBrowsHistory(GoodsBrowsHistory history){
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        daoSession.getGoodsBrowsHistoryDao().delete(history);
    }

    public void deleteBrowsHistories(List<GoodsBrowsHistory> histories){
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        // Deletes the whole list in one transaction.
        daoSession.getGoodsBrowsHistoryDao().deleteInTx(histories);
    }

    public void clearBrowsHistory() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        // Deletes browse rows for every phone, not just the current user.
        daoSession.getGoodsBrowsHistoryDao().deleteAll();
    }
}
