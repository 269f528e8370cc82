/*
 * Search result holder that adds a list of ProfessionList items to the inherited search title, and
 * its setter returns this for chaining.
 */
package com.zallalia.bluecollar.data.entity.search;

import com.zallalia.bluecollar.data.info.search.ProfessionList;

import java.util.List;

public class TrainEntity extends SearchEntity {

	private List<ProfessionList> professionLists;

	public List<ProfessionList> getProfessionLists() {
		return professionLists;
	}

	public TrainEntity setProfessionLists(List<ProfessionList> professionLists) {
		this.professionLists = professionLists;
		return this;
	}

}
