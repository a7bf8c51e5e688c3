/*
 * Holds a review photo's device file path exactly as given and builds a new File from it on each
 * getFile call, without checking that it exists.
 */
package com.privalio.domain;

import java.io.File;
import java.io.Serializable;

/** A photo of a review to upload: the image file on the device. */
public class ReviewImage implements Serializable {

    private final String path;

    public ReviewImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public File getFile() {
        return new File(path);
    }
}
