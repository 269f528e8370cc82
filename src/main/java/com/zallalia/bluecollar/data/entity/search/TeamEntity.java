/*
 * Search result holder that adds a list of TeamDatabaseInfo records to the inherited search title,
 * and its setter returns this for chaining.
 */
package com.zallalia.bluecollar.data.entity.search;

import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;

import java.util.List;

public class TeamEntity extends SearchEntity {

	private List<TeamDatabaseInfo> teamDatabaseInfos;

	public List<TeamDatabaseInfo> getTeamDatabaseInfos() {
		return teamDatabaseInfos;
	}

	public TeamEntity setTeamDatabaseInfos(List<TeamDatabaseInfo> teamDatabaseInfos) {
		this.teamDatabaseInfos = teamDatabaseInfos;
		return this;
	}

}
