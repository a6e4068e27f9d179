// Stand-in for Tencent IM SDK 2.x (not served by any registry).
package com.tencent;

public enum TIMElemType {
    Invalid, Image, Custom, Face, GroupSystem
}
