/*
 * Contract for views that change with the theme: the new theme is pushed in through setTheme, and
 * getView returns the underlying view.
 */
package com.belnorex.meng.widget.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    /**
     * 自适应view的setTheme方法，可以调用API或者直接判断
     *
     * @param newTheme
     */
    public abstract void setTheme(Resources.Theme newTheme);


    /**
     * 如果是框架自带的继承某个控件的View
     * 需要实现该方法，返回本身this，以适应框架
     *
     * @return this
     */
    View getView();
}
