/*
 * Carries up to three strings. Each constructor sets str, then optionally id, then optionally
 * intro, in that order, and leaves the rest null.
 */
package com.selnolin.demon;

public class LocationMessageEvent {
    public  String str;
    public  String  id;
    public  String  intro;


    public LocationMessageEvent(String str,String id,String intro){
        this.str = str;
        this.id = id;
        this.intro = intro;
    }





    public LocationMessageEvent(String str,String  id) {
        this.str = str;
        this.id = id;
    }


    public LocationMessageEvent(String str) {
        this.str = str;

    }
}
