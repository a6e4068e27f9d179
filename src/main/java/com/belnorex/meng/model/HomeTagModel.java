/*
 * Read-only pair of an id and a name, with no setters.
 */
package com.belnorex.meng.model;

public class HomeTagModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
