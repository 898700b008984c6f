package com.torvitec.player.cyberlink.engine;

import com.torvitec.player.cyberlink.inter.IController;
import com.torvitec.player.cyberlink.util.LogUtil;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.AllowedValueRange;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.StateVariable;

/**
 * 投屏控制：AVTransport 与 RenderingControl 的 UPnP 动作
 */
public class MultiPointController implements IController {
    private static final String TAG = "MultiPointController";
    private static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERINGCONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    @Override
    public boolean play(Device d, String url, String meta) {
        Action set = getAction(d, AVTRANSPORT, "SetAVTransportURI");
        if (set == null) {
            return false;
        }
        set.setArgumentValue("CurrentURI", url);
        set.setArgumentValue("CurrentURIMetaData", meta);
        if (!post(set)) {
            return false;
        }
        return play(d);
    }

    @Override
    public boolean goon(Device d, String pausePosition) {
        seek(d, pausePosition);
        return play(d);
    }

    private boolean play(Device d) {
        Action play = getAction(d, AVTRANSPORT, "Play");
        if (play == null) {
            return false;
        }
        play.setArgumentValue("Speed", "1");
        return post(play);
    }

    @Override
    public boolean pause(Device d) {
        return post(getAction(d, AVTRANSPORT, "Pause"));
    }

    @Override
    public boolean stop(Device d) {
        return post(getAction(d, AVTRANSPORT, "Stop"));
    }

    @Override
    public boolean seek(Device d, String targetPosition) {
        Action seek = getAction(d, AVTRANSPORT, "Seek");
        if (seek == null) {
            return false;
        }
        seek.setArgumentValue("Unit", "REL_TIME");
        seek.setArgumentValue("Target", targetPosition);
        return post(seek);
    }

    @Override
    public String getPositionInfo(Device d) {
        return getValue(d, AVTRANSPORT, "GetPositionInfo", "RelTime");
    }

    @Override
    public String getMediaDuration(Device d) {
        return getValue(d, AVTRANSPORT, "GetMediaInfo", "MediaDuration");
    }

    @Override
    public String getTransportState(Device d) {
        return getValue(d, AVTRANSPORT, "GetTransportInfo", "CurrentTransportState");
    }

    @Override
    public boolean setVoice(Device d, int value) {
        Action action = getAction(d, RENDERINGCONTROL, "SetVolume");
        if (action == null) {
            return false;
        }
        action.setArgumentValue("Channel", "Master");
        action.setArgumentValue("DesiredVolume", value);
        return post(action);
    }

    @Override
    public int getVoice(Device d) {
        try {
            return Integer.parseInt(getValue(d, RENDERINGCONTROL, "GetVolume", "CurrentVolume"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean setMute(Device d, String targetValue) {
        Action action = getAction(d, RENDERINGCONTROL, "SetMute");
        if (action == null) {
            return false;
        }
        action.setArgumentValue("Channel", "Master");
        action.setArgumentValue("DesiredMute", targetValue);
        return post(action);
    }

    @Override
    public String getMute(Device d) {
        return getValue(d, RENDERINGCONTROL, "GetMute", "CurrentMute");
    }

    @Override
    public int getMaxVolumeValue(Device d) {
        AllowedValueRange range = getVolumeRange(d);
        return range == null ? -1 : Integer.parseInt(range.getMaximum());
    }

    @Override
    public int getMinVolumeValue(Device d) {
        AllowedValueRange range = getVolumeRange(d);
        return range == null ? -1 : Integer.parseInt(range.getMinimum());
    }

    private AllowedValueRange getVolumeRange(Device d) {
        Service service = d == null ? null : d.getService(RENDERINGCONTROL);
        StateVariable volume = service == null ? null : service.getStateVariable("Volume");
        return volume == null ? null : volume.getAllowedValueRange();
    }

    private Action getAction(Device d, String serviceType, String name) {
        Service service = d == null ? null : d.getService(serviceType);
        Action action = service == null ? null : service.getAction(name);
        if (action == null) {
            LogUtil.e(TAG, "no action " + name);
            return null;
        }
        action.setArgumentValue("InstanceID", "0");
        return action;
    }

    private boolean post(Action action) {
        return action != null && action.postControlAction();
    }

    /** The named out argument of the action, or null when it failed. */
    private String getValue(Device d, String serviceType, String name, String argument) {
        Action action = getAction(d, serviceType, name);
        return post(action) ? action.getArgumentValue(argument) : null;
    }
}
