/*
 * Image compression result: the output File on success, or a message on failure.
 */
package com.braravex.iot.Interfaces;

import java.io.File;

public  interface ImageCopressorCallBack {
    void copressorSuccess(File file);
    void copressorFail(String message);
}
