/*
 * Gates VideoDetailActivity.showInit behind fine and coarse location plus audio recording
 * permissions. The check runs showInit at once if all three are held. Otherwise it either lets the
 * activity explain the request through a PermissionRequest or asks the system directly under
 * request code 2. The activity must forward its permission results to onRequestPermissionsResult,
 * which then calls showInit, onInitDenied or onInitNeverAskAgain.
 */
package com.torvitec.player.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDetailActivityPermissionsDispatcher {
  /**
   * Request code that links the system's result back to this permission set.
   */
  private static final int REQUEST_SHOWINIT = 2;

  private static final String[] PERMISSION_SHOWINIT = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

  private VideoDetailActivityPermissionsDispatcher() {
  }

  static void showInitWithPermissionCheck(VideoDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
      target.showInit();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
        target.showRationaleForInit(new VideoDetailActivityShowInitPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
      }
    }
  }

  /**
   * showInit runs only if every permission was granted. A denial where the system no longer offers
   * a rationale means the user chose not to be asked again. Other request codes are ignored.
   */
  static void onRequestPermissionsResult(VideoDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWINIT:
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
   * Handed to showRationaleForInit. It holds the activity weakly so a pending rationale does not
   * keep a finished activity alive, and both methods do nothing once the activity is gone.
   */
  private static final class VideoDetailActivityShowInitPermissionRequest implements PermissionRequest {
    private final WeakReference<VideoDetailActivity> weakTarget;

    private VideoDetailActivityShowInitPermissionRequest(VideoDetailActivity target) {
      this.weakTarget = new WeakReference<VideoDetailActivity>(target);
    }

    /**
     * Repeats the system request under the same code, so the result arrives in
     * onRequestPermissionsResult as usual.
     */
    @Override
    public void proceed() {
      VideoDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
    }

    @Override
    public void cancel() {
      VideoDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onInitDenied();
    }
  }
}
