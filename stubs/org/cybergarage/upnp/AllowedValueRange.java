package org.cybergarage.upnp;

/**
 * Stand-in for CyberLink for Java's allowed value range (org.cybergarage.upnp.AllowedValueRange)
 * of a state variable.
 */
public class AllowedValueRange {
    private final String minimum;
    private final String maximum;

    AllowedValueRange(String minimum, String maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }
}
