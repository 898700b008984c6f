package com.torvitec.player.bean;

public class AvailableNet {
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
}
