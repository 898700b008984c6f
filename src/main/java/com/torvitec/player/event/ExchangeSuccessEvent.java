/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.torvitec.player.event;

public class ExchangeSuccessEvent {

  //兑换成功
}
