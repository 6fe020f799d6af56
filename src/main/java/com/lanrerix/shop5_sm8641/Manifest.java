/*
 * Declares the push-message permission name as a constant.
 */
package com.lanrerix.shop5_sm8641;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lanrerix.shop5_sm8600.permission.JPUSH_MESSAGE";
    }
}
