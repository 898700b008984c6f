package com.torvitec.player.cyberlink.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvitec.player.cyberlink.engine.DLNAContainer;
import com.torvitec.player.cyberlink.util.LogUtil;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;

/**
 * 搜索局域网内的投屏设备（媒体渲染器），放入 DLNAContainer
 */
public class DLNAService extends Service {
    private static final String TAG = "DLNAService";
    private static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private ControlPoint mControlPoint;
    private boolean mDestroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mControlPoint = new ControlPoint();
        mControlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            @Override
            public void deviceAdded(Device device) {
                LogUtil.d(TAG, "device added: " + device.getFriendlyName());
                if (MEDIA_RENDERER.equals(device.getDeviceType())) {
                    DLNAContainer.getInstance().addDevice(device);
                }
            }

            @Override
            public void deviceRemoved(Device device) {
                LogUtil.d(TAG, "device removed: " + device.getFriendlyName());
                DLNAContainer.getInstance().removeDevice(device);
            }
        });
    }

    /**
     * Each start searches again: the control point restarts, so every device on the network is
     * reported anew (the container may have been cleared).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread() {
            @Override
            public void run() {
                synchronized (mControlPoint) {
                    if (mDestroyed) {
                        return;
                    }
                    mControlPoint.stop();
                    mControlPoint.start();
                }
            }
        }.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (mControlPoint) {
            mDestroyed = true;
            mControlPoint.stop();
        }
        super.onDestroy();
    }
}
