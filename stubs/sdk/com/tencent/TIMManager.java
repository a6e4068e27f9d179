// Stand-in for Tencent IM SDK 2.x (not served by any registry): one in-process IM account whose conversations and
// messages are kept in memory; the app's listeners are called as the SDK would. receive() delivers an incoming message.
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {

    private static TIMManager instance;

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final List<TIMConversation> conversations = new ArrayList<>();
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connListener;
    /** the logged-in identifier, null when logged out */
    private String identifier;

    public static TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void disableAutoReport() {
    }

    public void enableGroupInfoStorage(boolean enable) {
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    /**
     * The listener is dropped, so no refresh is ever reported; the IM SDK calls it after syncing
     * conversations.
     */
    public void setRefreshListener(TIMRefreshListener listener) {
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** a blank signature is refused (70013, as the SDK does for a bad usersig) */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
        // sdkAppId is not checked here, unlike the IM SDK, which refuses a login for an app id the
        // signature does not match.
        if (userSig == null || userSig.isEmpty()) {
            callBack.onError(70013, "invalid usersig");
            return;
        }
        if (identifier != null && !identifier.equals(user.getIdentifier())) {
            conversations.clear();
        }
        identifier = user.getIdentifier();
        if (connListener != null) {
            connListener.onConnected();
        }
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        identifier = null;
        conversations.clear();
        callBack.onSuccess();
    }

    /** the logged-in identifier, null when logged out */
    public String getLoginUser() {
        return identifier;
    }

    /** A message from peer arrives (when logged in): stored unread in its conversation, then the listeners hear it. */
    public boolean receive(TIMConversationType type, String peer, TIMMessage msg) {
        if (identifier == null) {
            return false;
        }
        getConversation(type, peer).add(msg, false);
        for (TIMMessageListener l : new ArrayList<>(messageListeners)) {
            l.onNewMessages(Collections.singletonList(msg));
        }
        return true;
    }

    /** the account was logged in elsewhere */
    public void forceOffline() {
        identifier = null;
        if (userStatusListener != null) {
            userStatusListener.onForceOffline();
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        for (TIMConversation c : conversations) {
            if (c.getType() == type && c.getPeer().equals(peer)) {
                return c;
            }
        }
        TIMConversation c = new TIMConversation(type, peer);
        conversations.add(c);
        return c;
    }

    /** conversations that hold messages, oldest first */
    private List<TIMConversation> active() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations) {
            if (c.size() > 0) {
                list.add(c);
            }
        }
        return list;
    }

    public long getConversationCount() {
        return active().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        return active().get((int) index);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return conversations.remove(getConversation(type, peer));
    }
}
