/*
 * MsgEvent subclass whose only member passes its message to MsgEvent.
 */
package com.jaltevel.constructure.event;

public class ChangeAvatarSuccessEvent extends MsgEvent{
    public ChangeAvatarSuccessEvent(String msg){
        super(msg);
    }
}
