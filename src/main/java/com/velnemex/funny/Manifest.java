package com.velnemex.funny;

public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id com.velnemex.yxzc, not with this class's package.
     */
    public static final String JPUSH_MESSAGE="com.velnemex.yxzc.permission.JPUSH_MESSAGE";
  }
}
