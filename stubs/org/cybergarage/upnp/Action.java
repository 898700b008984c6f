package org.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CyberLink for Java's UPnP action (org.cybergarage.upnp.Action): its in and out
 * arguments by name, and postControlAction, which has the stand-in renderer (see Device) run it.
 */
public class Action {
    private final Service service;
    private final String name;
    private final Map<String, String> arguments = new HashMap<>();

    Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArgumentValue(String name, String value) {
        arguments.put(name, value);
    }

    public void setArgumentValue(String name, int value) {
        arguments.put(name, String.valueOf(value));
    }

    public String getArgumentValue(String name) {
        return arguments.get(name);
    }

    /** Sends the action to the device: true when the device took it; its out arguments are then set. */
    public boolean postControlAction() {
        return service.getDevice().control(this);
    }
}
