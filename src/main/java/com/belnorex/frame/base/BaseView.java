package com.belnorex.frame.base;

public interface BaseView<T> {

    /**
     * 设置管理器
     * @param presenter
     */
    void setPresenter(T presenter);

    /**
     * 任务完成显示
     */
    void finishTask();

    /**
     * 展示错误信息
     */
    void showTips(String error);

    /**
     * 重新登录
     */
    void relogin();
}
