/*
 * Ad slot kinds whose numeric type is compared with the type field of each configured advert
 * group.
 */
package com.belnorex.meng.advert.model;

public enum AdvertEnums {
	UNDEFINED(-1), // 未定义
	SCREEN(0), BANNER(1), INSTALL(2), MESSAGE(3), LIST(4), FEED(5), LOGOUT(6), POPUP(7);

	public int type;

	private AdvertEnums(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
