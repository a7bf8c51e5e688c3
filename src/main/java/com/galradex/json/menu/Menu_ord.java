/*
 * Bean holding two lists with plain getters and setters; each list is null until set, and the
 * setters store the list passed in.
 */
package com.galradex.json.menu;

import java.util.List;

/**
 * Orderable menu of a shop: recommended foods (rec) and the food groups (normal).
 */
public class Menu_ord {
	private List<Rec> rec;
	private List<Normal> normal;

	public List<Rec> getRec() {
		return rec;
	}
	public void setRec(List<Rec> rec) {
		this.rec = rec;
	}
	public List<Normal> getNormal() {
		return normal;
	}
	public void setNormal(List<Normal> normal) {
		this.normal = normal;
	}
}
