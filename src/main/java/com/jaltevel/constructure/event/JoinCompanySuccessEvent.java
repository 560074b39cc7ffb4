/*
 * MsgEvent subclass adding no members; it differs only by class.
 */
package com.jaltevel.constructure.event;

public class JoinCompanySuccessEvent extends MsgEvent {
}
