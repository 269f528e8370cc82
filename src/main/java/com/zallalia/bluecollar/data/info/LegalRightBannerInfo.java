package com.zallalia.bluecollar.data.info;

/**
 * 法律援助轮播图
 */
public class LegalRightBannerInfo extends BannerInfo {
}
