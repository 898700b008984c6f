package org.cybergarage.upnp;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for CyberLink for Java's UPnP service (org.cybergarage.upnp.Service): one service of
 * a stand-in renderer (see Device), with its actions and, for RenderingControl, the Volume state
 * variable and its range.
 */
public class Service {
    private final Device device;
    private final String serviceType;
    private final List<String> actions;

    Service(Device device, String serviceType, String... actions) {
        this.device = device;
        this.serviceType = serviceType;
        this.actions = Arrays.asList(actions);
    }

    public String getServiceType() {
        return serviceType;
    }

    Device getDevice() {
        return device;
    }

    /** A new action to fill in and post, or null when the service has no such action. */
    public Action getAction(String name) {
        return actions.contains(name) ? new Action(this, name) : null;
    }

    public StateVariable getStateVariable(String name) {
        return actions.contains("SetVolume") && name.equals("Volume") ? new StateVariable(0, 100) : null;
    }
}
