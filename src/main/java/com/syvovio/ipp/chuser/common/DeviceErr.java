/*
 * Maps the device cloud's string result codes to Chinese messages. DevUsrNetTask.translate scans
 * these values to pick the message for a response code, and every code here is distinct, so at
 * most one entry matches.
 */
package com.syvovio.ipp.chuser.common;

/**
 * 设备云返回码
 */
public enum DeviceErr {
	SUCCESS("1000", "成功"),
	/**
	 * A partial failure; DevUsrNetTask then reads the per-item errorlist.
	 */
	ERR_CODE_01("1001", "部分请求失败"),
	ERR_CODE_02("1002", "请求参数错误"),
	ERR_CODE_03("1003", "系统key无效"),
	ERR_CODE_04("1004", "token无效"),
	ERR_CODE_05("1005", "token已过期"),
	ERR_CODE_06("1006", "用户不存在"),
	ERR_CODE_07("1007", "设备不存在"),
	ERR_CODE_08("1008", "产品不存在"),
	ERR_CODE_09("1009", "设备已被绑定"),
	ERR_CODE_10("1010", "设备未绑定"),
	ERR_CODE_11("1011", "无操作权限"),
	ERR_CODE_12("1012", "用户已存在"),
	ERR_CODE_13("1013", "设备已注册"),
	ERR_CODE_14("1014", "验证码错误"),
	ERR_CODE_15("1015", "分享关系已存在"),
	ERR_CODE_16("1016", "分享关系不存在"),
	ERR_CODE_17("1017", "不能分享给自己"),
	ERR_CODE_18("1018", "网关不存在"),
	ERR_CODE_19("1019", "子设备不存在"),
	ERR_CODE_20("1020", "数据库错误"),
	ERR_CODE_21("1021", "请求格式错误"),
	ERR_CODE_22("1022", "签名错误"),
	ERR_CODE_23("1023", "请求过于频繁"),
	ERR_CODE_24("1024", "服务器内部错误"),
	ERR_CODE_25("1025", "服务暂不可用"),
	/**
	 * DevUsrNetTask uses this code when a response cannot be decrypted or parsed.
	 */
	ERR_CODE_26("1026", "设备云返回数据为空");
	public String code;
	public String msg_ch;

	DeviceErr(String _code, String _msg_ch) {
		this.code = _code;
		this.msg_ch = _msg_ch;
	}
}
