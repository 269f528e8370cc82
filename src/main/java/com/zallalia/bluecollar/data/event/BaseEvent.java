/*
 * Holds one integer flag that is set at construction and can be changed later; subclasses pass
 * their flag to this constructor.
 */
package com.zallalia.bluecollar.data.event;

public class BaseEvent {

	private int eventFlag;

	public BaseEvent(int eventFlag) {
		this.eventFlag = eventFlag;
	}

	public int getEventFlag() {
		return eventFlag;
	}

	public void setEventFlag(int eventFlag) {
		this.eventFlag = eventFlag;
	}

}
