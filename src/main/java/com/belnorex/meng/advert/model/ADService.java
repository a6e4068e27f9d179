/*
 * Holds the advert server endpoints, built from BaseApplication.ADVERT_URL, behind a lazily
 * created single instance.
 */
package com.belnorex.meng.advert.model;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;

public class ADService extends BaseService {

	
	private static ADService instance;
	public static ADService getInstance(){
		if(instance == null)instance = new ADService();
		return instance;
	}
	
	private ADService(){}
	
	/**
	 * Endpoint that AdvertTask fetches the advert configuration from.
	 */
	public  final static String newADList = BaseApplication.ADVERT_URL + "/api/advert/config";
	public  final static String newExposeRecord = BaseApplication.ADVERT_URL + "/api/advert/expose/record";

}
