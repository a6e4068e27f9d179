/*
 * Mutable publishing record in which every field has a getter and setter: type, desc, gold,
 * userId, a DynamicMaterial list, os, version, packId and channel. Unlike DynamicMaterial, it does
 * not implement Serializable.
 */
package com.belnorex.meng.model.dynamic;

import java.util.List;

public class DynamicPostModel {

    private byte type;
    private String desc;
    private int gold;
    /**
     * A long here, while the other models use int user ids.
     */
    private long userId;
    /**
     * Stored by reference, so later edits to the caller's list show up here.
     */
    private List<DynamicMaterial> dynamicMaterials;
    /**
     * Byte, so values must fit -128 to 127.
     */
    private byte os;
    private int version;
    private String packId;
    private String channel;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<DynamicMaterial> getDynamicMaterials() {
        return dynamicMaterials;
    }

    public void setDynamicMaterials(List<DynamicMaterial> dynamicMaterials) {
        this.dynamicMaterials = dynamicMaterials;
    }

    public byte getOs() {
        return os;
    }

    public void setOs(byte os) {
        this.os = os;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
