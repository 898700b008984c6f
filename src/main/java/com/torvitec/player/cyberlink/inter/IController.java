/*
 * Declares the control calls for a UPnP media renderer: volume and mute, playback transport,
 * seeking and state queries. Each call takes the target cybergarage Device.
 */
package com.torvitec.player.cyberlink.inter;

import org.cybergarage.upnp.Device;

public interface IController {

    boolean setVoice(Device d, int volume);

    int getVoice(Device d);

    boolean setMute(Device d, String mute);

    String getMute(Device d);

    boolean play(Device d, String url, String meta);

    boolean stop(Device d);

    boolean pause(Device d);

    /**
     * goon and seek take speed and position as text.
     */
    boolean goon(Device d, String speed);

    boolean seek(Device d, String position);

    String getPositionInfo(Device d);

    String getTransportState(Device d);

    String getMediaDuration(Device d);

    int getMaxVolumeValue(Device d);
    int getMinVolumeValue(Device d);
}
