package com.velnemex.base.user.upload;

/**
 * 上传图片的方式（以 ordinal 作为 "uploadMode" 传给 WannooUploadActivity）
 */
public enum WannooUploadMode {
    // 显示菜单
    PREVIEW,
    // 直接拍照
    CAMERA,
    // 直接从相册选择
    PHOTO,
    // 只能拍照（菜单不显示相册）
    ONLY_CAMERA,
    // 直接上传给出的图片（"uploadPath"）
    UPLOAD,
    // 网页选择文件：不上传，返回图片的 Uri
    WEB
}
