package com.zallalia.bluecollar.data.info.search;

import com.zallalia.bluecollar.data.info.ResumeInfo;

/**
 * 简历
 */
public class ResumeInfoList extends ResumeInfo {
}
