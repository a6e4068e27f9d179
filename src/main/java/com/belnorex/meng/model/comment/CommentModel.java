/*
 * Comment record holding author id, nick, face and certification flag, content, a byte type, a
 * target user id and nick, a parent comment id, and album, game and dynamic ids. Every field has a
 * setter except hasCertification, which is read-only. albumId, gameId and dynamicId are set
 * through their own setters.
 */
package com.belnorex.meng.model.comment;

public class CommentModel {

    private int id;
    private int userId;
    private String nick;
    private String face;
    /**
     * Getter only, so it keeps the value the object was built with.
     */
    private boolean hasCertification;
    private String content;
    /**
     * Byte, so values must fit -128 to 127.
     */
    private byte type;
    /**
     * toUserId and toNick are set separately; nothing keeps them consistent.
     */
    private int toUserId;
    private String toNick;
    /**
     * Separate from id, which identifies this comment itself.
     */
    private int commentId;
    /**
     * These three ids have setters only in this class.
     */
    private int albumId;
    private int gameId;
    private int dynamicId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }
}
