/*
 * Holds a single static string whose value repeats its field name.
 */
package com.braravex.iot.constants;

public class JsMethodConstants {
	public static String CHEAddDeviceViewController = "CHEAddDeviceViewController";
}
