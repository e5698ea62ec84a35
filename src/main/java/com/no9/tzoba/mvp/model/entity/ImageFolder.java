/*
 * Serializable holder for a folder's name, path, cover image and image list. Equality compares
 * path and name ignoring case; any argument that is not an ImageFolder prints the cast exception
 * and falls back to identity comparison.
 */
package com.no9.tzoba.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;//当前文件夹的名字
    public String path;//当前文件夹的路径
    public ImageItem cover;//文件夹的封面，即第一个图片
    public ArrayList<ImageItem> images;//文件夹中的图片集合

    public ImageFolder() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            //noinspection SimplifiableBooleanExpression
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
