package org.cybergarage.upnp;

/**
 * Stand-in for CyberLink for Java's UPnP state variable (org.cybergarage.upnp.StateVariable): the
 * allowed range of the stand-in renderer's Volume.
 */
public class StateVariable {
    private final AllowedValueRange range;

    StateVariable(int minimum, int maximum) {
        range = new AllowedValueRange(String.valueOf(minimum), String.valueOf(maximum));
    }

    public AllowedValueRange getAllowedValueRange() {
        return range;
    }
}
