package com.dortaria.gujjuchu;

public interface NavDrawerCallback {
    /**
     * Hands over both the selected position and its NavItem.
     */
    public void onNavigationDrawerItemSelected(int position, NavItem navItem);
}
