/*
 * Declares no fields or methods.
 */
package com.belnorex.frame.model.room.group;

public class GroupChatUser {
}
