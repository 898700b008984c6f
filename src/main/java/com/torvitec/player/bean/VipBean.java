/*
 * Holds a user's membership state: start and end as strings, an int vip value and a long coin
 * balance, each with a plain getter and setter.
 */
package com.torvitec.player.bean;

public class VipBean {
    /**
     * Start and end stay strings; nothing here parses or compares them.
     */
    private String vipStart;
    private String vipEnd;
    private int vip;
    private long coin;

    public String getVipEnd() {
        return vipEnd;
    }

    public void setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
    }

    public String getVipStart() {
        return vipStart;
    }

    public void setVipStart(String vipStart) {
        this.vipStart = vipStart;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }
}
