/*
 * Holds one category's programs split into two rows, each with its caption text. ListCacheService
 * fills newarrival with a category's first four programs and recentupdates with the rest, then
 * picks the two captions by locale.
 */
package com.obsania.android.model;

import java.util.List;

public class First_list_Model {

	private List<VodProgram> newarrival;
	private List<VodProgram> recentupdates;
	/**
	 * Caption shown for the newarrival row; it is set separately from the list itself.
	 */
	private String newarrivalalias;
	private String recentupdatesalias;
	
	public List<VodProgram> getNewarrival() {
		return newarrival;
	}
	public void setNewarrival(List<VodProgram> newarrival) {
		this.newarrival = newarrival;
	}
	public List<VodProgram> getRecentupdates() {
		return recentupdates;
	}
	public void setRecentupdates(List<VodProgram> recentupdates) {
		this.recentupdates = recentupdates;
	}
	public String getNewarrivalalias() {
		return newarrivalalias;
	}
	public void setNewarrivalalias(String newarrivalalias) {
		this.newarrivalalias = newarrivalalias;
	}
	public String getRecentupdatesalias() {
		return recentupdatesalias;
	}
	public void setRecentupdatesalias(String recentupdatesalias) {
		this.recentupdatesalias = recentupdatesalias;
	}
	
}
