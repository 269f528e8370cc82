/*
 * Event whose public fields hold an input type and its value.
 */
package com.zallalia.bluecollar.data.event;

public class LoginInputEvent {
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_VERIFY = 2;

    /**
     * The TYPE_PASSWORD default is always overwritten, because the only constructor assigns type.
     */
    public int type = TYPE_PASSWORD;
    public String value;

    public LoginInputEvent(int type,String value){
        this.type = type;
        this.value = value;
    }
}
