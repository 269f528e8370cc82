package com.zallalia.bluecollar.data.info;

import com.zallalia.bluecollar.data.info.search.RecruitList;

/**
 * 招工库，与搜索、首页的招聘信息同一结构
 */
public class RecruitDatabaseInfo extends RecruitList {
}
