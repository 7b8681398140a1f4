/*
 * Maps numeric status codes to fixed symbolic names through a single static lookup, so callers get
 * a readable label for any int.
 */
package com.syvovio.common;

public class ErrorMessages {
	/**
	 * Matches only exact decimal values: 8193 returns CH_ERROR_NETWORK and 0 returns SUCCESS,
	 * while 8202 has no case.
	 */
	public static String describeErrorCode(int errorCode) {
		switch (errorCode) {
		case 0:
			return"SUCCESS";
		case 4103:
			return "CH_CSDK_DATA_CHANGE";
		case 4104:
			return "SHA256_ERROR";
		case 8192:
			return "CH_ERROR_ACTIVATE";
		case 8193:
			return "CH_ERROR_NETWORK";
		case 8194:
			return "CH_ERROR_JSON";
		case 8195:
			return "CH_ERROR_LIBS";
		case 8196:
			return "CH_ERROR_PUB";
		case 8197:
			return "CH_ERROR_CER";
		case 8198:
			return "CH_ERROR_INPUT";
		case 8199:
			return "CH_ERROR_GET";
		case 8200:
			return "CH_ERROR_AUTH";
		case 8201:
			return "CH_ERROR_NET";
		case 8208:
			return "CH_ERROR_MSG_NULL";
		case 12800:
			return "CH_ERROR_HEADER";
		case 12801:
			return "CH_ENCRYPT_KEY_ERROR";
		case 12802:
			return "CH_ENCRYPT_FAIL";
		case 12803:
			return "CH_DECRYPT_KEY_ERROR";
		case 12804:
			return "CH_DECRYPT_FAIL";
		case 12816:
			return "CH_ENCRYPT_INPUT_ERROR";
		case 12817:
			return "CH_DECRYPT_INPUT_ERROR";
		case 13056:
			return "CH_RSA_ERROR_HEADER";
		case 13057:
			return "CH_RSA_PUB_KEY_ERROR";
		case 13058:
			return "CH_RSA_PRIVATE_KEY_ERROR";
		case 13059:
			return "CH_RSA_SIGN_FAIL";
		case 13060:
			return "CH_RSA_VERIFY_FAIL";
		case 13072:
			return "CH_RSA_SIGN_INPUT_ERROR";
		case 13073:
			return "CH_RSA_VERIFY_INPUT_ERROR";
		case 13120:
			return "CH_RSA_DATA_HASH_ERROR";
		case 13121:
			return "CH_RSA_VERIFY_UNKNOWN_ERROR";
		}
		// Every unlisted code, negatives included, lands here, so the result is never null.
		return "other";
	}
}
