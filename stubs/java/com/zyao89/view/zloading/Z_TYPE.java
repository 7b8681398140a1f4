// Stand-in for ZLoading's Z_TYPE: the loading animations the first commit picks.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    ELASTIC_BALL
}
