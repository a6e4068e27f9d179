/*
 * Shared constants: event action strings built on the com.belnorex.meng prefix, two role names,
 * two error codes and integer command codes for in-room messages. The command codes come in two
 * bands, single codes from -1 to 5 and a block of multi-member codes based at 0x800.
 */
package com.belnorex.frame;

public class Constant {
    public static final String LOGIN_SUCCES = "com.belnorex.meng.LOGIN_SUCCES";
    public static final String LOGIN_FAIL = "com.belnorex.meng.LOGIN_FAIL";
    public static final String LOGOUT_SUCCES = "com.belnorex.meng.LOGOUT_SUCCES";
    public static final String ENTER_ROOM_SUCCES = "com.belnorex.meng.ENTER_ROOM_SUCCES";
    public static final String ENTER_ROOM_FAIL = "com.belnorex.meng.ENTER_ROOM_FAIL";
    public static final String QUITE_ROOM_SUCCES = "com.belnorex.meng.QUITE_ROOM_SUCCES";
    public static final String RECEIVE_PRIVATE_MESSAGE = "com.belnorex.meng.RECEIVE_PRIVATE_MESSAGE";
    public static final String RECEIVE_GROUP_MESSAGE = "com.belnorex.meng.RECEIVE_GROUP_MESSAGE";
    public static final String REFRESH_PRIVATE_MESSAGE = "com.belnorex.meng.RECEIVE_MESSAGE";
    public static final String REFRESH_SEAT_HOLD = "com.belnorex.meng.REFRESH_SEAT_HOLD";
    public static final String RECEIVE_GROUP_MESSAGE_KICK = "com.belnorex.meng.RECEIVE_GROUP_MESSAGE_KICK";
    public static final String RELOAD_LAYOUT = "com.belnorex.meng.RELOAD_LAYOUT";
    public static final String ROOM_DISCONNECT = "com.belnorex.meng.ROOM_DISCONNECT";
    public static final String USERSIGEXPIRED = "com.belnorex.meng.USERSIGEXPIRED";
    public static final String FRIST_REGISTER = "com.belnorex.meng.FRIST_REGISTER";
    public static final String FORCEOFFLINE = "com.belnorex.meng.FORCEOFFLINE";
    public static final String RECHANGE_LOGIN_LAYOUT = "com.belnorex.meng.CHANGE_LOGIN_LAYOUT";
    public static final String RECHANGE_UNLOGIN_LAYOUT = "com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT";
    public static final String LOAD_APK_SQITE = "com.belnorex.meng.LOAD_APK_SQITE";
    /**
     * The role names are plain words, not prefixed action strings, so compare them directly with
     * role values rather than with actions.
     */
    public static final String HOST_ROLE = "Host";
    public static final String NORMAL_MEMBER_ROLE = "NormalMember";
    public static final String SOMEONE_VOICE = "com.belnorex.meng.SOMEONE_VOICE";
    public static final String SOMEONE_SILENCE = "com.belnorex.meng.SOMEONE_SILENCE";
    public static final String WEALTH_REFRESH = "com.belnorex.meng.WEALTH_REFRESH";
    /**
     * PACKAGE equals the prefix that most action strings here start with, so an action can be
     * written as PACKAGE plus "." plus its suffix.
     */
    public static final String PACKAGE = "com.belnorex.meng";
    public static final String ATTEN_SUCCESS = "com.belnorex.meng.ATTEN_SUCCESS";
    public static final String RECHARGE_SUCCESS = "com.belnorex.meng.RECHARGE_SUCCESS";
    /**
     * The null-pointer code is the base plus one: -99999999 + 1 = -99999998. Both sit far below
     * the command codes, so they cannot be mistaken for one.
     */
    public static final int DEMO_ERROR_BASE = -99999999;
    public static final int DEMO_ERROR_NULL_POINTER = -99999998;
    /**
     * AVIMCMD_Text is -1 and AVIMCMD_None is 0, so valid single commands start at 1 and run to
     * AVIMCMD_Host_Back at 5.
     */
    public static final int AVIMCMD_Text = -1;
    public static final int AVIMCMD_None = 0;
    public static final int AVIMCMD_EnterLive = 1;
    public static final int AVIMCMD_ExitLive = 2;
    public static final int AVIMCMD_Praise = 3;
    public static final int AVIMCMD_Host_Leave = 4;
    public static final int AVIMCMD_Host_Back = 5;
    /**
     * The multi-member codes are offsets from 0x800 (2048). AVIMCMD_MUlTI_HOST_INVITE is 2049 and
     * AVIMCMD_MULTI_HOST_CONTROLL_MIC is 2059, so this band stays clear of the single codes 1 to
     * 5. A new code added here must keep its offset unique within the block.
     */
    public static final int AVIMCMD_MULTI = 0x800;
    public static final int AVIMCMD_MUlTI_HOST_INVITE = 0x800 + 1; //          主持人邀请连麦互动
    public static final int AVIMCMD_MULTI_CANCEL_INTERACT = 0x800 + 2; //      取消连麦
    public static final int AVIMCMD_MUlTI_JOIN = 0x800 + 3; //                 同意连麦邀请
    public static final int AVIMCMD_MUlTI_REFUSE = 0x800 + 4; //               拒绝连麦邀请
    public static final int AVIMCMD_Multi_Host_EnableInteractMic = 0x800 + 5; //              允许连麦互动
    public static final int AVIMCMD_Multi_Host_DisableInteractMic = 0x800 + 6; //             禁止连麦互动
    public static final int AVIMCMD_Multi_Host_EnableInteractCamera = 0x800 + 7; //           允许摄像头互动
    public static final int AVIMCMD_Multi_Host_DisableInteractCamera = 0x800 + 8; //           禁止摄像头互动
    public static final int AVIMCMD_MULTI_HOST_CANCELINVITE = 0x800 + 9; //    主持方取消连麦邀请
    public static final int AVIMCMD_MULTI_HOST_CONTROLL_CAMERA = 0X800 + 10; //连麦的时候控制摄像头开关
    public static final int AVIMCMD_MULTI_HOST_CONTROLL_MIC = 0X800 + 11; //   连麦的时候控制麦克风开关

    public static final int VIDEO_CLOSE = 1000;

    /**
     * The in-live camera and screen-share actions follow the same prefix scheme as the event
     * actions above, so they need the full literal string when they are matched.
     */
    public static final String ACTION_CAMERA_OPEN_IN_LIVE = "com.belnorex.meng.ACTION_CAMERA_OPEN_IN_LIVE";
    public static final String ACTION_CAMERA_CLOSE_IN_LIVE = "com.belnorex.meng.ACTION_CAMERA_CLOSE_IN_LIVE";
    public static final String ACTION_SCREEN_SHARE_IN_LIVE = "com.belnorex.meng.ACTION_SCREEN_SHARE_IN_LIVE";
}
