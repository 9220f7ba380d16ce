/*
 * A plain holder for one game-type entry: a name plus two ints, id and image. It can be filled
 * through the three-argument constructor or through the setters after using the empty constructor.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

public class GetSetGameTypeList {
    String _name;
    int _id,_image;

    public  GetSetGameTypeList() {

    }

    public GetSetGameTypeList(String name,int id,int image){
        this._name = name;
        this._id=id;
        this._image=image;
    }


    public String get_name() {
        return _name;
    }

    public void set_name(String name){
        this._name=name;
    }

    public  int get_id(){
        return _id;
    }

    public void set_id(int id){
        this._id=id;
    }

    public  int get_image(){
        return _image;
    }

    public void set_image(int image){
        this._image=image;

    }
}
