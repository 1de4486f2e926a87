/*
 * Holds the name of the app's JPush message permission as a constant.
 */
package com.selnolin.naibaxiyi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.selnolin.naibaxiyi.permission.JPUSH_MESSAGE";
    }
}
