/*
 * Exposes one permission name as a string constant nested in the permission class.
 */
package com.ellelor.csms;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ellelor.ssms.permission.JPUSH_MESSAGE";
    }
}
