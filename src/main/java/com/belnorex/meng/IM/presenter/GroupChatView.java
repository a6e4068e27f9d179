/*
 * View callbacks for group chat: show one GroupChatDo entry and report failed sends.
 */
package com.belnorex.meng.IM.presenter;

import com.tencent.TIMMessage;
import com.belnorex.frame.model.room.group.GroupChatDo;

public interface GroupChatView extends MvpView {

    void showMessage(GroupChatDo chat);

    void onSendMessageFail(int code, String desc, TIMMessage message);
}
