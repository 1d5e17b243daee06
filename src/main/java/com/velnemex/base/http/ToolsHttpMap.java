/*
 * Request parameter map that starts with the common parameters from ToolsRequest and keeps
 * insertion order.
 */
package com.velnemex.base.http;

import java.util.LinkedHashMap;

/**
 * 接口参数，构造时带上公共参数（appid、token）
 */
public class ToolsHttpMap extends LinkedHashMap<String, String> {

    public ToolsHttpMap() {
        putAll(ToolsRequest.getBaseParams());
    }

    /**
     * Stores an int as its decimal string, so 5 becomes "5".
     */
    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }
}
