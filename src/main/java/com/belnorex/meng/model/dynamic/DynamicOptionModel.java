package com.belnorex.meng.model.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicOptionModel implements Serializable {

    private List<Integer> option;
    private int index;

    public List<Integer> getOption() {
        return option;
    }

    public void setOption(List<Integer> option) {
        this.option = option;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
