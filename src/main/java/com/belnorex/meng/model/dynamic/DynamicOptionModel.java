/*
 * Read-only Serializable pair of an Integer option list and an int index that is not checked
 * against the list.
 */
package com.belnorex.meng.model.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicOptionModel implements Serializable {

    private List<Integer> option;
    private int index;

    public List<Integer> getOption() {
        return option;
    }

    public int getIndex() {
        return index;
    }
}
