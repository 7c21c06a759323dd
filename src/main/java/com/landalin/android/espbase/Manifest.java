/*
 * Holds one permission name as a string constant, grouped under a nested permission class.
 */
package com.landalin.android.espbase;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
