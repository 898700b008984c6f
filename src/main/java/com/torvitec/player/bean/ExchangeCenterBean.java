package com.torvitec.player.bean;

public class ExchangeCenterBean {
    private String serviceId;
    private String serviceName;
    private String desc;
    private int coin;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDesc() {
        return desc;
    }

    public int getCoin() {
        return coin;
    }
}
