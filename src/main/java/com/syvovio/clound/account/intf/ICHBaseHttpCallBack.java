package com.syvovio.clound.account.intf;

import com.syvovio.clound.account.model.BridgeTaskEvent;

public interface ICHBaseHttpCallBack {
	/**
	 * 请求成功
	 * @param bridgeITaskEvent
	 */
	public void getHttpSuccessCallBack(BridgeTaskEvent bridgeITaskEvent);
	/**
	 * 请求失败
	 * @param bridgeITaskEvent
	 */
	public void getHttpFailCallBack(BridgeTaskEvent bridgeITaskEvent);
	/**
	 * 请求异常
	 * @param bridgeITaskEvent
	 */
	public void getHttpErrorCallBack(BridgeTaskEvent bridgeITaskEvent);

}
