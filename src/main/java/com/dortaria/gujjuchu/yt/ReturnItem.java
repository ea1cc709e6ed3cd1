/*
 * Pairs a Video list with a page token, both set once by the constructor; getList returns the
 * stored list itself, not a copy.
 */
package com.dortaria.gujjuchu.yt;

import com.lorsania.funmate.yt.Video;

import java.util.ArrayList;

public class ReturnItem {

    private ArrayList<Video> list;
    private String pagetoken;

    public ReturnItem(ArrayList<Video> list, String pagetoken) {
        this.list = list;
        this.pagetoken = pagetoken;
    }

    public String getPageToken(){
        return pagetoken;
    }

    public ArrayList<Video> getList(){
        return list;
    }
}
