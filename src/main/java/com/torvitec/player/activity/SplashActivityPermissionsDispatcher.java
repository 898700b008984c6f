/*
 * Runs the permission flow for SplashActivity: external storage read/write and phone state must
 * all be granted before showInit runs. It either calls showInit at once, shows the activity's
 * rationale dialog with a pending request, or asks the system directly. It then routes the
 * system's answer back to showInit, onInitDenied or onInitNeverAskAgain.
 */
package com.torvitec.player.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_SHOWINIT = 1;

    private static final String[] PERMISSION_SHOWINIT = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void showInitWithPermissionCheck(@NonNull SplashActivity target) {
        // Succeeds only when every one of the three permissions is held.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
            target.showInit();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                target.showRationaleForInit(new SplashActivityShowInitPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull SplashActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWINIT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showInit();
                } else {
                    // After a denial, no rationale means the user chose never ask again, so the
                    // settings dialog is shown instead of asking again.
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
     * Pending request given to the rationale dialog. It holds the activity weakly so a dialog left
     * open does not keep a destroyed activity alive, and both actions do nothing once it has been
     * collected.
     */
    private static final class SplashActivityShowInitPermissionRequest implements PermissionRequest {
        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityShowInitPermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<SplashActivity>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding asks the system with the same code, so the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
        }

        @Override
        public void cancel() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.onInitDenied();
        }
    }
}
