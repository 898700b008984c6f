package org.cybergarage.upnp;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for CyberLink for Java's UPnP device (org.cybergarage.upnp.Device), as the player's
 * DLNA engine uses it: a media renderer on this machine, with a name and a device type. start()
 * announces it to the control points of this machine (stop() says bye). It offers AVTransport and
 * RenderingControl and keeps their state: the media URI (its length read from the HLS playlist
 * that the URI names), the transport state, the position, which moves on the main looper's clock
 * while playing, the volume (0 to 100) and mute. It decodes nothing. An action that the state does
 * not allow, or a URI that cannot be read, fails.
 */
public class Device {
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    /** The devices started on this machine, which a search finds. */
    static final List<Device> alive = new CopyOnWriteArrayList<>();

    private final String friendlyName;
    private final String deviceType;
    private final Service[] services;

    private String uri = "";
    private String metaData = "";
    private String state = "NO_MEDIA_PRESENT";
    private long duration;
    /** The position at since, in milliseconds; while playing it moves on from there. */
    private long position;
    private long since;
    private int volume = 10;
    private boolean mute;

    public Device(String friendlyName, String deviceType) {
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
        services = new Service[]{
                new Service(this, AV_TRANSPORT, "SetAVTransportURI", "Play", "Pause", "Stop", "Seek",
                        "GetPositionInfo", "GetMediaInfo", "GetTransportInfo"),
                new Service(this, RENDERING_CONTROL, "SetVolume", "GetVolume", "SetMute", "GetMute")};
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Service getService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    /** Announces the device on this machine. */
    public boolean start() {
        if (!alive.contains(this)) {
            alive.add(this);
        }
        ControlPoint.announce(this, true);
        return true;
    }

    /** Withdraws the device. */
    public boolean stop() {
        alive.remove(this);
        ControlPoint.announce(this, false);
        return true;
    }

    public synchronized String getTransportURI() {
        return uri;
    }

    public synchronized String getTransportState() {
        settle();
        return state;
    }

    /** The playing position in milliseconds. */
    public synchronized long getPosition() {
        settle();
        return position;
    }

    public synchronized int getVolume() {
        return volume;
    }

    /** Runs an action on the renderer: true when it was taken. */
    boolean control(Action action) {
        long length = 0;
        if (action.getName().equals("SetAVTransportURI")) {
            length = length(action.getArgumentValue("CurrentURI"));
            if (length < 0) {
                return false;
            }
        }
        synchronized (this) {
            settle();
            boolean media = !uri.isEmpty();
            switch (action.getName()) {
                case "SetAVTransportURI":
                    uri = action.getArgumentValue("CurrentURI");
                    String meta = action.getArgumentValue("CurrentURIMetaData");
                    metaData = meta == null ? "" : meta;
                    duration = length;
                    position = 0;
                    state = "STOPPED";
                    return true;
                case "Play":
                    if (!media) {
                        return false;
                    }
                    if (duration > 0 && position >= duration) {
                        position = 0;
                    }
                    state = "PLAYING";
                    return true;
                case "Pause":
                    if (!state.equals("PLAYING")) {
                        return false;
                    }
                    state = "PAUSED_PLAYBACK";
                    return true;
                case "Stop":
                    if (!media) {
                        return false;
                    }
                    state = "STOPPED";
                    position = 0;
                    return true;
                case "Seek":
                    long target = millis(action.getArgumentValue("Target"));
                    if (!media || target < 0 || (duration > 0 && target > duration)) {
                        return false;
                    }
                    position = target;
                    return true;
                case "GetPositionInfo":
                    action.setArgumentValue("TrackURI", uri);
                    action.setArgumentValue("TrackDuration", time(duration));
                    action.setArgumentValue("RelTime", time(position));
                    return true;
                case "GetMediaInfo":
                    action.setArgumentValue("CurrentURI", uri);
                    action.setArgumentValue("CurrentURIMetaData", metaData);
                    action.setArgumentValue("MediaDuration", time(duration));
                    return true;
                case "GetTransportInfo":
                    action.setArgumentValue("CurrentTransportState", state);
                    return true;
                case "SetVolume":
                    int desired = number(action.getArgumentValue("DesiredVolume"));
                    if (desired < 0 || desired > 100) {
                        return false;
                    }
                    volume = desired;
                    return true;
                case "GetVolume":
                    action.setArgumentValue("CurrentVolume", volume);
                    return true;
                case "SetMute":
                    String desiredMute = action.getArgumentValue("DesiredMute");
                    mute = "1".equals(desiredMute) || "true".equalsIgnoreCase(desiredMute);
                    return true;
                case "GetMute":
                    action.setArgumentValue("CurrentMute", mute ? "1" : "0");
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Moves the position on to now while playing; at the end of the media the renderer stops. */
    private void settle() {
        long now = SystemClock.uptimeMillis();
        if (state.equals("PLAYING")) {
            position += now - since;
            if (duration > 0 && position >= duration) {
                position = duration;
                state = "STOPPED";
            }
        }
        since = now;
    }

    /** Reads the resource: the sum of an HLS playlist's segments in ms, 0 when not a playlist, -1 when unreadable. */
    private static long length(String uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                return -1;
            }
            double seconds = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line = reader.readLine();
                if (line == null || !line.startsWith("#EXTM3U")) {
                    return 0;
                }
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                    }
                }
            }
            return Math.round(seconds * 1000);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String time(long millis) {
        long s = millis / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** H:MM:SS to milliseconds; -1 when not in that form. */
    private static long millis(String time) {
        String[] part = String.valueOf(time).split(":");
        if (part.length != 3) {
            return -1;
        }
        try {
            return (Long.parseLong(part[0].trim()) * 3600 + Long.parseLong(part[1]) * 60) * 1000
                    + Math.round(Double.parseDouble(part[2]) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
