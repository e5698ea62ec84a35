package com.no9.tzoba.mvp.ui.holder;

import android.content.Context;
import android.view.View;

/**
 * Holder的基类，自定义ViewHolder需要继承
 */
public interface Holder <T>{

    /**
     * 生成view
     * @param context
     * @return 生成的view
     */
    View createView(Context context);

    /**
     * 更新UI方法
     * @param context
     * @param position 更新的位置
     * @param data 数据源
     */
    void UpdateUI(Context context, int position, T data);
}
