/*
 * List item for a multi-type adapter whose item type is the type field, with COLOR, PINK_PIGGY and
 * BLUE_PIGGY giving the values 1, 2 and 3.
 */
package com.elrovan.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiPiggy implements MultiItemEntity {
    public static final int COLOR = 1;
    public static final int PINK_PIGGY = 2;
    public static final int BLUE_PIGGY = 3;

    private int type;
    private int image;
    private String name;
    private String color;

    /**
     * Leaves color null, so items built this way carry only an image resource int and a name.
     */
    public MultiPiggy(int image, String name, int type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves image at 0 and name null, so items built this way carry only a color string.
     */
    public MultiPiggy(String color, int type){
        this.color = color;
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public int getImge() {
        return image;
    }

    /**
     * Returns the same field as getType, so setType also changes the adapter item type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImge(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
