/*
 * Builds one greenDAO session over a database, owning a DAO for each of DownloadMovie,
 * DownloadMoviePlay, FavorMovie and HistoryMovie. The constructor copies each DAO's configuration
 * from a shared map and gives the copy its own identity scope. It then builds the DAO on that copy
 * and registers it by entity class, so the base session's generic calls reach the right DAO.
 * clear() later empties those four scopes.
 */
package com.torvitec.player.dao;

import com.torvitec.player.model.DownloadMovie;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.FavorMovie;
import com.torvitec.player.model.HistoryMovie;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's config; their identity scopes cache the entities loaded
     * through this session.
     */
    private final DaoConfig downloadMovieDaoConfig;
    private final DaoConfig downloadMoviePlayDaoConfig;
    private final DaoConfig favorMovieDaoConfig;
    private final DaoConfig historyMovieDaoConfig;

    private final DownloadMovieDao downloadMovieDao;
    private final DownloadMoviePlayDao downloadMoviePlayDao;
    private final FavorMovieDao favorMovieDao;
    private final HistoryMovieDao historyMovieDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session instead of shared
        // through the map. The map must hold an entry for each DAO class, or get returns null and
        // clone throws.
        downloadMovieDaoConfig = daoConfigMap.get(DownloadMovieDao.class).clone();
        downloadMovieDaoConfig.initIdentityScope(type);

        downloadMoviePlayDaoConfig = daoConfigMap.get(DownloadMoviePlayDao.class).clone();
        downloadMoviePlayDaoConfig.initIdentityScope(type);

        favorMovieDaoConfig = daoConfigMap.get(FavorMovieDao.class).clone();
        favorMovieDaoConfig.initIdentityScope(type);

        historyMovieDaoConfig = daoConfigMap.get(HistoryMovieDao.class).clone();
        historyMovieDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // at construction.
        downloadMovieDao = new DownloadMovieDao(downloadMovieDaoConfig, this);
        downloadMoviePlayDao = new DownloadMoviePlayDao(downloadMoviePlayDaoConfig, this);
        favorMovieDao = new FavorMovieDao(favorMovieDaoConfig, this);
        historyMovieDao = new HistoryMovieDao(historyMovieDaoConfig, this);

        registerDao(DownloadMovie.class, downloadMovieDao);
        registerDao(DownloadMoviePlay.class, downloadMoviePlayDao);
        registerDao(FavorMovie.class, favorMovieDao);
        registerDao(HistoryMovie.class, historyMovieDao);
    }
    
    /**
     * Drops cached entities from all four identity scopes, so later loads no longer return the
     * cached objects; database rows are not touched.
     */
    public void clear() {
        downloadMovieDaoConfig.clearIdentityScope();
        downloadMoviePlayDaoConfig.clearIdentityScope();
        favorMovieDaoConfig.clearIdentityScope();
        historyMovieDaoConfig.clearIdentityScope();
    }

    public DownloadMovieDao getDownloadMovieDao() {
        return downloadMovieDao;
    }

    public DownloadMoviePlayDao getDownloadMoviePlayDao() {
        return downloadMoviePlayDao;
    }

    public FavorMovieDao getFavorMovieDao() {
        return favorMovieDao;
    }

    public HistoryMovieDao getHistoryMovieDao() {
        return historyMovieDao;
    }

}
