/*
 * Plain holder for an upload token and object key, both null until set.
 */
package com.syvovio.clound.account.model;

public class QiNiuResponse {
	private String uptoken;
	private String key;
	public void setuptoken(String str){
		uptoken = str;
	}
	public String getuptoken(){
		return uptoken;
	}
	public void setkey(String str){
		key = str;
	}
	public String getkey(){
		return key;
	}
}
