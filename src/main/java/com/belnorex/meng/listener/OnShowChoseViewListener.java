/*
 * A single-method callback interface whose show() behaviour is set by each implementer.
 */
package com.belnorex.meng.listener;

public interface OnShowChoseViewListener {

    public void show();
}
