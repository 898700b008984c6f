package com.torvitec.player.activity;

/**
 * 播放 playtv：从播放页投屏时的设备搜索，与 SearchTVActivity 相同的 extras 和去向
 */
public class SearchTVActivity02 extends SearchTVActivity {
}
