package com.jph.takephoto.compress;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.compress.CompressConfig (the library is
 * not served): the largest size in bytes a picture may have before it is compressed.
 */
public class CompressConfig {

    private int maxSize = 100 * 1024;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
