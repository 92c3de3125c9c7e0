/*
 * Holds the single greenDAO DaoSession for the signed-in user's database, which is named after the
 * user id, and hands out DAOs from it. initDB must run before getDao, getReferenceDao or
 * getMessageDao, because those read the session directly. getDaoSession opens the database for the
 * current client id if no session exists yet.
 */
package com.zalnevik.imkotlin.core.helper;

import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.core.MoClient;

import greendao.DaoMaster;
import greendao.DaoSession;
import greendao.MessageDao;
import greendao.ReferenceDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GreenDaoHelper {
    private static final String DB_NAME_FORMAT = "im-%s-db";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile GreenDaoHelper INSTANCE = null;

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private boolean isInit = false;

    private GreenDaoHelper() {
    }

    public static GreenDaoHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (GreenDaoHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GreenDaoHelper();
                }
            }
        }
        return INSTANCE;
    }

    public void initDB(String userId) {

        // Closing the previous helper and clearing the old session lets initDB run again when the
        // user switches. Each user id gets its own file; for example, id 42 gives "im-42-db".
        if (devOpenHelper != null) devOpenHelper.close();

        if (daoSession != null) {
            daoSession.clear();
        }

        String name = String.format(DB_NAME_FORMAT, userId);
        devOpenHelper = new DaoMaster.DevOpenHelper(App.getAppContext(), name, null);
        daoMaster     = new DaoMaster(devOpenHelper.getWritableDb());
        // With IdentityScopeType.None the session keeps no entity cache, so each load builds a
        // fresh object.
        daoSession    = daoMaster.newSession(IdentityScopeType.None);
        isInit = true;
    }

    public AbstractDao getDao(Class<?> clazz) {
        return daoSession.getDao(clazz);
    }

    public ReferenceDao getReferenceDao() {
        return daoSession.getReferenceDao();
    }

    public MessageDao getMessageDao(){
        return daoSession.getMessageDao();
    }

    public DaoSession getDaoSession(){
        if (daoSession == null) {
            initDB(MoClient.INSTANCE.getClientManager().getCurrentId());
            release();
        }
        return daoSession;
    }

    public boolean isInit(){
        return this.isInit;
    }

    public void release(){
        this.isInit = false;
    }
}
