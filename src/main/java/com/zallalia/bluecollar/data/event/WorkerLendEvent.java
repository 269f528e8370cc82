/*
 * BaseEvent subtype that adds no state, only a distinct type to tell events apart.
 */
package com.zallalia.bluecollar.data.event;

public class WorkerLendEvent extends BaseEvent {

	public WorkerLendEvent(int eventFlag) {
		super(eventFlag);
	}

}
