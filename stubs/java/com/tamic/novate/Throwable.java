// Stand-in for Novate's Throwable: wraps the failure of a request; getCause() is the original exception.
package com.tamic.novate;

public class Throwable extends Exception {
    public Throwable(java.lang.Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
