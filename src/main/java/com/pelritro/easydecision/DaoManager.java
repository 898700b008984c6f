package com.pelritro.easydecision;

/**
 * Process-wide holder of the greenDAO session over the app's SQLite database.
 */
public class DaoManager {
    private static final String DB_NAME = "easy_decision.db";
    private static volatile DaoManager manager;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (null == manager) {
            synchronized (DaoManager.class) {
                if (null == manager) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * Opens the database on first use; the tables are created with it.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
