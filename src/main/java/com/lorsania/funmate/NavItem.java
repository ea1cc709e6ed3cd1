/*
 * Immutable holder for one drawer entry: its label, the drawable resource shown to its left, a
 * type code, the Fragment class MainActivity instantiates and the string passed to that fragment.
 */
package com.lorsania.funmate;

/**
 * One category of the navigation drawer, as Config.configuration() lists it.
 */
public class NavItem {

    public static final int ITEM = 0;
    public static final int EXTRA = 1;

    private String text;
    private int drawable;
    private int type;
    private Class fragment;
    private String data;

    public NavItem(String text, int drawable, int type, Class fragment, String data) {
        this.text = text;
        this.drawable = drawable;
        this.type = type;
        this.fragment = fragment;
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }

    public Class getFragment() {
        return fragment;
    }

    public String getData() {
        return data;
    }
}
