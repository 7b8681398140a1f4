/*
 * Keeps shared mutable static state: current language, selected linker id, chosen dates, a hub
 * version string, push type tags and two navigation flags. None is final, so any class can
 * reassign them.
 */
package com.braravex.iot.constants;

import java.util.ArrayList;

public class UsedConstants {
	/**
	 * 系统当前语言
	 * */
	public static String systemLanguage = "zh-CN";
	
	/**
	 * 当前选中的单个路由id
	 * */
	public static String selectedLinkerId = null;
	
	/**
	 * 选择多个日期的情景下，预存日期
	 * */
	public static ArrayList<String> selectedDates;

	/**
	 * 更新hub版本
	 */
	public static String HubUpdateChangeVersion = "1.0.015";

	/**
	 * 系统推送类型
	 *
	 */
	public static String PushTypeSystemMessage = "sysPush";


	/**
	 * 设备推送状态
	 */
	public static String PushTypeDeviceMessage = "devPush";

	/**
	 * 是否需要回到主界面
	 */
	public static boolean isNeedBackToMain = false;

	/**
	 * MIFI 是否会更新本地的Html表单内容 btn 是从后台回跳回来的时候，需要再次回跳到 Html
	 */
	public static boolean fromBackNeedUploadInfo = false;
}
