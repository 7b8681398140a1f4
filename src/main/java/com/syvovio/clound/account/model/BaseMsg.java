/*
 * Wraps one HttpBaseStats result, reachable by field or accessors.
 */
package com.syvovio.clound.account.model;

public class BaseMsg {
	public HttpBaseStats result;

	public void setRestult(HttpBaseStats _res) {
		this.result = _res;
	}

	public HttpBaseStats getRestult() {
		return result;
	}
}
