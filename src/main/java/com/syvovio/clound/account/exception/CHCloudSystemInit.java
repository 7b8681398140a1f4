/*
 * Lazily created single holder for an Android Context: setContext stores the value that getContext
 * later returns, which stays null until setContext is first called.
 */
package com.syvovio.clound.account.exception;

import android.content.Context;

public class CHCloudSystemInit {

	private static CHCloudSystemInit userInit;
	
	private Context context;
	
	private CHCloudSystemInit(){
		
	}
	
	public static CHCloudSystemInit getInstance(){
		if(null == userInit){
			userInit = new CHCloudSystemInit();
		}
		return userInit;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 初始化系统参数
	 * 
	 * @param context 设置一个Context
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	
}
