/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.torvitec.player.activity;

public class ScreenTVActivity extends BaseActivity {
}
