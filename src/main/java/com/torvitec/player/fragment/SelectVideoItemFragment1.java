/*
 * Shows the episode grid for the TV player in a bottom sheet. Only a position comes through
 * newInstance; the episode list comes from a sticky TvVideoDetailPlay on the default EventBus,
 * which handleIntent reads and then removes. initUI either marks the entry at selectPos in that
 * list, or, when the first entry's id is -188, rebuilds the list from DownloadMovieService records
 * with play URLs on the local M3U8HttpServer. Tapping an episode posts a TvVideoPlayer event and
 * leaves the sheet open; swiping it to hidden or tapping the close icon dismisses it.
 */
package com.torvitec.player.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.server.M3U8HttpServer;
import com.torvitec.player.R;
import com.torvitec.player.adapter.SelectVideoItemAdapter1;
import com.torvitec.player.bean.TvVideoDetailPlay;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.event.TvVideoPlayer;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.SpacesItemRightBottomDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoItemFragment1 extends BottomSheetDialogFragment
    implements SelectVideoItemAdapter1.OnButtonClickListener {

  private int selectPos;
  private View view;

  /**
   * Starts as an empty list so that initUI's isEmpty check still works when there were no
   * arguments or no sticky event.
   */
  private List<VideoDetailPlay> plays = new ArrayList<>();

  private SelectVideoItemAdapter1 adapter;

  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.recycleView)
  RecyclerView recyclerView;
  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.fl_select_video_item)
  FrameLayout flSelectVideoItem;

  private BottomSheetBehavior<View> mBottomSheetBehavior;

  /**
   * Only the position travels in the arguments. The caller must post a sticky TvVideoDetailPlay
   * before the view is created, or the sheet dismisses itself.
   */
  public static SelectVideoItemFragment1 newInstance(int selectPos) {
    SelectVideoItemFragment1 fragment = new SelectVideoItemFragment1();
    Bundle bundle = new Bundle();
    bundle.putInt("selectPos", selectPos);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      bottomSheet.getLayoutParams().height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
    }

    final View view = getView();
    view.post(new Runnable() {
      @Override public void run() {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params =
            (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        mBottomSheetBehavior = (BottomSheetBehavior) behavior;
        // No setHideable call is made here; the callback below dismisses the fragment when the
        // sheet reaches STATE_HIDDEN.
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        getActivity().getWindowManager().getDefaultDisplay();
        int peekHeight =
            DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
        mBottomSheetBehavior.setPeekHeight(peekHeight);
      }
    });
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
          // A swipe to hidden becomes a full dismiss of the dialog fragment.
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismissAllowingStateLoss();
          }
        }

        @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
      };

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_select_video_item, container, false);
    ButterKnife.bind(this, view);

    handleIntent();

    initUI();

    return view;
  }

  private void handleIntent() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      selectPos = bundle.getInt("selectPos");
      // The sticky event is consumed once and then removed, so a later recreation of the view
      // finds none and dismisses.
      TvVideoDetailPlay play = EventBus.getDefault().getStickyEvent(TvVideoDetailPlay.class);
      if (play == null) {
        // Dismissing does not stop onCreateView: initUI still runs with the empty starting list
        // and only applies the theme.
        dismissAllowingStateLoss();
        return;
      }
      plays = play.getPlays();
      EventBus.getDefault().removeStickyEvent(play);
    }
  }

  private void initUI() {
    tvName.setText("选集");

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addItemDecoration(
        new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(), 10)));
    if (plays.isEmpty()) {
      initThemeUi();
      return;
    }
    // An id of -188 on the first entry selects the branch that rebuilds from downloads. Otherwise
    // selectPos is used directly as an index into the supplied list and must be in range.
    if (plays.get(0).getId() != -188L) {
      for (int i = 0; i < plays.size(); i++) {
        plays.get(i).setSelected(0);
      }
      plays.get(selectPos).setSelected(1);
      adapter = new SelectVideoItemAdapter1(getActivity(), plays);
      adapter.lastVideoPlay = plays.get(selectPos);
      adapter.setItemClickListener(this);
      recyclerView.setAdapter(adapter);
    } else {
      // downloaded episodes: build the list from local files
      List<DownloadMoviePlay> downloadMoviePlays =
          DownloadMovieService.getInstance().getDownloadMoviePlays("" + plays.get(0).getVideoId());
      plays = new ArrayList<>();
      int i = 0;
      int iTemp = 0;
      for (DownloadMoviePlay downloadMoviePlay : downloadMoviePlays) {
        VideoDetailPlay play = new VideoDetailPlay();
        play.setId(downloadMoviePlay.getId());
        play.setSource(0);
        play.setEpisode(downloadMoviePlay.getEpisode());
        play.setDownloadUrl(downloadMoviePlay.getDownloadUrl());
        // The record's file path is turned into an http URL on the loopback server, so the player
        // fetches the downloaded file over HTTP.
        play.setPlayUrl(createLocalHttpUrl(downloadMoviePlay.getFilePath()));
        play.setVideoId(downloadMoviePlay.getVideoId());
        play.setTitle(downloadMoviePlay.getTitle());
        play.setDownloadedJi(downloadMoviePlay.getJishu());
        plays.add(play);

        // In this branch selectPos is matched against jishu, not used as an index. If nothing
        // matches, the first entry is selected. If there are no records, nothing is selected.
        if (downloadMoviePlay.getJishu() == selectPos) {
          iTemp = i;
        }
        i++;
      }

      adapter = new SelectVideoItemAdapter1(getActivity(), plays);
      if (!plays.isEmpty()) {
        plays.get(iTemp).setSelected(1);
        adapter.lastVideoPlay = plays.get(iTemp);
      }
      adapter.setItemClickListener(this);
      recyclerView.setAdapter(adapter);
    }
    initThemeUi();
  }

  /**
   * Directory of the most recent file passed to createLocalHttpUrl, ending in a slash; each call
   * overwrites it.
   */
  public String filesDir = null;

  public String createLocalHttpUrl(String originalFileName) {
    Uri fileUri = Uri.parse(originalFileName);
    String fileName;
    // A string that has a scheme is used whole; for a bare path, the path part of the parsed Uri
    // is used.
    if (fileUri.getScheme() != null) {
      fileName = fileUri.toString();
    } else {
      fileName = fileUri.getPath();
    }
    if (fileName == null) return null;
    int index = fileName.lastIndexOf('/');
    filesDir = fileName.substring(0, index + 1);
    AppUtil.getLocalIpStr(getContext());
    return String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, fileName);
  }

  @OnClick(R.id.iv_close) public void onClickItemMore() {
    dismissAllowingStateLoss();
  }

  /**
   * Forwards the tap together with the item's downloaded episode number. The sheet stays open, so
   * further picks post further events.
   */
  @Override public void onBtnClick(int selectPos, VideoDetailPlay play) {
    MyLog.d("TEST----btnclick-item:" + selectPos);
    TvVideoPlayer event = new TvVideoPlayer();
    event.selectPos = selectPos;
    event.play = play;
    event.downloadedJi = play.getDownloadedJi();
    EventBus.getDefault().post(event);
  }

  /**
   * Called from both exits of initUI, so the white theme is applied even when the list is empty.
   */
  private void initThemeUi() {
    // white theme
    if (App.theme == 1) {
      flSelectVideoItem.setBackgroundColor(getResources().getColor(R.color.white));
      tvName.setTextColor(Color.BLACK);
      ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
    }
  }
}
