package com.belnorex.frame.model;

public class PayItemModel {

    private int id;
    private String iconUrl;
    private String title;
    private String dsc;
    private String price;
    private byte firstCharge;
    private boolean chose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public byte getFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(byte firstCharge) {
        this.firstCharge = firstCharge;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
