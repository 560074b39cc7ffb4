/*
 * MsgEvent subclass with no members; only its type distinguishes it.
 */
package com.jaltevel.constructure.event;

public class LoginSuccessEvent extends MsgEvent{
}
