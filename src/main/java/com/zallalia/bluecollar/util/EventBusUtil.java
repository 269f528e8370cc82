/*
 * Posts fixed success events on the default EventBus, so subscribers to the web-view edit and
 * bank-account events can react. Each call creates a new event carrying a constant flag.
 */
package com.zallalia.bluecollar.util;

import com.zallalia.bluecollar.data.event.BankAccountEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: eventBus
 */
public class EventBusUtil {

    public static void postWebEditEvent() {
        EventBus.getDefault().post(new WebViewEvent(Contract.WebViewEventFlag.EDIT_SUCCESS));
    }

    public static void postBankOperateEvent() {
        EventBus.getDefault().post(new BankAccountEvent(Contract.BankAccountFlag.OPERATION_SUCCESS));
    }
}
