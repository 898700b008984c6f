/*
 * Keeps two local greenDAO tables, watch history and favorites, keyed by video id, and serves the
 * player's reads, saves and deletes on them. A single lazily created instance takes its DAOs from
 * DBManager's session during init, so the database must be ready before the first getInstance
 * call. Saving looks up rows by video id and then either updates them in place or inserts the
 * incoming entity. The ...ByTime methods split rows into today, the prior seven days and earlier,
 * and put a label entry before each group that has rows. Every query is bound to the calling
 * thread through forCurrentThread.
 */
package com.torvitec.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torvitec.player.App;
import com.torvitec.player.dao.FavorMovieDao;
import com.torvitec.player.dao.HistoryMovieDao;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.DateUtil;
import com.torvitec.player.util.MyLog;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MovieService {
    /**
     * History-table DAO, assigned once by init; every HistoryMovie query and write in this class
     * goes through it.
     */
    private HistoryMovieDao movieDao;
    /**
     * Favorites-table DAO, assigned alongside movieDao in init.
     */
    private FavorMovieDao favorMovieDao;
    private Context context;

    /**
     * Lazily built singleton; it is created and initialised only inside the synchronized
     * getInstance.
     */
    private static MovieService movieService;

    private MovieService() {
    }

    /**
     * Synchronized so that two threads making the first call cannot each build and init a separate
     * instance.
     */
    public static synchronized MovieService getInstance() {
        if (movieService == null) {
            movieService = new MovieService();
            movieService.init(App.getContext());
        }
        return movieService;
    }


    /**
     * Public, so a second call re-reads both DAOs from the current DBManager session and replaces
     * the stored context.
     */
    public void init(Context context) {
        this.context = context;
        this.movieDao = DBManager.getInstance().getDaoSession().getHistoryMovieDao();
        this.favorMovieDao = DBManager.getInstance().getDaoSession().getFavorMovieDao();
    }

    /**
     * Returns the most recently viewed history row for the id, because rows are sorted by ViewTime
     * descending and the first is taken. An empty or null id returns null without querying, and so
     * does an id with no rows.
     */
    public HistoryMovie getMovie(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        QueryBuilder<HistoryMovie> queryBuilder = movieDao.queryBuilder();
        Query<HistoryMovie> query = queryBuilder.where(HistoryMovieDao.Properties.VideoId.eq(videoId))
                .orderDesc(HistoryMovieDao.Properties.ViewTime).build();
        // forCurrentThread gives a copy of the built query that may be run on the calling thread,
        // since greenDAO queries are tied to the thread that built them.
        List<HistoryMovie> movies = query
                .forCurrentThread().list();
        if (movies != null && movies.size() > 0) {
            HistoryMovie movie = movies.get(0);

            if (movie != null) {
                MyLog.d("TEST---getMovie videoid:" + movies.size());
                MyLog.d("TEST---getMovie url:" + movie.getLastPlayUrl());
                MyLog.d("TEST---getMovie time:" + movie.getLastViewJi());
            }

            return movie;
        }
        return null;

    }

    /**
     * Same lookup as getMovie but on the favorites table: the newest favorite by ViewTime, or null
     * for an empty id or no match.
     */
    public FavorMovie getFavorMovie(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        QueryBuilder<FavorMovie> queryBuilder = favorMovieDao.queryBuilder();
        Query<FavorMovie> query = queryBuilder.where(FavorMovieDao.Properties.VideoId.eq(videoId))
                .orderDesc(FavorMovieDao.Properties.ViewTime).build();
        List<FavorMovie> movies = query
                .forCurrentThread().list();
        if (movies != null && movies.size() > 0) {
            FavorMovie movie = movies.get(0);

            if (movie != null) {
                MyLog.d("TEST---getMovie videoid:" + movies.size());
                MyLog.d("TEST---getMovie url:" + movie.getLastPlayUrl());
                MyLog.d("TEST---getMovie time:" + movie.getLastViewJi());
            }

            return movie;
        }
        return null;

    }

    /**
     * Synchronized so the look-up-then-write sequence runs as one step per instance, and two saves
     * of an unseen id cannot both find no row and both insert. A null movie or an empty video id
     * makes it return without writing.
     */
    public synchronized void saveMovie(HistoryMovie movie) {

        if(movie==null){
            return;
        }

        if (TextUtils.isEmpty(movie.getVideoId())) {
            return;
        }

        QueryBuilder<HistoryMovie> queryBuilder = movieDao.queryBuilder();
        Query<HistoryMovie> query = queryBuilder.where(HistoryMovieDao.Properties.VideoId.eq(movie.getVideoId())).build();
        List<HistoryMovie> queries = query.forCurrentThread().list();
        // When rows already exist for this id, every one of them is overwritten with the incoming
        // fields rather than a new row being added.
        if (queries != null && queries.size() > 0) {

            for (HistoryMovie queryMovie : queries) {
                MyLog.d("TEST---saveMovie queryMovie:" + queryMovie);
                if (queryMovie != null) {
                    queryMovie.setImgUrl(movie.getImgUrl());
                    queryMovie.setTitle(movie.getTitle());
                    // ViewTime is always reset to now, which moves this entry to the top of the
                    // time-ordered lists and may move it into the today group.
                    queryMovie.setViewTime(DateUtil.getFormatTime(new Date()));

                    queryMovie.setLastViewJi(movie.getLastViewJi());
                    queryMovie.setLastPlayUrl(movie.getLastPlayUrl());

                    // Progress fields are copied only when positive, so a save carrying 0 keeps
                    // the stored value; for example, a stored lastViewTime of 120000 stays 120000
                    // if the incoming one is 0.
                    if (movie.getLastViewTime() > 0L) {
                        queryMovie.setLastViewTime(movie.getLastViewTime());
                    }

                    if (movie.getTotalTime() > 0L) {
                        queryMovie.setTotalTime(movie.getTotalTime());
                    }

                    queryMovie.setSource(movie.getSource());

                    // The user id is stamped only while logged in; rows saved while logged out
                    // keep a null id until updateMovies fills it.
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        queryMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    }

                    MyLog.d("TEST---111111111111");
                    MyLog.d("TEST---saveMovie:" + movie.getLastViewTime());
                    movieDao.update(queryMovie);
                } else {
                    MyLog.d("TEST---222222222222");
                    MyLog.d("TEST---saveMovie getImgUrl:" + movie.getImgUrl());
                    MyLog.d("TEST---saveMovie getLastPlayUrl:" + movie.getLastPlayUrl());
                    MyLog.d("TEST---saveMovie getLastViewTime:" + movie.getLastViewTime());
                    // A null element in the result list makes the incoming movie itself be saved;
                    // greenDAO save inserts or updates depending on whether the entity has a key.
                    movieDao.save(movie);
                }
            }
        } else {
            MyLog.d("TEST---33333333");
            // With no row for this id, the entity is written as given, including whatever ViewTime
            // and user id the caller set.
            movieDao.save(movie);
        }

    }


    /**
     * Favorites counterpart of saveMovie with the same rules: every row matching the id is
     * updated, positive progress values alone overwrite, and the movie is inserted when nothing
     * matches.
     */
    public synchronized void saveFavorMovie(FavorMovie movie) {
        Log.e("MovieService", "fsadfas133");
        if(movie==null){
            Log.e("MovieService", "fsadfas1");
            return;
        }


        if (TextUtils.isEmpty(movie.getVideoId())) {
            Log.e("MovieService", "fsadfas12");
            return;
        }

        QueryBuilder<FavorMovie> queryBuilder = favorMovieDao.queryBuilder();
        Query<FavorMovie> query = queryBuilder.where(FavorMovieDao.Properties.VideoId.eq(movie.getVideoId())).build();
        List<FavorMovie> queries = query.forCurrentThread().list();
        if (queries != null && queries.size() > 0) {

            for (FavorMovie queryMovie : queries) {
                MyLog.d("TEST---saveMovie queryMovie:" + queryMovie);
                if (queryMovie != null) {
                    queryMovie.setImgUrl(movie.getImgUrl());
                    queryMovie.setTitle(movie.getTitle());
                    queryMovie.setViewTime(DateUtil.getFormatTime(new Date()));

                    queryMovie.setLastViewJi(movie.getLastViewJi());
                    queryMovie.setLastPlayUrl(movie.getLastPlayUrl());

                    if (movie.getLastViewTime() > 0L) {
                        queryMovie.setLastViewTime(movie.getLastViewTime());
                    }

                    if (movie.getTotalTime() > 0L) {
                        queryMovie.setTotalTime(movie.getTotalTime());
                    }

                    queryMovie.setSource(movie.getSource());

                    if (AppInfoSPManager.getInstance().isLogined()) {
                        queryMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    }

                    MyLog.d("TEST---111111111111");
                    MyLog.d("TEST---saveMovie:" + movie.getLastViewTime());
                    favorMovieDao.update(queryMovie);
                } else {
                    MyLog.d("TEST---222222222222");
                    MyLog.d("TEST---saveMovie getImgUrl:" + movie.getImgUrl());
                    MyLog.d("TEST---saveMovie getLastPlayUrl:" + movie.getLastPlayUrl());
                    MyLog.d("TEST---saveMovie getLastViewTime:" + movie.getLastViewTime());
                    favorMovieDao.save(movie);
                }
            }
        } else {
            MyLog.d("TEST---33333333");
            favorMovieDao.save(movie);
        }

    }

    /**
     * Builds the grouped history list: a label entry, then that group's rows newest first, for
     * each non-empty group among today, the seven days before today, and earlier. With no rows at
     * all the result is an empty list.
     */
    public List<HistoryMovie> getAllMoviesByTime() {
        QueryBuilder<HistoryMovie> queryBuilder = movieDao.queryBuilder();


        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Formatting as yyyy-MM-dd HH:mm:ss and keeping the first ten characters leaves the date,
        // and appending midnight gives today's start; a time of 14:25:03 becomes 00:00:00 on the
        // same day. The bounds are text, so the ViewTime filters below compare strings.
        String day = f.format(cal.getTime());
        day = day.substring(0, 10) + " 00:00:00";
        MyLog.d("TEST----day:" + day);

        cal.setTime(new Date());
        // Subtracting seven days through the Calendar handles month and year boundaries before the
        // same midnight truncation is applied.
        cal.add(Calendar.DAY_OF_MONTH, -7);
        String sevenDay = f.format(cal.getTime());
        sevenDay = sevenDay.substring(0, 10) + " 00:00:00";
        MyLog.d("TEST----sevenDay:" + sevenDay);

        // First bound: ViewTime at or after today's midnight. Each of the three queries is capped
        // at 1000 rows.
        Query<HistoryMovie> query1 = queryBuilder.where(HistoryMovieDao.Properties.VideoId.isNotNull()
                , HistoryMovieDao.Properties.ViewTime.ge(day))
                .orderDesc(HistoryMovieDao.Properties.ViewTime)
                .limit(1000).build();
        List<HistoryMovie> allMovies = query1.forCurrentThread().list();


        // The ranges meet without overlap: this one is below today's midnight and at or above the
        // seven-day mark, so a row appears in at most one group.
        List<HistoryMovie> weekMovies = movieDao.queryBuilder()
                .where(HistoryMovieDao.Properties.VideoId.isNotNull()
                        , HistoryMovieDao.Properties.ViewTime.lt(day)
                        , HistoryMovieDao.Properties.ViewTime.ge(sevenDay))
                .orderDesc(HistoryMovieDao.Properties.ViewTime)
                .limit(1000).build().forCurrentThread().list();

        List<HistoryMovie> beforeMovies = movieDao.queryBuilder()
                .where(HistoryMovieDao.Properties.VideoId.isNotNull()
                        , HistoryMovieDao.Properties.ViewTime.lt(sevenDay))
                .orderDesc(HistoryMovieDao.Properties.ViewTime)
                .limit(1000).build().forCurrentThread().list();

        List<HistoryMovie> mMovies = new ArrayList<>();
        if (allMovies != null && allMovies.size() > 0) {
            // Label entries are built with the two-argument constructor and the value 1, and are
            // placed only in front of groups that returned rows.
            mMovies.add(new HistoryMovie("今天", 1));
            mMovies.addAll(allMovies);

        }
        if (weekMovies != null && weekMovies.size() > 0) {
            mMovies.add(new HistoryMovie("七天内", 1));
            mMovies.addAll(weekMovies);

        }
        if (beforeMovies != null && beforeMovies.size() > 0) {
            mMovies.add(new HistoryMovie("更早", 1));
            mMovies.addAll(beforeMovies);

        }

        return mMovies;

    }

    /**
     * Favorites version of getAllMoviesByTime with the same midnight bounds, three disjoint
     * ranges, 1000-row caps and label entries.
     */
    public List<FavorMovie> getAllFavorMoviesByTime() {
        QueryBuilder<FavorMovie> queryBuilder = favorMovieDao.queryBuilder();


        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        String day = f.format(cal.getTime());
        day = day.substring(0, 10) + " 00:00:00";
        MyLog.d("TEST----day:" + day);

        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, -7);
        String sevenDay = f.format(cal.getTime());
        sevenDay = sevenDay.substring(0, 10) + " 00:00:00";
        MyLog.d("TEST----sevenDay:" + sevenDay);

        Query<FavorMovie> query1 = queryBuilder.where(FavorMovieDao.Properties.VideoId.isNotNull()
                , FavorMovieDao.Properties.ViewTime.ge(day))
                .orderDesc(FavorMovieDao.Properties.ViewTime)
                .limit(1000).build();
        List<FavorMovie> allMovies = query1.forCurrentThread().list();


        List<FavorMovie> weekMovies = favorMovieDao.queryBuilder()
                .where(FavorMovieDao.Properties.VideoId.isNotNull()
                        , FavorMovieDao.Properties.ViewTime.lt(day)
                        , FavorMovieDao.Properties.ViewTime.ge(sevenDay))
                .orderDesc(FavorMovieDao.Properties.ViewTime)
                .limit(1000).build().forCurrentThread().list();

        List<FavorMovie> beforeMovies = favorMovieDao.queryBuilder()
                .where(FavorMovieDao.Properties.VideoId.isNotNull()
                        , FavorMovieDao.Properties.ViewTime.lt(sevenDay))
                .orderDesc(FavorMovieDao.Properties.ViewTime)
                .limit(1000).build().forCurrentThread().list();

        List<FavorMovie> mMovies = new ArrayList<>();
        if (allMovies != null && allMovies.size() > 0) {
            mMovies.add(new FavorMovie("今天", 1));
            mMovies.addAll(allMovies);

        }
        if (weekMovies != null && weekMovies.size() > 0) {
            mMovies.add(new FavorMovie("七天内", 1));
            mMovies.addAll(weekMovies);

        }
        if (beforeMovies != null && beforeMovies.size() > 0) {
            mMovies.add(new FavorMovie("更早", 1));
            mMovies.addAll(beforeMovies);

        }

        return mMovies;

    }

    /**
     * Returns up to 1000 history rows with a non-null video id, newest ViewTime first, with no
     * grouping or labels.
     */
    public List<HistoryMovie> getAllMovies() {
        QueryBuilder<HistoryMovie> queryBuilder = movieDao.queryBuilder();
        Query<HistoryMovie> query1 = queryBuilder.where(HistoryMovieDao.Properties.VideoId.isNotNull())
                .orderDesc(HistoryMovieDao.Properties.ViewTime)
                .limit(1000).build();
        return query1.forCurrentThread().list();

    }

    /**
     * Like getAllMovies but with the row cap taken from the caller.
     */
    public List<HistoryMovie> getAllMoviesLimit(int limit) {

        return movieDao.queryBuilder()
                .where(HistoryMovieDao.Properties.VideoId.isNotNull())
                .orderDesc(HistoryMovieDao.Properties.ViewTime)
                .limit(limit).build().forCurrentThread().list();

    }

    /**
     * Stamps the current user id on every history row whose UserId is null, which are the rows
     * saved while logged out. It should run once getUserId already returns the logged-in id, or
     * those rows receive whatever value it holds then.
     */
    public void updateMovies() {
        List<HistoryMovie> moviesBeforeLogin = movieDao.queryBuilder()
                .where(HistoryMovieDao.Properties.UserId.isNull())
                .build().forCurrentThread().list();
        if (moviesBeforeLogin != null && moviesBeforeLogin.size() > 0) {

            for (HistoryMovie movie : moviesBeforeLogin) {
                if (movie != null) {
                    if (TextUtils.isEmpty(movie.getUserId())) {
                        movie.setUserId(AppInfoSPManager.getInstance().getUserId());
                        movieDao.update(movie);
                    }
                }
            }
        }
    }

    /**
     * The movie must not be null, since its title is read before any check. Rows with an empty
     * video id are skipped; otherwise greenDAO deletes the row matching the entity's key.
     */
    public void deleteMovies(HistoryMovie movie) {
        MyLog.d("TEST-----deleteMovies:" + movie.getTitle());
        if (TextUtils.isEmpty(movie.getVideoId())) {
            return;
        }

        movieDao.delete(movie);

    }

    /**
     * Favorites counterpart of deleteMovies, with the same non-null requirement and empty-id skip.
     */
    public void deleteFavorMovies(FavorMovie movie) {
        MyLog.d("TEST-----deleteMovies:" + movie.getTitle());
        if (TextUtils.isEmpty(movie.getVideoId())) {
            return;
        }

        favorMovieDao.delete(movie);

    }

    /**
     * 删除收藏
     */
    public void deleteFavorMovies(String id) {
            // Deletes only the newest favorite for this id, as returned by getFavorMovie; other
            // rows with the same id stay. A missing or empty id leads to no delete.
            FavorMovie favorMovie = getFavorMovie(id);
            if (favorMovie == null) {
                return;
            }
            favorMovieDao.delete(favorMovie);

    }

    //查找收藏
    public FavorMovie getFavorById(String id) {
        // unique() returns null when nothing matches and throws a greenDAO exception when more
        // than one row has this id.
        FavorMovie result = favorMovieDao.queryBuilder().where(FavorMovieDao.Properties.VideoId.eq(id)).build().forCurrentThread().unique();
        return result;
    }


    //查找单个对象
    public HistoryMovie getVideoById(String id) {
        // Same single-row lookup on the history table: null when absent, an exception when the id
        // is stored in several rows.
        HistoryMovie result = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(id)).build().forCurrentThread().unique();
        return result;
    }
}
