package com.torvitec.player.model;

import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.bean.VideoDetailPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private static HistoryMovie watched(String videoId, int ji, long time) {
        HistoryMovie movie = new HistoryMovie();
        movie.setVideoId(videoId);
        movie.setTitle("长安食肆");
        movie.setLastViewJi(ji);
        movie.setLastViewTime(time);
        return movie;
    }

    @Test
    public void historyIsOneRowPerTitleGroupedUnderToday() {
        MovieService service = MovieService.getInstance();
        service.saveMovie(watched("5", 2, 1000));
        service.saveMovie(watched("5", 3, 0));

        HistoryMovie saved = service.getMovie("5");
        assertEquals(3, saved.getLastViewJi());
        assertEquals(1000, saved.getLastViewTime());
        List<HistoryMovie> grouped = service.getAllMoviesByTime();
        assertEquals("今天", grouped.get(0).getTitle());
        assertEquals(1, grouped.get(0).getType());
        assertEquals(2, grouped.get(grouped.indexOf(saved)).getType());

        service.deleteMovies(saved);
        assertNull(service.getMovie("5"));
    }

    @Test
    public void downloadKeepsTheTitleOnceAndItsEpisodeUntilFinished() {
        VideoDetail detail = new VideoDetail();
        detail.setVideoId(6);
        detail.setTitle("二十九楼");
        detail.setDownloadUrl("http://cdn.player.example/hls/6/1/index.m3u8");
        DownloadMovieService service = DownloadMovieService.getInstance();
        service.saveDownloadMovie(detail);
        service.saveDownloadMovie(detail);
        assertEquals(1, DBManager.getInstance().getDaoSession().getDownloadMovieDao().count());
        assertEquals("二十九楼", service.getDownloadMovieInfo("6").getTitle());

        VideoDetailPlay play = new VideoDetailPlay();
        play.setEpisode(1);
        play.setDownloadUrl(detail.getDownloadUrl());
        service.saveMoviePlay(play, 0, "二十九楼", null, 6, 77, "/sdcard/6-1", 0);
        service.updateDownloadPregress(6, 0, 40);
        assertNull(service.getDownloadMoviePlay(6, 0));
        DownloadMoviePlay downloading = service.getMovieDownloadPlaysByTaskId(77);
        assertEquals(40, downloading.getDownloadProgress());

        downloading.setDownloadState(2);
        service.updateDownloadMovieState(downloading);
        assertEquals("/sdcard/6-1", service.getDownloadMoviePlay(6, 0).getFilePath());
        assertTrue(service.getAllDownloadedMovies().contains(downloading));
    }
}
