/*
 * Creates a ConfirmCancelFavorFragment whose argument Bundle holds the videoId string and the
 * HomeMovie under DATA; the fragment reads videoId back under the same "videoId" key.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;

import com.torvitec.player.bean.HomeMovie;

/**
 * Builder for {@link ConfirmCancelFavorFragment}.
 */
public class ConfirmCancelFavorBuilder {

  public static final String DATA = "data";

  public ConfirmCancelFavorFragment buildDialog(String videoId, HomeMovie data) {

    ConfirmCancelFavorFragment fragment = new ConfirmCancelFavorFragment();

    Bundle args = new Bundle();
    args.putString("videoId", videoId);
    // HomeMovie goes in through putSerializable, so it must be Serializable.
    args.putSerializable(DATA, data);
    fragment.setArguments(args);

    return fragment;
  }

}
