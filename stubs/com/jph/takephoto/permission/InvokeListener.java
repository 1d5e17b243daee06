package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.permission.InvokeListener (the library
 * is not served): asked before each TakePhoto call whether its permission is there.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
