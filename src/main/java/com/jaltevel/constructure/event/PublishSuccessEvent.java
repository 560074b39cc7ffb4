/*
 * MsgEvent subclass adding no members; only its type distinguishes it.
 */
package com.jaltevel.constructure.event;

public class PublishSuccessEvent extends MsgEvent{
}
