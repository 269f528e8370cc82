/*
 * BaseEvent subtype that adds no state, only a distinct type to tell events apart.
 */
package com.zallalia.bluecollar.data.event;

public class WebViewEvent extends BaseEvent {

	public WebViewEvent(int eventFlag) {
		super(eventFlag);
	}
}
