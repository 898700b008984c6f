package com.torvitec.player.cyberlink.engine;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的投屏设备，及选中的那一个
 */
public class DLNAContainer {
    private static final DLNAContainer mDLNAContainer = new DLNAContainer();

    private final List<Device> mDevices = new ArrayList<>();
    private Device mSelectedDevice;
    private DeviceChangeListener mDeviceChangeListener;

    private DLNAContainer() {
    }

    public static DLNAContainer getInstance() {
        return mDLNAContainer;
    }

    public synchronized void addDevice(Device d) {
        if (mDevices.contains(d)) {
            return;
        }
        mDevices.add(d);
        changed(d);
    }

    public synchronized void removeDevice(Device d) {
        if (mDevices.remove(d)) {
            if (d == mSelectedDevice) {
                mSelectedDevice = null;
            }
            changed(d);
        }
    }

    public synchronized void clear() {
        mDevices.clear();
        mSelectedDevice = null;
        changed(null);
    }

    public synchronized List<Device> getDevices() {
        return new ArrayList<>(mDevices);
    }

    public Device getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(Device selectedDevice) {
        mSelectedDevice = selectedDevice;
    }

    public void setDeviceChangeListener(DeviceChangeListener deviceChangeListener) {
        mDeviceChangeListener = deviceChangeListener;
    }

    private void changed(Device d) {
        if (mDeviceChangeListener != null) {
            mDeviceChangeListener.onDeviceChange(d);
        }
    }

    public interface DeviceChangeListener {
        void onDeviceChange(Device device);
    }
}
