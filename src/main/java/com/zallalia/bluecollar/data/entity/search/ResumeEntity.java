/*
 * Search result holder that adds a list of ResumeInfoList items to the inherited search title, and
 * its setter returns this for chaining.
 */
package com.zallalia.bluecollar.data.entity.search;

import com.zallalia.bluecollar.data.info.search.ResumeInfoList;

import java.util.List;

public class ResumeEntity extends SearchEntity {

	private List<ResumeInfoList> resumeInfoLists;
	public List<ResumeInfoList> getResumeInfoLists() {
		return resumeInfoLists;
	}

	public ResumeEntity setResumeInfoLists(List<ResumeInfoList> resumeInfoLists) {
		this.resumeInfoLists = resumeInfoLists;
		return this;
	}

}
