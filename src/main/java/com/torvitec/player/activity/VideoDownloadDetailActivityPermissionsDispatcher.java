/*
 * Runs VideoDownloadDetailActivity's showInit only once fine location, coarse location and audio
 * recording are all granted. showInitWithPermissionCheck calls showInit directly, hands the
 * activity a request object so it can explain first, or asks the system using request code 3. The
 * activity must pass its permission results to onRequestPermissionsResult here. That method routes
 * them to showInit, onInitDenied or onInitNeverAskAgain.
 */
package com.torvitec.player.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDownloadDetailActivityPermissionsDispatcher {
  /**
   * Must match the code checked in onRequestPermissionsResult; results with any other code are
   * ignored.
   */
  private static final int REQUEST_SHOWINIT = 3;

  private static final String[] PERMISSION_SHOWINIT = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

  private VideoDownloadDetailActivityPermissionsDispatcher() {
  }

  static void showInitWithPermissionCheck(VideoDownloadDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
      target.showInit();
    } else {
      // Rationale is shown when the system says the user denied before; the activity then calls
      // proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
        target.showRationaleForInit(new VideoDownloadDetailActivityShowInitPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
      }
    }
  }

  static void onRequestPermissionsResult(VideoDownloadDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWINIT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showInit();
      } else {
        // Denied with no rationale available means "don't ask again" was chosen, so a different
        // callback is used.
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
   * Holds the activity weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once it is collected.
   */
  private static final class VideoDownloadDetailActivityShowInitPermissionRequest implements PermissionRequest {
    private final WeakReference<VideoDownloadDetailActivity> weakTarget;

    private VideoDownloadDetailActivityShowInitPermissionRequest(VideoDownloadDetailActivity target) {
      this.weakTarget = new WeakReference<VideoDownloadDetailActivity>(target);
    }

    @Override
    public void proceed() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
    }

    @Override
    public void cancel() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onInitDenied();
    }
  }
}
