/*
 * Top-level shape of the saved advert configuration JSON, which AdvertUtil parses and reads as a
 * list of per-type advert groups.
 */
package com.belnorex.meng.advert.model;

import java.io.Serializable;
import java.util.List;

public class DataModel implements Serializable{
	private List<TypeAdvertsModel> typeAdverts;

	public List<TypeAdvertsModel> getTypeAdverts() {
		return typeAdverts;
	}

	public void setTypeAdverts(List<TypeAdvertsModel> typeAdverts) {
		this.typeAdverts = typeAdverts;
	}

}
