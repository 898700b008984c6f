package com.torvitec.player.bean;

/**
 * One of the app's notices, which the system message list shows.
 */
public class HomeIndexNotice extends SystemMessageBean {
}
