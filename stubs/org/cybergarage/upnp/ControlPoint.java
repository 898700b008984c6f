package org.cybergarage.upnp;

import org.cybergarage.upnp.device.DeviceChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for CyberLink for Java's UPnP control point (org.cybergarage.upnp.ControlPoint) on this
 * machine: start() searches, a search finds the devices started on this machine (Device.start),
 * and while it runs, the devices that start or stop later are reported as they announce
 * themselves. Each change goes to the listeners.
 */
public class ControlPoint {
    private static final List<ControlPoint> running = new CopyOnWriteArrayList<>();

    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<DeviceChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        listeners.add(listener);
    }

    public boolean start() {
        if (!running.contains(this)) {
            running.add(this);
        }
        return search();
    }

    public boolean stop() {
        running.remove(this);
        devices.clear();
        return true;
    }

    public boolean search() {
        for (Device device : Device.alive) {
            found(device, true);
        }
        return true;
    }

    static void announce(Device device, boolean alive) {
        for (ControlPoint controlPoint : running) {
            controlPoint.found(device, alive);
        }
    }

    private synchronized void found(Device device, boolean alive) {
        if (alive && !devices.contains(device)) {
            devices.add(device);
            for (DeviceChangeListener listener : listeners) {
                listener.deviceAdded(device);
            }
        } else if (!alive && devices.remove(device)) {
            for (DeviceChangeListener listener : listeners) {
                listener.deviceRemoved(device);
            }
        }
    }
}
