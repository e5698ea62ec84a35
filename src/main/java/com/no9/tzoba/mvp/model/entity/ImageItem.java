/*
 * Holds one image path and is Serializable, so it can pass through Java serialization.
 */
package com.no9.tzoba.mvp.model.entity;

import java.io.Serializable;

/** A picked image. */
public class ImageItem implements Serializable {
    public String path;
}
