// Stand-in for Tencent IM SDK 2.x (not served by any registry): a group system notice (e.g. kicked off a group).
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {

    private final TIMGroupSystemElemType subtype;
    private final String groupId;

    public TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId) {
        type = TIMElemType.GroupSystem;
        this.subtype = subtype;
        this.groupId = groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }
}
