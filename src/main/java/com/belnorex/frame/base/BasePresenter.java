/*
 * Lifecycle pair for presenters: start begins the task logic, and stop halts it.
 */
package com.belnorex.frame.base;

public interface BasePresenter {
    //开始任务目标逻辑
    void start();

    //结束任务停止逻辑
    void stop();
}
