package com.braravex.iot.constants;

/**
 * Interface fields are implicitly public static final, so these strings are compile-time
 * constants. Callers get a copy at compile time, so changing a value means rebuilding the classes
 * that use it.
 */
public interface DeviceTypeConfig {
	
	/**
	 * wan wireless peater
	 * */
	public final static String DEV_PRODUCTID_RWPEATER = "SMH01_SOCK01-ecGkdgM0hE";
	
	/**
	 * smoke alarm Productid
	 * */
	public final static String DEV_PRODUCTID_SMOKE = "SMH01_SALM01-cNzKbG2B9f";
	
	
	/**
	 * linker Productid
	 * */
	public final static String LINKER_PRODUCTID = "SLIFE_GW0001-7406593c56";
	
	/**
	 * Linker Mifi type
	 * */
	public final static String LINKER_MIFI_PRODUCTID = "SLIFE_GW0001_EanbDKo7Re";
	
	
	/**
	 * device type
	 * */
	public final static String Linker = "Type_Linker";
	
	
	/**
	 * infra red circle
	 */
	public final static String DEV_PRODUCTID_INFRA_RED = "SMH01_ALTOR1-ajY4L5BRgx";
	
	/**
	 * Acoustooptic alarm
	 */
	public static final String DEV_PRODUCTID_ACOUSTOOPTICALARM = "";
	
	/**
	 * door bell lock
	 * */
	public final static String DEV_PRODUCTID_AF_LOCL1 = "SMH01_DBELL1-123jk892kk";
	public final static String DEV_PRODUCTID_AF_LOCL2 = "SMH01_DBELL1-jdskla88l2";
	
	/**
	 * m1 serials
	 * */
	public final static String DEV_PRODUCTID_AF_LOCL3 = "SMH01_M1_BASIC";
	/**
	 * Neither M1 id contains a hyphen, and neither does the Mifi linker id. Code that splits
	 * product ids on a hyphen finds no suffix in these.
	 */
	public final static String DEV_PRODUCTID_AF_LOCL4 = "SMH01_M1_PRO";
	
	/**
	 * magnetic contact sensor
	 */
	public final static String DEV_PRODUCTID_AF_MC_SENSOR = "SMH01_ALTOR1-8f427e332d";
	
	/**
	 * chw sensors
	 */
	public final static String DEV_PRODUCTID_AF_WY_SENSOR = "CHW01_SENSOR-jdksa23i23";
	
	
	
	
	/**
	 * device warning voice control
	 */
	public static final String StartWarnning = "startvoicealarm";
	/**
	 * Pairs with StartWarnning. String.equals is case-sensitive, so spelling and case must match
	 * exactly.
	 */
	public static final String StopWarnning = "stopvoicealarm";
	
	
	/**
	 * device disspeaker control
	 * */
	public static final String DissvolumeOn = "dissvolumeOn";
	public static final String DissvolumeOff = "dissvolumeOff";
	
	
	/**
	 * device selfcheck control
	 * */
	public static final String SelfCheckOn = "selfcheckOn";
	public static final String SelfCheckOff = "selfcheckOff";
	
	
}
