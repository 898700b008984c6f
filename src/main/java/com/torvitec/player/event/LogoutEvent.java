/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.torvitec.player.event;

public class LogoutEvent {

  //退出登录
}
