// Stand-in for Tencent IM SDK 2.x (not served by any registry): a conversation's draft (type only).
package com.tencent;

public class TIMMessageDraft {
}
