package com.torvitec.player.bean;

public class CoinList {
    private String description;
    private long createtime;
    private int coin;

    public String getDescription() {
        return description;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getCoin() {
        return coin;
    }
}
