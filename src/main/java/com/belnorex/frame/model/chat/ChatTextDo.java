/*
 * Holds a single text string with a getter and no setter.
 */
package com.belnorex.frame.model.chat;

public class ChatTextDo {

    private String text;

    public String getText() {
        return text;
    }
}
