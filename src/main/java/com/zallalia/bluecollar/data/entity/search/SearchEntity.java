/*
 * Base holding the search title for the search entity subclasses; its setter returns SearchEntity,
 * so in a chain call subclass setters before it.
 */
package com.zallalia.bluecollar.data.entity.search;

public class SearchEntity {

	protected String searchTitle;

	public String getSearchTitle() {
		return searchTitle;
	}

	public SearchEntity setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
		return this;
	}

}
