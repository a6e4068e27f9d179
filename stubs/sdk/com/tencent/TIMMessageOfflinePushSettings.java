// Stand-in for Tencent IM SDK 2.x (not served by any registry): offline push settings of a message (no offline push here).
package com.tencent;

public class TIMMessageOfflinePushSettings {

    public void setEnabled(boolean enabled) {
    }

    public void setDescr(String descr) {
    }

    public void setExt(byte[] ext) {
    }
}
