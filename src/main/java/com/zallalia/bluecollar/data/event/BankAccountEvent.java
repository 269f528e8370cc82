/*
 * BaseEvent subtype that adds no state, only a distinct type to tell events apart.
 */
package com.zallalia.bluecollar.data.event;

public class BankAccountEvent extends BaseEvent {

	public BankAccountEvent(int eventFlag) {
		super(eventFlag);
	}

}
