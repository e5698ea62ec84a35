package com.no9.tzoba.mvp.ui.holder;

import androidx.core.content.FileProvider;

/**
 * <p>描述：ImagePicker所需要的FileProvider</p>
 */
public class ImagePickerProvider extends FileProvider {
}
