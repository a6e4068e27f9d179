package com.belnorex.meng.advert.model;

import java.io.Serializable;
import java.util.List;

public class TypeAdvertsModel implements Serializable {

    private int type;
    private List<AdvertsModel> adverts;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AdvertsModel> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertsModel> adverts) {
        this.adverts = adverts;
    }
}
