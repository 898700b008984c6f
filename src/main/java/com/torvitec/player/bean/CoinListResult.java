package com.torvitec.player.bean;

import java.util.List;

public class CoinListResult {
    private boolean last;
    private List<CoinList> items;

    public boolean isLast() {
        return last;
    }

    public List<CoinList> getItems() {
        return items;
    }
}
