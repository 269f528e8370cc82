/*
 * Gathers the key names under which a friend-card message stores its card type and the card
 * owner's id, name, mobile, company and header image.
 */
package com.zallalia.bluecollar.im;

/**
 * <p>
 * 名称：FriendCardConstant.java
 * 描述：好友名片消息的扩展在EMMessage extjson中的key
 */

public class FriendCardConstant {

    public static final String CARD_EXT_TYPE = "cardExtType";
    public static final String CARD_OWNER_ID = "cardOwnerId";
    public static final String CARD_OWNER_NAME = "cardOwnerName";
    public static final String CARD_OWNER_MOBILE = "cardOwnerMobile";
    public static final String CARD_OWNER_COMPANY = "cardOwnerCompany";
    public static final String CARD_OWNER_HEADER_IMG = "cardOwnerHeaderImg";
}
