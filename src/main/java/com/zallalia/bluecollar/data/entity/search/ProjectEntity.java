/*
 * Search result holder that adds a list of GroupList items to the inherited search title, with a
 * setter that returns this for chaining.
 */
package com.zallalia.bluecollar.data.entity.search;

import com.zallalia.bluecollar.data.info.search.GroupList;

import java.util.List;

public class ProjectEntity extends SearchEntity {

	private List<GroupList> groupLists;

	public List<GroupList> getGroupLists() {
		return groupLists;
	}

	public ProjectEntity setGroupLists(List<GroupList> groupLists) {
		this.groupLists = groupLists;
		return this;
	}

}
