package com.zallalia.bluecollar.util;

import com.zallalia.bluecollar.data.event.BankAccountEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: eventBus
 */
public class EventBusUtil {

    /**
     * Both methods post to the process-wide default bus with a fixed code for each event type.
     */
    public static void postWebEditEvent() {
        EventBus.getDefault().post(new WebViewEvent(13000));
    }

    public static void postBankOperateEvent() {
        EventBus.getDefault().post(new BankAccountEvent(14000));
    }
}
