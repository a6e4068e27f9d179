/*
 * Holds one text string, read through its getter only.
 */
package com.belnorex.frame.model.chat;

public class ChatSuperTextDo {

    private String text;

    public String getText() {
        return text;
    }
}
