/*
 * MsgEvent subclass that just forwards its message to MsgEvent's constructor.
 */
package com.jaltevel.constructure.event;

public class ChangeUserNameSuccessEvent extends MsgEvent{
    public ChangeUserNameSuccessEvent(String msg){
        super(msg);
    }
}
