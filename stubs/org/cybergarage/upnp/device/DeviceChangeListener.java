package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

/**
 * Stand-in for CyberLink for Java's device change listener
 * (org.cybergarage.upnp.device.DeviceChangeListener): told of each device a control point finds or
 * loses.
 */
public interface DeviceChangeListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
