/*
 * One purchasable item with id, icon, title, description and price, plus a chose flag, the only
 * field with a setter.
 */
package com.belnorex.frame.model;

public class PayItemModel {

    private int id;
    private String iconUrl;
    private String title;
    private String dsc;
    /**
     * Kept as text, so no arithmetic is done on the price here.
     */
    private String price;
    /**
     * firstCharge is a byte code rather than a boolean.
     */
    private byte firstCharge;
    private boolean chose;

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDsc() {
        return dsc;
    }

    public String getPrice() {
        return price;
    }

    public byte getFirstCharge() {
        return firstCharge;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
