/*
 * Shows the two permission guide dialogs used with PermissionsDispatcher and handles their button
 * presses. The rationale dialog resumes the pending PermissionRequest on OK. The never-ask-again
 * dialog sends the user to the system app-details screen on OK and then runs an
 * OpenSettingCallback. Each public method is a thin wrapper that only picks a boolean; when it is
 * true, closing either guide dialog opens a confirm dialog, whose OK finishes the Activity and
 * whose cancel shows the same guide dialog again.
 */
package com.torvitec.player.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.permission.bean.PermissionGroup;
import com.torvitec.player.permission.dialog.PermissionGuardDialog;
import com.torvitec.player.permission.dialog.PermissionGuardNeverAskAgainDialog;
import com.torvitec.player.permission.dialog.PermissionGuardShowRationaleDialog;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class PermissionGuardDialogUtil {
    /**
     * 显示权限说明弹窗(点击取消之后不做其他关闭权限的操作)
     */
    public static void showRationaleDialog(final Activity activity, final PermissionRequest request, List<PermissionGroup> permissionGroups) {
        showRationaleDialogIsquitApp(activity, request, permissionGroups, false);
    }

    /**
     * 显示权限说明弹窗(点击取消显示Cancel confirm 弹窗 画面本身关闭)
     */
    public static void showRationaleDialogCancelQuitApp(final Activity activity, final PermissionRequest request, List<PermissionGroup> permissionGroups) {
        showRationaleDialogIsquitApp(activity, request, permissionGroups, true);

    }

    /**
     * Builds and shows the rationale dialog in one step; the returned instance is already showing,
     * and the public wrappers ignore it.
     */
    private static PermissionGuardDialog showRationaleDialogIsquitApp(final Activity activity, final PermissionRequest request, List<PermissionGroup> permissionGroups, boolean isQuitApp) {
        final PermissionGuardDialog permissionGuardDialog = new PermissionGuardShowRationaleDialog(activity, permissionGroups, new PermissionGuardDialog.OnOkClickListener() {
            @Override
            public void onOkClick(PermissionGuardDialog dialog) {
                // proceed() lets PermissionsDispatcher go on to the system permission prompt; it
                // runs before the dismiss, so the request continues even when dialog is null.
                request.proceed();

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, new PermissionGuardDialog.OnCloseClickListener() {
            @Override
            public void onCancelClick(PermissionGuardDialog dialog) {
                // Cancel only dismisses here; the PermissionRequest is not touched on this path,
                // so with the flag false nothing else happens.
                dialog.dismiss();

                //isQuitApp为true表示弹窗取消之后退出App
                if (isQuitApp) {
                    // The dismissed dialog is handed on so that the confirm dialog's cancel button
                    // can show it again.
                    openConfirmDialog(activity, dialog);
                }
            }
        });

        permissionGuardDialog.show();

        return permissionGuardDialog;
    }

    /**
     * 显示权限选中不再请求说明弹窗（点击取消之后不做其他的权限关闭操作）
     */
    public static void showNeverAskAgainDialog(final Activity activity, List<PermissionGroup> permissionGroups) {
        showNeverAskAgainDialogIsquitApp(activity, permissionGroups, false, null);
    }

    /**
     * 显示权限选中不再请求说明弹窗（点击取消之后show Cancel Confirm弹窗确认是否退出当前画面）
     */
    public static void showNeverAskAgainDialogCancelQuitApp(final Activity activity, List<PermissionGroup> permissionGroups, final OpenSettingCallback callback) {
        showNeverAskAgainDialogIsquitApp(activity, permissionGroups, true, callback);
    }

    private static PermissionGuardDialog showNeverAskAgainDialogIsquitApp(final Activity activity, List<PermissionGroup> permissionGroups, boolean
            isQuitApp, final OpenSettingCallback callback) {
        final PermissionGuardDialog permissionGuardDialog = new PermissionGuardNeverAskAgainDialog(activity, permissionGroups, new PermissionGuardDialog.OnOkClickListener() {
            @Override
            public void onOkClick(PermissionGuardDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Settings opens only after the guide is dismissed, so the guide is not showing
                // when the user comes back.
                openSettingActivity(activity);

                // Runs as soon as startActivity returns, which is before the user has changed
                // anything on the settings screen.
                if (callback != null) {
                    callback.callback();
                }
            }
        }, new PermissionGuardDialog.OnCloseClickListener() {
            @Override
            public void onCancelClick(PermissionGuardDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                //isQuitApp为true表示弹窗取消之后退出App
                if (isQuitApp) {
                    // Same flow as the rationale dialog: the confirm dialog can bring this
                    // dismissed dialog back.
                    openConfirmDialog(activity, dialog);
                }
            }
        });

        permissionGuardDialog.show();

        return permissionGuardDialog;
    }

    /**
     * 打开确认提示框的弹窗
     */
    private static void openConfirmDialog(final Activity activity, final Dialog permissionDialog) {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(activity);
        // The confirm layout must contain tv_title, btn_cancel and btn_ok; the title text is set
        // from code.
        View view = View.inflate(activity, R.layout.dialog_permission_guard_confirm, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_permission_confirm);
        final Dialog contentDialog = new Dialog(activity);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the confirm and shows the guide dialog again, which returns the
                // user to the same choice; with a null permissionDialog it only closes the
                // confirm.
                contentDialog.dismiss();
                if (permissionDialog != null) {
                    permissionDialog.show();
                }
            }
        });
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK ends the host Activity, which is the quit path that the flag enables.
                activity.finish();
            }
        });
        contentDialog.setContentView(view);
        // A transparent background with full width and wrapped height matches the guide dialogs'
        // own window setup.
        if (contentDialog.getWindow() != null) {
            contentDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            contentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentDialog.show();
    }

    private static void openSettingActivity(Context context) {
        //跳转到应用详情
        Intent goPermission = new Intent();
        goPermission.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:<this app's package>" Uri tells ACTION_APPLICATION_DETAILS_SETTINGS which
        // app's detail page to open.
        goPermission.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(goPermission);
    }

    /**
     * Hook run after the app-details screen is launched; showNeverAskAgainDialog passes null, so
     * only the QuitApp variant can supply one.
     */
    public interface OpenSettingCallback {
        void callback();
    }
}
