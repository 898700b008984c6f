/*
 * Shows a bottom-sheet dialog with a five-column grid of episodes, built from a position, a
 * serializable list and a title passed in through newInstance. onCreateView binds the views,
 * handleIntent copies those arguments into fields, and initUI marks the entry at selectPos as
 * selected (none when it is negative) before giving the list to the adapter. onStart then
 * stretches the sheet to full height and configures its BottomSheetBehavior in a posted runnable.
 * Tapping an episode posts a VideoPlayEvent1 on the default EventBus and closes the sheet; the
 * close icon closes it too.
 */
package com.torvitec.player.fragment;

import android.app.Dialog;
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
import com.torvitec.player.R;
import com.torvitec.player.adapter.SelectVideoItemAdapterPortrait;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.event.VideoPlayEvent1;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.SpacesItemRightBottomDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoItemFragment extends BottomSheetDialogFragment
    implements SelectVideoItemAdapterPortrait.OnButtonClickListener {

  /**
   * Index into plays of the episode to highlight; a negative value highlights nothing and skips
   * the initial scroll.
   */
  private int selectPos;
  private View view;

  private List<VideoDetailPlay> plays;

  private SelectVideoItemAdapterPortrait adapter;

  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.recycleView)
  RecyclerView recyclerView;
  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.fl_select_video_item)
  FrameLayout flSelectVideoItem;

  /**
   * Assigned only inside the runnable posted from onStart, in the same step that registers the
   * callback below, so the callback never sees it unset.
   */
  private BottomSheetBehavior<View> mBottomSheetBehavior;
  private String title;

  /**
   * The list is passed as an ArrayList because Bundle.putSerializable needs a Serializable value;
   * handleIntent reads these three keys back under the same names.
   */
  public static SelectVideoItemFragment newInstance(int selectPos,
      ArrayList<VideoDetailPlay> plays, String title) {
    SelectVideoItemFragment fragment = new SelectVideoItemFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("selectPos", selectPos);
    bundle.putSerializable("plays", plays);
    bundle.putString("title", title);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyLog.d("TEST---SelectVideoItemFragment oncreate");
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Sets the enter and exit animation style of the dialog window once the host activity exists.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // design_bottom_sheet is the container the material bottom-sheet dialog places the content
      // in; making it MATCH_PARENT lets the sheet reach full screen height.
      View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      bottomSheet.getLayoutParams().height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
    }

    final View view = getView();
    // Posted so it runs after the current pass, when the content view sits inside that container
    // and the container's CoordinatorLayout params carry the behavior.
    view.post(new Runnable() {
      @Override public void run() {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params =
            (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        mBottomSheetBehavior = (BottomSheetBehavior) behavior;
        // With hiding turned off, the sheet cannot be swiped away to the hidden state; it closes
        // through the close icon or an episode tap.
        mBottomSheetBehavior.setHideable(false);
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        getActivity().getWindowManager().getDefaultDisplay();
        // Peek height is the screen height minus 200dp: on a 1920px screen where dip2px returns
        // 600 for 200dp, the sheet peeks at 1320px.
        int peekHeight =
            DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
        mBottomSheetBehavior.setPeekHeight(peekHeight);
      }
    });
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
          MyLog.d("TEST------newState:" + newState);
          // Every drag is turned straight into STATE_EXPANDED, so the user cannot pull the sheet
          // down by dragging.
          if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
      // Unchecked cast of the Serializable stored by newInstance; without arguments, plays stays
      // null.
      plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");

      title = bundle.getString("title");
    }
  }

  private void initUI() {
    tvName.setText(title);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addItemDecoration(
        new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(), 10)));
    // Resets every entry's selected flag so that only the entry at selectPos ends up set to 1.
    for (int i = 0; i < plays.size(); i++) {
      plays.get(i).setSelected(0);
    }
    // A non-negative selectPos must be a valid index: the adapter's lastVideoPlay is seeded with
    // that entry and the grid scrolls to it.
    if (selectPos >= 0) {
      plays.get(selectPos).setSelected(1);
      adapter = new SelectVideoItemAdapterPortrait(getActivity(), plays);
      adapter.lastVideoPlay = plays.get(selectPos);
      adapter.setItemClickListener(this);
      recyclerView.setAdapter(adapter);
      recyclerView.scrollToPosition(selectPos);
    } else {
      adapter = new SelectVideoItemAdapterPortrait(getActivity(), plays);
      adapter.setItemClickListener(this);
      recyclerView.setAdapter(adapter);
    }

    // white theme
    if (App.theme == 1) {
      // Theme value 1 switches to a white background, black title text and the matching close
      // icon; other values keep the colours from the layout.
      flSelectVideoItem.setBackgroundColor(getResources().getColor(R.color.white));
      ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
      tvName.setTextColor(getResources().getColor(R.color.black));
    }
  }

  @OnClick(R.id.iv_close) public void onClickItemMore() {
    dismissAllowingStateLoss();
  }

  /**
   * Called by the adapter when an episode cell is tapped. The event carries both the position and
   * its VideoDetailPlay, so subscribers need not look anything up in the list. The sheet then
   * closes without needing saved state.
   */
  @Override public void onBtnClick(int selectPos, VideoDetailPlay play) {
    MyLog.d("TEST----btnclick-item:" + selectPos);
    VideoPlayEvent1 event = new VideoPlayEvent1();
    event.selectPos = selectPos;
    event.play = play;
    EventBus.getDefault().post(event);
    dismissAllowingStateLoss();
  }
}
