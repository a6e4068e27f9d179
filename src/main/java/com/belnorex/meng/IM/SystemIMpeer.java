/*
 * Holds the peer ID, 1, of the system IM conversation.
 */
package com.belnorex.meng.IM;

public class SystemIMpeer {

    /**
     * 系统IM会话的对端ID
     */

    public static final int peerId = 1;
}
