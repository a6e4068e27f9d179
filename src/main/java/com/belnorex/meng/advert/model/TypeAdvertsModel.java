/*
 * Groups a list of adverts under one integer type; it is read-only through getters and
 * Serializable like its items.
 */
package com.belnorex.meng.advert.model;

import java.io.Serializable;
import java.util.List;

public class TypeAdvertsModel implements Serializable {

    private int type;
    private List<AdvertsModel> adverts;

    public int getType() {
        return type;
    }

    public List<AdvertsModel> getAdverts() {
        return adverts;
    }
}
