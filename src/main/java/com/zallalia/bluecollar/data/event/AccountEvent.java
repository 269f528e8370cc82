/*
 * BaseEvent subtype that adds no state, only a distinct type to tell events apart.
 */
package com.zallalia.bluecollar.data.event;

public class AccountEvent extends BaseEvent {

	public AccountEvent(int eventFlag) {
		super(eventFlag);
	}

}
