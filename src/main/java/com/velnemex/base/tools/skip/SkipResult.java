/*
 * Checks whether an activity result code is 523, the code that the list and region pickers here
 * return when an entry is chosen.
 */
package com.velnemex.base.tools.skip;

/**
 * 界面返回码（523 为成功）
 */
public class SkipResult {

    public static boolean isSuccess(int resultCode) {
        return 523 == resultCode;
    }
}
