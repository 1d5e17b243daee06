/*
 * Holds a base API address and a package name as string constants.
 */
package com.velnemex.base.port;

public class Info {

    public static final String PATH = "http://api.example/Api/";

    public static final String PACKAGE_NAME = "com.velnemex.funny";

}
