package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.model.TResult (the library is not
 * served): the picture a take or pick returned.
 */
public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
