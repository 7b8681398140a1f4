/*
 * Defines the numeric commands 6001–6044, one per constant with no gaps or repeats, that are
 * exchanged with JavaScript code. It also defines the string keys that name the fields in those
 * exchanges. All of these are compile-time constants, so callers must be recompiled after a value
 * changes.
 */
package com.braravex.iot.constants;

/**
 * js 相关定义的返回指令
 * 
 * */
public interface JsEventIdConstant {
	
	/**
	 * 提供给js发送js日志
	 * */
	public static final int JsLog = 6001;


	/**
	 * 显示加载显示
	 */
	public static final int ShowProgDialog = 6002;
	/**
	 * 返回参数给jsp 
	 */
	public static final int SetReturnData = 6003;
	
	/**
	 * 停止进度条显示
	 */
	public static final int StopProgDlg  = 6004;
	
	/**
	 * 停止进度条显示，并显示toast
	 */
	public static final int StopProgDlgAndShowToast = 6005;
	
	/**
	 * 显示toast，无法关掉
	 */
	public static final int ShowToast = 6006;
	
	/**
	 * 显示 dialog弹出窗.
	 */
	public static final int ShowAlert = 6007;
	
	/**
	 * 显示 DateChooseView
	 */
	public static final int ShowDateChooseView = 6008;
	
	/**
	 * 用UIViewController进在UINavigationController中进行跳转
	 */
	public static final int PushWebViewController = 6009;
	
	/**
	 * 用UIViewController进在UINavigationController中进行跳转,并且能接收jsContext返回
	 */
	public static final int PushWebViewControllerJsContext = 6010;
	
	/**
	 * 用UIViewController进在UINavigationController中进行跳转
	 */
	public static final int PushUIViewController = 6011;
	
	/**
	 * pop to back
	 */
	public static final int PopViewController = 6012;
	
	/**
	 * pop to root view controller
	 */
	public static final int PopToRootController = 6013;
	
	/**
	 * show input dialog
	 */
	public static final int ShowInputDialog = 6014;
	
	/**
	 * 获取系统当前语言环境
	 */
	public static final int GetSystemLanguange = 6015;
	
	/**
	 * Get user info 获取用户信息
	 */
	public static final int GetUserInfo = 6016;
	
	/**
	 * 使用邮箱来注册
	 */
	public static final int RegisterWithEmail = 6017;
	
	/**
	 * 获取邮箱验证码
	 */
	public static final int GetEmailAuthcode = 6018;
	
	/**
	 * 判断邮箱是否已经注册
	 */
	public static final int IsExistedEmail = 6019;
	
	/**
	 * 设置用户真实姓名
	 */
	public static final int SetUserRealName = 6020;
	
	/**
	 * 验证邮箱验证码是否正确
	 */
	public static final int VerifyAuthCode = 6021;
	
	/**
	 * 重置密码
	 */
	public static final int ResetPassword = 6022;
	
	/**
	 * 更新密码
	 */
	public static final int UpdatePassword = 6023;
	
	
	/**
	 * 设置TouchID是否可用。
	 */
	public static final int EnableTouchID = 6024;
	
	/**
	 * 获取指定设备的信息。
	 * */
	public static final int CurrentEnable = 6025;
	
	/**
	 * 获取所有场景。
	 * */
	public static final int GetAllScene = 6026;
	
	/**
	 * 执行某个场景。
	 * */
	public static final int ExcuteScene = 6027;
	
	/**
	 * 某个场景又相应更新
	 * */
	public static final int SceneHasChange = 6028;
	
	/**
	 * 更新设备当前状态
	 * */
	public static final int Send = 6029;
	
	
	/**
	 * 调起分贝图
	 * */
	public static final int Post = 6030;
	
	
	/**
	 * 获取分组信息
	 * */
	public static final int GetGroupInfo = 6031;
	
	/**
	 * 获取分组列表
	 * */
	public static final int GetGroupDeivceListInfo = 6032;
	
	/**
	 * 保存分组信息 
	 * */
	public static final int SaveGroupInfo = 6033;
	
	/**
	 * 删除分组 
	 * */
	public static final int RemoveGroup = 6034;
	
	/**
	 * 获取所有的设备列表
	 * */
	public static final int GetAllDeviceListInfo = 6035;
	
	
	/**
	 * 获取分组及设备列表
	 * */
	public static final int GetGroupAndDevListInfo = 6036;
	
	/**
	 *删除设备 
	 * */
	public static final int RemoveDevice = 6037;
	
	/**
	 * 重命名设备
	 * */
	public static final int UpdateDeviceNickname = 6038;
	
	/**
	 * 重新加载设备
	 * */
	public static final int ReloadDevice = 6039;
	
	/**
	 * 获取总设备数
	 * */
	public static final int GetAllDeviceCount = 6040;
	
	/**
	 * 获取应用已缓存的大小
	 * */
	public static final int GetCacheSize = 6041;
	
	/**
	 * 清空缓存
	 * */
	public static final int ClearCache = 6042;
	
	/**
	 * 注册成功跳转主页
	 * */
	public static final int RegisterOkAndGoMain = 6043;
	
	
	/**
	 * 用户退出登录
	 * */
	public static final int LoginOut = 6044;

	
	
	
	/**
	 * js请求callBackName
	 * */
	public static final String CallBackName = "callBackName";
	
	/**
	 * Key text normalData, placed next to CallBackName; like every key here it is matched exactly
	 * as written, including case.
	 */
	public static final String NormalData = "normalData";
	
	/**
	 * 当前显示的(到此图)是否在UIViewController的最上面
	 ***/
	public static final String isRoot = "root";
	
	/**
	 * 需要显示的文件的名称
	 * */
	public static final String ClassName = "className";
	/**
	 * 之前接收到的数据字典 NSDictionary 类型 
	 * */
	public static final String Natives = "natives";
	
	/**
	 * 指令
	 * */
	public static final String Cmd = "cmd";
	
	/**
	 * 提示信息
	 * */
	public static final String Title = "title";
	
	/**
	 * Key text url, all lowercase, unlike the constant name, so text comparisons must use url.
	 */
	public static final String Url = "url";
	
	/**
	 * 使提交的数据
	 * */
	public static final String PostParams = "postParams";
	
	/**
	 * 重置密码过程中的验证码
	 */
	public static final String VerifyCode = "verifyCode";
	
	/**
	 * id是否可用
	 * */
	public static final String IsEnableId = "isEnableId";
	
	public static final String Color = "color";
	
	public static final String LinkId = "linkId";
	
	public static final String Email = "email";
	
	/**
	 * Key text password. NewPassword below uses newPassword, so both values can be carried in one
	 * message without clashing.
	 */
	public static final String Password = "password";
	
	public static final String UserRealName = "userRealName";
	
	public static final String NewName = "newName";
	
	public static final String NewPassword = "newPassword";
	
	public static final String NextPagePath ="nextPagePath";
	
	/**
	 * The key text is graoupName, which is not the constant's name. Keys match exactly, so any
	 * code reading this field by text must use the literal graoupName.
	 */
	public static final String GroupName = "graoupName";
	
	/**
	 * Key text groupInfo, distinct from the graoupName key above.
	 */
	public static final String GroupInfo = "groupInfo";
	
	/**
	 * Key text reload, without the is prefix the constant name carries; text comparisons must use
	 * reload.
	 */
	public static final String IsReload ="reload";
	
	public static final String DeviceId = "deviceId";
	
	/**
	 * Key text authorCode, separate from the verifyCode key used in password reset.
	 */
	public static final String AuthorCode = "authorCode";
	
	/**
	 * Key text scenId. Every key string in this interface is distinct from the others.
	 */
	public static final String ScenId = "scenId";
	
}
