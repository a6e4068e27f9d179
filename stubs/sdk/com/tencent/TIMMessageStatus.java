// Stand-in for Tencent IM SDK 2.x (not served by any registry).
package com.tencent;

public enum TIMMessageStatus {
    SendSucc, SendFail
}
