package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.model.TImage (the library is not
 * served): a picture's original and compressed file paths.
 */
public class TImage {

    private final String originalPath;
    private final String compressPath;

    private TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public static TImage of(String originalPath, String compressPath) {
        return new TImage(originalPath, compressPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
