package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

/**
 * One row of the More Apps list, built from entry i of AppData's parallel arrays. image is a
 * drawable resource id.
 */
public class DataModel {
    String name;
    String desc;
    int image;
    int id;

    public DataModel(String name, String desc, int image, int id) {
        this.name = name;
        this.desc = desc;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getImage() {
        return image;
    }
}
