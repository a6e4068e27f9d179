/*
 * Callbacks giving current and total frame counts at animation start and end.
 */
package com.belnorex.meng.util;

public interface OnFrameAnimationListener  {
    void onEnd(int currentFrame, int totalFrame);
    void onStart(int currentFrame, int totalFrame);
}
