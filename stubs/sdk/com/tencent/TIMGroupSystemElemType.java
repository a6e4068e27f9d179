// Stand-in for Tencent IM SDK 2.x (not served by any registry).
package com.tencent;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE
}
