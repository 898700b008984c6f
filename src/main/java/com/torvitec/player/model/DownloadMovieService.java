/*
 * Manages download records through two greenDAO DAOs behind a synchronized lazy singleton: one
 * table of per-video rows (DownloadMovie) and one of per-episode download rows
 * (DownloadMoviePlay). Episode queries split rows by downloadState into those below 2 and those
 * equal to 2. The progress and merge-flag updates touch only rows below 2. saveDownloadMovie and
 * saveMoviePlay insert only when no matching row exists. Video rows match on videoId plus the
 * fixed owner string "userid", and episode rows on episode number plus download URL. Each query is
 * built fresh and bound to the calling thread with forCurrentThread.
 */
package com.torvitec.player.model;

import android.content.Context;
import android.text.TextUtils;

import com.torvitec.player.App;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.dao.DownloadMovieDao;
import com.torvitec.player.dao.DownloadMoviePlayDao;
import com.torvitec.player.util.DateUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.ToastManager;

import java.util.Date;
import java.util.List;

public class DownloadMovieService {
    private static DownloadMovieService movieService;
    private Context context;
    private DownloadMovieDao movieDao;
    private DownloadMoviePlayDao moviePlayDao;

    private DownloadMovieService() {
    }

    /**
     * The synchronized static method makes creation and init run once. DBManager's session must be
     * usable on that first call.
     */
    public synchronized static DownloadMovieService getInstance() {
        if (movieService == null) {
            movieService = new DownloadMovieService();
            movieService.init(App.getContext());
        }

        return movieService;
    }

    public void init(Context context) {
        this.context = context;
        movieDao = DBManager.getInstance().getDaoSession().getDownloadMovieDao();
        moviePlayDao=DBManager.getInstance().getDaoSession().getDownloadMoviePlayDao();
    }

    public DownloadMoviePlayDao getMoviePlayDao(){
        return moviePlayDao;
    }

    /**
     * Rows with a non-null videoId and state below 2, oldest id first. The result is capped at
     * 1000 rows, so any beyond that are not returned.
     */
    public List<DownloadMoviePlay> getAllDownloadingMovies(){
        return moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.isNotNull()
                        ,DownloadMoviePlayDao.Properties.DownloadState.lt(2))
                .orderAsc(DownloadMoviePlayDao.Properties.Id)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    public List<DownloadMoviePlay> getAllDownloadedMovies(){
        return moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.isNotNull()
                        ,DownloadMoviePlayDao.Properties.DownloadState.eq(2))
                .orderAsc(DownloadMoviePlayDao.Properties.Id)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * Sets the merge flag on every row below state 2 with this videoId and episode number, one
     * update per row. Rows at state 2 are left unchanged.
     */
    public void updateDownloadMerFile(long videoId,int jishu,int isMergeFile){
        List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),DownloadMoviePlayDao.Properties.Jishu.eq(jishu)
                        ,DownloadMoviePlayDao.Properties.DownloadState.lt(2))
                .orderDesc(DownloadMoviePlayDao.Properties.Id)
                .build().forCurrentThread().list();
        for (DownloadMoviePlay play:downloadMoviePlays){

            play.setIsMergeFile(isMergeFile);
            moviePlayDao.update(play);
        }
    }

    /**
     * The query always runs, but nothing is written unless progress is positive. Progress 0 or
     * negative cannot overwrite a stored value, while progress 45 sets all matching rows below
     * state 2 to 45.
     */
    public void updateDownloadPregress(long videoId,int jishu,int progress){
        List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),DownloadMoviePlayDao.Properties.Jishu.eq(jishu)
                       ,DownloadMoviePlayDao.Properties.DownloadState.lt(2))
                .orderDesc(DownloadMoviePlayDao.Properties.Id)
                .build().forCurrentThread().list();
        if (progress>0){
            for (DownloadMoviePlay play:downloadMoviePlays){

                play.setDownloadProgress(progress);
                moviePlayDao.update(play);
            }
        }
    }

    /**
     * Returns the highest-id row at state 2 for this video and episode number, or null when there
     * is none.
     */
    public DownloadMoviePlay getDownloadMoviePlay(long videoId,int jishu){
        List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.DownloadState.eq(2)
                        ,DownloadMoviePlayDao.Properties.VideoId.eq(videoId),DownloadMoviePlayDao.Properties.Jishu.eq(jishu))
                .orderDesc(DownloadMoviePlayDao.Properties.Id)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
        if (downloadMoviePlays!=null &&downloadMoviePlays.size()>0){
            return downloadMoviePlays.get(0);
        }else {
            return null;
        }
    }

    /**
     * Rows at state 2 for one video, sorted by ascending episode number and capped at 1000.
     */
    public List<DownloadMoviePlay> getDownloadMoviePlays(String videoId){
        return moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.DownloadState.eq(2), DownloadMoviePlayDao.Properties.VideoId.eq(videoId))
                .orderAsc(DownloadMoviePlayDao.Properties.Jishu)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * Writes the video row and then the episode row as two separate updates, with no shared
     * transaction between them.
     */
    public void updateDownloadMovieStateRecord(DownloadMovie movie,DownloadMoviePlay play){
        updateDownloadMovieState(movie);
        updateDownloadMovieState(play);
    }

    private void updateDownloadMovieState(DownloadMovie movie){
        movieDao.update(movie);
    }
    public void updateDownloadMovieState(DownloadMoviePlay play){
        moviePlayDao.update(play);
    }

    /**
     * Removes every video row for this videoId owned by "userid", then the given episode row. The
     * video row goes even if other episode rows for that video remain.
     */
    public void deleteDownloadMovieStateRecord(String videoId,DownloadMoviePlay play){
        deleteDownloadMovie(videoId);
        deleteDownloadMoviePlay(play);
    }

    private void deleteDownloadMovie(String videoId){
        List<DownloadMovie> downloadMovies =movieDao.queryBuilder()
                .where(DownloadMovieDao.Properties.VideoId.eq(videoId),DownloadMovieDao.Properties.UserId.eq("userid"))
                .build()
                .forCurrentThread()
                .list();
        if (downloadMovies!=null&&downloadMovies.size()>0){
            for (DownloadMovie movie:downloadMovies){
                movieDao.delete(movie);
            }
        }

    }

    private void deleteDownloadMovie(DownloadMovie movie){
        movieDao.delete(movie);
    }

    public void deleteDownloadMoviePlay(DownloadMoviePlay downloadMoviePlay){
        moviePlayDao.delete(downloadMoviePlay);
    }

    /**
     * Returns early for a null detail or a negative videoId; videoId 0 passes. greenDAO's unique()
     * throws if more than one row matches. An existing row is not refreshed; only a missing one is
     * created.
     */
    public void saveDownloadMovie(final VideoDetail detail){
        if (detail==null||detail.getVideoId()<0){
            return;
        }
        MyLog.d("TEST---videoId:"+detail.getVideoId());
        DownloadMovie movie =movieDao.queryBuilder()
                .where(DownloadMovieDao.Properties.VideoId.eq(detail.getVideoId()),DownloadMovieDao.Properties.UserId.eq("userid"))
                .build()
                .forCurrentThread()
                .unique();

        if (movie==null){
            DownloadMovie download=new DownloadMovie();
            download.setVideoId(detail.getVideoId());
            download.setTitle(detail.getTitle());
            download.setType(detail.getType());
            download.setArea(detail.getArea());
            download.setYear(detail.getYear());
            download.setCategory(detail.getCategory());
            download.setIntroduction(detail.getIntroduction());
            download.setDirector(detail.getDirector());
            download.setActor(detail.getActor());
            download.setImgUrl(detail.getImgUrl());
            download.setUpdateText(detail.getUpdateText());
            download.setUserId("userid");
            // An empty playJson is skipped, leaving that column null rather than "".
            if (!TextUtils.isEmpty(detail.getPlayJson())){
                download.setPlayJson(detail.getPlayJson());
            }
            download.setDownloadUrl(detail.getDownloadUrl());
            MyLog.d("TEST---playjson:"+detail.getPlayJson());
            movieDao.insertOrReplace(download);

        }
    }


    public DownloadMovie getDownloadMovieInfo(String videoId) {
        MyLog.d("TEST---videoId:"+videoId);
        List<DownloadMovie> downloadMovies =movieDao.queryBuilder()
                .where(DownloadMovieDao.Properties.VideoId.eq(videoId),DownloadMovieDao.Properties.UserId.eq("userid"))
                .build()
                .forCurrentThread()
                .list();
        if (downloadMovies!=null&&downloadMovies.size()>0){
            return downloadMovies.get(0);
        }else {
            return null;
        }

    }


    /**
     * The duplicate check matches on episode number and download URL for any video, not on
     * videoId. When a match exists, a toast is shown and nothing is stored. A new row has no id,
     * so insertOrReplace adds an autoincrement row. Its downloadState stays 0, so it appears in
     * getAllDownloadingMovies.
     */
    public void saveMoviePlay(final VideoDetailPlay play,final int jishu,String title,String imgUrl,long videoId,long taskId,String filePath,int isKeyMovie){
        if (play ==null) return;
        List<DownloadMoviePlay> downloadMoviePlays =moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.isNotNull()
                        ,DownloadMoviePlayDao.Properties.Jishu.eq(jishu)
                        ,DownloadMoviePlayDao.Properties.DownloadUrl.eq(play.getDownloadUrl()))
                .orderDesc(DownloadMoviePlayDao.Properties.Id)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();

        if (downloadMoviePlays.size()>0){
            ToastManager.showToast("已经添加到下载列表了");
        }else {
            MyLog.d("TEST---play:"+play.getTitle());
            DownloadMoviePlay moviePlay=new DownloadMoviePlay();
            moviePlay.setVideoId(videoId);
            moviePlay.setEpisode(play.getEpisode());
            moviePlay.setPlayUrl(play.getPlayUrl());
            moviePlay.setSource(play.getSource());
            moviePlay.setDownloadTime(DateUtil.getFormatTime(new Date()));
            // The row's userId is filled from the play's ngVideoId, not from the "userid" owner
            // string used for video rows.
            moviePlay.setUserId(String.valueOf(play.getNgVideoId()));
            MyLog.d("TEST-----haha jishu:"+jishu);
            moviePlay.setJishu(jishu);
            moviePlay.setTitle(title);
            moviePlay.setImgUrl(imgUrl);
            moviePlay.setDownloadUrl(play.getDownloadUrl());
            moviePlay.setDownloadProgress(play.getDownloadProgress());
            moviePlay.setTaskId(taskId);
            moviePlay.setFilePath(filePath);
            moviePlay.setIsKeyMovie(isKeyMovie);

            moviePlayDao.insertOrReplace(moviePlay);

        }

    }

    /**
     * All episode rows for a video regardless of state, highest id first, capped at 1000.
     */
    public List<DownloadMoviePlay> getMovieDownloadPlays(long videoId) {
        return moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId))
                .orderDesc(DownloadMoviePlayDao.Properties.Id)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * Returns the first row listed for this taskId, with no explicit ordering when several share
     * it, or null when none match.
     */
    public DownloadMoviePlay getMovieDownloadPlaysByTaskId(long taskId) {
        List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao.queryBuilder()
                .where(DownloadMoviePlayDao.Properties.TaskId.eq(taskId))
                .build()
                .forCurrentThread()
                .list();
        if (downloadMoviePlays!=null &&downloadMoviePlays.size()>0){
            return downloadMoviePlays.get(0);
        }else {
            return null;
        }
    }
}
