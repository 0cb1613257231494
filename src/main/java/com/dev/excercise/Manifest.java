package com.dev.excercise;

/**
 * Holds the permission name string used for cloud-to-device messaging.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dev.excercise.permission.C2D_MESSAGE";
    }
}
