/*
 * MsgEvent subclass with no members; only its class sets it apart.
 */
package com.jaltevel.constructure.event;

public class PaySuccessEvent extends MsgEvent{
}
