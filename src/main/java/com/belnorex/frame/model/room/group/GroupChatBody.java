package com.belnorex.frame.model.room.group;

/**
 * Marker interface for the body of a group chat message.
 */
public interface GroupChatBody {

}
