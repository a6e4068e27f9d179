package com.belnorex.frame.model.chat.group;

/**
 * Marker interface for the body of a group chat message.
 */
public interface GroupChatBody {

}
