package com.torvitec.player.bean;

public class CoinBalance {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
