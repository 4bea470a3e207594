/*
 * Reads the spid string resource through MaalaPanxi.mCurrentActivity and parses it as an int,
 * returning 0 when either the lookup or the parse throws.
 */
package com.telrozo.maala.util;

import com.telrozo.maala.MaalaPanxi;
import com.obvilor.hzyzq.R;

public class TelrozoConfig {
	
	public static int getSpid(){
		int spid = 0;
		try {
			String spidStr = MaalaPanxi.mCurrentActivity.getString(R.string.spid);
			spid = Integer.valueOf(spidStr);
		} catch (Exception e) {
			
		}
		
		return spid;
	}
}
