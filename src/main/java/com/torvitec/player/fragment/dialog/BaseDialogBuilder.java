/*
 * Base for fluent builders that show a BaseDialogFragment subclass. Subclasses supply the argument
 * bundle and return themselves from self(), so chained setters keep the subclass type. show()
 * creates the fragment by class name with those arguments, then adds the outside-touch flag and
 * cancelability. It adds the fragment under the tag and commits while allowing state loss. The
 * created fragment is also kept in baseDialogFragment.
 */
package com.torvitec.player.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    /**
     * 设置 外部点击dialog
     *
     * @return BuilderClass
     */
    public T setCancelableOnTouchOutside(boolean cancelable) {
        // Only true changes mCancelable. Calling setCancelable(false) and then
        // setCancelableOnTouchOutside(true) ends with the dialog cancelable, while the reverse
        // order leaves it not cancelable.
        mCancelableOnTouchOutside = cancelable;

        // 如果外部点击可以撤销dialog 则默认撤销dialog可以撤销
        if (cancelable) {
            mCancelable = cancelable;
        }
        return self();
    }

    /**
     * 设置 撤销dialog
     *
     * @return BuilderClass
     */
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    /**
     * 设置Dialog的TAG
     *
     * @return BuilderClass
     */
    public T setTag(String tag) {
        mTag = tag;
        return self();
    }

    private String mTag;

    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelable = true;

    protected final Context mContext;
    protected final FragmentManager mFragmentManager;

    protected final Class<? extends BaseDialogFragment> mClass;

    public static final String ARG_DIALOG_GRAVITY = "arg_dialog_gravity";
    public static final String WINDOW_ATTRIBUTES_Y = "window_attributes_y";
    public static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    public BaseDialogFragment baseDialogFragment;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager,
                             Class<? extends BaseDialogFragment> cls) {
        mFragmentManager = fragmentManager;

        // Storing the application context keeps the builder from holding an Activity reference.
        mContext = context.getApplicationContext();

        mClass = cls;
    }

    /**
     * 准备传入的参数
     */
    protected abstract Bundle prepareArguments();

    /**
     * 返回自对象
     */
    protected abstract T self();

    private BaseDialogFragment create() {
        Bundle args;
        // When it returns a bundle, prepareArguments() runs twice and only the second result is
        // used.
        if (prepareArguments() == null) {
            args = new Bundle();
        } else {
            args = prepareArguments();
        }

        BaseDialogFragment dialog = (BaseDialogFragment) Fragment.instantiate(mContext,
                mClass.getName(), args);

        // This is written after instantiation, into the same Bundle the fragment received as its
        // arguments, so the fragment can still read it.
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);

        dialog.setCancelable(mCancelable);

        baseDialogFragment = dialog;
        return dialog;
    }

    /**
     * 显示DialogFragment
     *
     * @return DialogFragment实例
     */
    public DialogFragment show() {
        BaseDialogFragment dialog = null;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        dialog = create();
        ft.add(dialog, mTag);
        // Allowing state loss means showing after the host has saved its state does not throw, but
        // the dialog may not come back when that state is restored.
        ft.commitAllowingStateLoss();
        return dialog;
    }
}
