/*
 * MsgEvent subclass with no members; it differs only by class.
 */
package com.jaltevel.constructure.event;

public class RefreshUserInfoEvent extends MsgEvent{
}
