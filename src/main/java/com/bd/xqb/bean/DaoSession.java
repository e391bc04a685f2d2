/*
 * Per-session holder of the SmsCodeDao. The constructor clones the DAO config registered by
 * DaoMaster so each session gets its own identity scope, builds the DAO on that copy and registers
 * it for SmsCode entities. clear empties that scope.
 */
package com.bd.xqb.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig smsCodeDaoConfig;
    private final SmsCodeDao smsCodeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // daoConfigMap must contain SmsCodeDao, as DaoMaster registers it; a missing entry makes
        // get return null and this line throw.
        this.smsCodeDaoConfig = daoConfigMap.get(SmsCodeDao.class).clone();
        this.smsCodeDaoConfig.initIdentityScope(type);
        this.smsCodeDao = new SmsCodeDao(this.smsCodeDaoConfig, this);
        this.registerDao(SmsCode.class, this.smsCodeDao);
    }

    public void clear() {
        // Empties only this session's identity cache, not the database.
        this.smsCodeDaoConfig.clearIdentityScope();
    }

    public SmsCodeDao getSmsCodeDao() {
        return this.smsCodeDao;
    }
}
