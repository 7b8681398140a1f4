/*
 * Holds shared values: two encoded public keys, a platform URL and its request parameter name, a
 * serial number, an integer limit, an IV and a flag.
 */
package com.syvovio.common;

public class IConst {

	// 平台的业务公钥
	public final static String PUBLICKEY_ACT = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDqAiWqHwXYxWGU3vMhK+tOfTDP8RkdH6EneWy2V2pM+a1fMLRkMhdOwBavhhw6fMlTbVmjKoh5QVJkL9A2p5s6ASPykKyZ9sKWo3P3jm4Mpvl0C6mQen9TnPSYI3TGuR6dkIrFpohjjr6Ye9SN44hp74aESr2Xe7I7vLaxBGyBpQIDAQAB";

	// 可信平台线上的业务公钥
	public final static String PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzi4FnxYcThoLDgoNN436xsZ5NkCCvf9H24VvbT7glQ3unjGgD5X/hFTIEfOzrbyIvOQECHaU/yyUy8Zw3X8hxfO+6G1wyQNRRhKtMLG3nB6udYpIeE19B4LrDEGXy8dlBEj+HchyEiiWiJLUHUK9Dc+pioZX2R7794O8cIThIFQIDAQAB";

	// 可信平台地址
	public final static String PLATFORMURL = "http://authenticate.cloud-platform.example:20810/securityVaultd/v1/security/publickey/receive";
	// 发送给可信平台的请求数据中的请求参数名
	public final static String GETPUBLICKEYPARAMNAME = "extension";

	// 证书请求使用的序列号
	public static final String CERTIFICATEENCODE_phone_serialNumber = "168405059570370612391844016773112593311";
	/**
	 * Final static primitives and strings are compile-time constants inlined into callers, so
	 * changing one requires recompiling every reader.
	 */
	public static final int LIMIT_INPUT = 1700000;

	// 初始向量
	public static String IV = "bothareengineers";
	public static boolean isFrag = false;
}
