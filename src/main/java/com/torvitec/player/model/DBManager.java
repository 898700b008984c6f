package com.torvitec.player.model;

import com.torvitec.player.App;
import com.torvitec.player.dao.DaoMaster;
import com.torvitec.player.dao.DaoSession;

/**
 * Opens the player's greenDAO database once, on first use, in the application's context.
 */
public class DBManager {
    private static final String DB_NAME = "player.db";
    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
