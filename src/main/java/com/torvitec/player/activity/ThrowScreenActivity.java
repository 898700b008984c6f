package com.torvitec.player.activity;

/**
 * 投屏（我的页）：没有播放地址的设备搜索，选中设备后去投屏页 ScreenTVActivity
 */
public class ThrowScreenActivity extends SearchTVActivity {
}
