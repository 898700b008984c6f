/*
 * Runs RestartSplashActivity.showInit only when storage read, storage write and phone-state
 * permissions are held. showInitWithPermissionCheck calls it directly when they are granted;
 * otherwise it shows a rationale or asks the system. The system's answer comes back through
 * onRequestPermissionsResult under request code 0, which sends it on to showInit, onInitDenied or
 * onInitNeverAskAgain.
 */
package com.torvitec.player.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RestartSplashActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWINIT = 0;

    private static final String[] PERMISSION_SHOWINIT = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private RestartSplashActivityPermissionsDispatcher() {
    }

    /**
     * A rationale is shown when the library reports one is due for these permissions; otherwise
     * the request goes straight to the system dialog.
     */
    static void showInitWithPermissionCheck(RestartSplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
            target.showInit();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                target.showRationaleForInit(new RestartSplashActivityShowInitPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
            }
        }
    }

    static void onRequestPermissionsResult(RestartSplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWINIT:
                // Every entry must be granted. After a denial, no rationale flag means the user
                // chose never ask again, so the settings-style dialog is used.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showInit();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                        target.onInitNeverAskAgain();
                    } else {
                        target.onInitDenied();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity through a weak reference so that a pending dialog does not keep a
     * destroyed activity alive; both actions do nothing once the activity is gone.
     */
    private static final class RestartSplashActivityShowInitPermissionRequest implements PermissionRequest {
        private final WeakReference<RestartSplashActivity> weakTarget;

        private RestartSplashActivityShowInitPermissionRequest(RestartSplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RestartSplashActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
        }

        @Override
        public void cancel() {
            RestartSplashActivity target = weakTarget.get();
            if (target == null) return;
            target.onInitDenied();
        }
    }
}
