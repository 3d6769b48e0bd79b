/*
 * Builds the DAOs for one session. Each registered DaoConfig is cloned so that the identity scope
 * set up here belongs only to this session, not to other sessions from the same master. The DAOs
 * are created over those clones and registered under their entity classes so that generic session
 * calls reach them.
 */
package com.zaldevex.greendao.gen;

import com.jf.my.pojo.GoodsBrowsHistory;
import com.jf.my.pojo.grenndao.GoodsImgHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsBrowsHistoryConfig;
    private final DaoConfig goodsImgHistoryConfig;

    private final GoodsBrowsHistoryDao goodsBrowsHistoryDao;
    private final GoodsImgHistoryDao goodsImgHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A class missing from daoConfigMap gives null here, and clone then throws
        // NullPointerException.
        goodsBrowsHistoryConfig = daoConfigMap.get(GoodsBrowsHistoryDao.class).clone();
        // Session gives each DAO its own entity cache, while None leaves the DAO without one.
        goodsBrowsHistoryConfig.initIdentityScope(type);

        goodsImgHistoryConfig = daoConfigMap.get(GoodsImgHistoryDao.class).clone();
        goodsImgHistoryConfig.initIdentityScope(type);

        goodsBrowsHistoryDao = new GoodsBrowsHistoryDao(goodsBrowsHistoryConfig, this);
        goodsImgHistoryDao = new GoodsImgHistoryDao(goodsImgHistoryConfig, this);

        registerDao(GoodsBrowsHistory.class, goodsBrowsHistoryDao);
        registerDao(GoodsImgHistory.class, goodsImgHistoryDao);
    }
    
    /**
     * Empties both caches, so later loads read rows from the database again instead of returning
     * cached objects.
     */
    public void clearIdentityScopes() {
        goodsBrowsHistoryConfig.clearIdentityScope();
        goodsImgHistoryConfig.clearIdentityScope();
    }

    public GoodsBrowsHistoryDao getGoodsBrowsHistoryDao() {
        return goodsBrowsHistoryDao;
    }

    public GoodsImgHistoryDao getGoodsImgHistoryDao() {
        return goodsImgHistoryDao;
    }

}
