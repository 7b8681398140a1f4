/*
 * Uploads an image file to Qiniu storage, then records the stored key as the user's avatar.
 * UpLoadImage asks UserAccountService for an upload token and key, hands them to
 * upLoadSingleImage, and after a successful upload calls avatar through the shared callBack field,
 * which only logs. The caller's handler hears every outcome: the upload result, or a null key with
 * an invalid-argument ResponseInfo when the token request fails or errors.
 */
package com.syvovio.clound.account.service;

import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.QiNiuResponse;
import com.syvovio.clound.account.utils.LogUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

public class ImageLoadService {
	
	/**
	 * Token and key from the latest successful token response; written inside the callback and
	 * shared by all calls on this instance.
	 */
	private String token;
	private String key;
	/**
	 * Event ids passed to UserAccountService; callBack matches incoming events against
	 * REQUEST_GET_AVATER to pick out avatar results.
	 */
	private final int GET_QINIU_TOKEN = 6998;
	private final int REQUEST_GET_AVATER = 6999;
	private static ImageLoadService loadService;
	private UploadManager uploadManager;
	public ImageLoadService(){
		uploadManager = new UploadManager();
	}
	public static ImageLoadService getInstance(){
		if(null == loadService){
			loadService = new ImageLoadService();
		}
		return loadService;
	}
	/**
	 * 上传图像处理流程
	 * 1、获取七牛token和key
	 * 2、上传图像到七牛
	 * 3、更新用户头像URL
	 * @param filePath 图像文件路径
	 * @param handler 结果handler
	 * @param options 设置
	 * @throws IPPUserException
	 */
	public void UpLoadImage(final String filePath,final UpCompletionHandler handler, final UploadOptions options)throws IPPUserException{
		UserAccountService.getInstance().getQiNiuToken(GET_QINIU_TOKEN, new ICHBaseHttpCallBack() {
			@Override
			public void getHttpSuccessCallBack(BridgeTaskEvent bridgeITaskEvent) {
				// The data is cast straight to QiNiuResponse, so this branch relies on the token
				// request reporting that type.
				QiNiuResponse response = (QiNiuResponse)bridgeITaskEvent.getData();
				token = response.getuptoken();
				key = response.getkey();
				
				LogUtil.e("get qiniu token", "key:"+key);
				upLoadSingleImage(filePath, key, token, new UpCompletionHandler() {
					@Override
					public void complete(String upKey, ResponseInfo info, JSONObject res) {
						// Only a non-null, OK upload triggers the avatar update; failures skip it
						// but still reach the caller's handler below.
						if(info != null && info.isOK()){
							try{
								UserAccountService.getInstance().avatar(REQUEST_GET_AVATER, upKey, callBack);;

							}catch(IPPUserException e){
								e.printStackTrace();
							}
						}
						handler.complete(upKey, info, res);
					}
				}, options);
			}
			
			@Override
			public void getHttpFailCallBack(
					BridgeTaskEvent bridgeITaskEvent) {
				LogUtil.e("get qiniu token", String.valueOf(bridgeITaskEvent.getData()));
				handler.complete(null, ResponseInfo.invalidArgument("get qiniu token failed"), null);

			}
			@Override
			public void getHttpErrorCallBack(
					BridgeTaskEvent bridgeITaskEvent) {
				LogUtil.e("get qiniu token", String.valueOf(bridgeITaskEvent.getData()));
				handler.complete(null, ResponseInfo.invalidArgument("get qiniu token failed"), null);

			}
		});
		
	}
	
	ICHBaseHttpCallBack callBack = new ICHBaseHttpCallBack() {
		
		@Override
		public void getHttpSuccessCallBack(BridgeTaskEvent bridgeITaskEvent) {
			// Events with other ids reach this callback silently ignored.
			if(REQUEST_GET_AVATER == bridgeITaskEvent.getEvent()){
				LogUtil.e("UserAccountService avatar", bridgeITaskEvent.getData().toString());

			}
		}
		
		@Override
		public void getHttpFailCallBack(BridgeTaskEvent bridgeITaskEvent) {
			if(REQUEST_GET_AVATER == bridgeITaskEvent.getEvent()){
				LogUtil.e("avater", bridgeITaskEvent.getData().toString());
			}
		}
		
		@Override
		public void getHttpErrorCallBack(BridgeTaskEvent bridgeITaskEvent) {
			if(REQUEST_GET_AVATER == bridgeITaskEvent.getEvent()){
				LogUtil.e("avater", bridgeITaskEvent.getData().toString());
			}
		}
	};
	/**
	 * 上传图像到七牛
	 * @param filePath 图片路径
	 * @param key 七牛key
	 * @param upToken 七牛token
	 * @param handler 结果回调
	 * @param options 上传图像设置
	 */
	public void upLoadSingleImage(String filePath,String key,String upToken, UpCompletionHandler handler, UploadOptions options){
		// 重用uploadManager。一般地，只需要创建一个uploadManager对象
		if(null == uploadManager){
			uploadManager = new UploadManager();
		}
		uploadManager.put(filePath, key, upToken, handler, options);
	}
}
