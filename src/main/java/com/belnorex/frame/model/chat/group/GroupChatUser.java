package com.belnorex.frame.model.chat.group;

public class GroupChatUser {
}
