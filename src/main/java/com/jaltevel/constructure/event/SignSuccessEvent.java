/*
 * MsgEvent subclass adding no members; only its class sets it apart.
 */
package com.jaltevel.constructure.event;

public class SignSuccessEvent extends MsgEvent{
}
