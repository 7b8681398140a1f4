/*
 * Single sink for every web bridge in this package: requestCode picks the event, and jsParams
 * holds its named arguments or is null for some events.
 */
package com.braravex.iot.Interfaces;

import java.util.Map;

public interface JsToJavaInterface {
    void fromJs(int requestCode, Map<String, Object> jsParams);
}
