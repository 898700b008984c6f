/*
 * Base for fragment-hosted dialogs that builds a themed Dialog from optional arguments and gets
 * its content view from subclasses through a small Builder. onCreateDialog applies touch-outside
 * cancelling, gravity, animation and a vertical offset from the arguments, and registers this
 * fragment as the show listener. onCreateView hands a fresh Builder to the abstract build method
 * and returns the view set on it. Subclass Rx subscriptions go into a shared CompositeSubscription
 * that onDestroy unsubscribes.
 */
package com.torvitec.player.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torvitec.player.R;
import com.torvitec.player.fragment.IDialogViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private OnDialogDismissListener onDialogDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        Bundle args = getArguments();
        if (args != null) {
            // A missing "cancelable_oto" key reads as false, so outside touches do not cancel
            // unless the caller sets it to true.
            dialog.setCanceledOnTouchOutside(args.getBoolean("cancelable_oto"));
            // Falls back to Gravity.CENTER when the key is absent.
            dialog.getWindow().setGravity(args.getInt("arg_dialog_gravity", Gravity.CENTER));
            //设置弹框进入退出动画
            dialog.getWindow().getAttributes().windowAnimations = R.style.ScaleAnimation;
            int y = args.getInt("window_attributes_y", 0);
            // Zero means no offset, so the window attributes are rewritten only for a non-zero y;
            // an explicit 0 behaves like an absent key.
            if (y != 0) {
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.y = y;
                dialog.getWindow().setAttributes(attributes);
            }
        }
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_style;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create returns null when the subclass never calls setView.
        return build(new Builder(getActivity(), inflater, container)).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    protected List<IDialogViewClickListener> getDialogViewClickListeners() {
        return this.getDialogViewListeners(IDialogViewClickListener.class);
    }

    /**
     * Collects at most two listeners of the requested type: the target fragment first, then the
     * host activity, each added only if its runtime class is assignable to clazz. Those
     * isAssignableFrom checks back the unchecked casts. The list is read-only and is empty when
     * neither matches.
     */
    protected <T> List<T> getDialogViewListeners(Class<T> clazz) {
        Fragment targetFragment = getTargetFragment();
        List<T> listeners = new ArrayList<>(2);

        if (targetFragment != null && clazz.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T) targetFragment);
        }
        if (getActivity() != null && clazz.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }
        return Collections.unmodifiableList(listeners);
    }

    protected abstract Builder build(Builder builder);

    /**
     * Holds the inflater for build and the single view a subclass picks as dialog content.
     */
    public static class Builder {
        private final LayoutInflater mInflater;
        private final Context mContext;

        private View mView;

        public Builder(Context context, LayoutInflater inflater, ViewGroup container) {
            mContext = context;
            mInflater = inflater;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public LayoutInflater getInflater() {
            return mInflater;
        }

        public View create() {
            return mView;
        }

        /**
         * A null text hides the TextView with GONE, so it takes no layout space, instead of
         * showing empty text.
         */
        private void set(TextView view, CharSequence charSequence, Typeface font) {
            if (charSequence != null) {
                view.setText(charSequence);
                view.setTypeface(font);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.onDialogDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
