package com.lorsania.funmate;

import com.lorsania.funmate.facebook.FacebookFragment;
import com.lorsania.funmate.tumblr.ui.TumblrFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call builds a new list, so changes made by one caller never reach another.
 */
public class Config {

	/**
	 * The categories shown in the navigation drawer.
	 * 
	 * Each entry is built from:
	 * - title: the string label of the category in the drawer
	 * - icon: the drawable resId of the category
	 * - type: NavItem.ITEM or NavItem.EXTRA
	 * - fragment: The fragment class to be called
	 * - id: The id handed to the fragment (may be null)
	 */
	public static List<NavItem> configuration() {
		List<NavItem> navItems = new ArrayList<NavItem>();

		// Drawer entries follow list order. Settings passes null because it takes no id.
		navItems.add(new NavItem("Latest", R.drawable.ic_details, NavItem.ITEM, FacebookFragment.class, "666503943492774"));
        navItems.add(new NavItem("Bangaram", R.drawable.ic_details, NavItem.ITEM, TumblrFragment.class, "funmateofficial"));
		navItems.add(new NavItem("Settings", R.drawable.ic_action_settings, NavItem.EXTRA, SettingsFragment.class, null));

		return navItems;
	}
}
