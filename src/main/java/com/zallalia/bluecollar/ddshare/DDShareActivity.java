package com.zallalia.bluecollar.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 钉钉分享回调
 */
public class DDShareActivity extends DingCallBack {
}
