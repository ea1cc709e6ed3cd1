/*
 * Single-method interface whose implementers receive a position and its NavItem.
 */
package com.dortaria.gujjuchu;

import com.lorsania.funmate.NavItem;

public interface NavDrawerCallback {
    public void onNavigationDrawerItemSelected(int position, NavItem navItem);
}
