package com.torvitec.player.fragment;

import androidx.fragment.app.Fragment;

import com.torvitec.player.R;
import com.torvitec.player.util.LoadingDialogUtil;
import com.torvitec.player.util.ToastManager;

/**
 * Base of the player's pages: toast and loading dialog helpers on the hosting activity.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        ToastManager.showToast(msg);
    }

    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(getActivity(), getString(R.string.str_loading));
    }

    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog(getActivity());
    }
}
