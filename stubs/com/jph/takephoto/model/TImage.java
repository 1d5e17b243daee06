package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.model.TImage (the library is not
 * served): a picture's compressed file path.
 */
public class TImage {

    private final String compressPath;

    private TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public static TImage of(String compressPath) {
        return new TImage(compressPath);
    }

    public String getCompressPath() {
        return compressPath;
    }
}
