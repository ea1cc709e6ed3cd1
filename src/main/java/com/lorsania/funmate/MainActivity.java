/*
 * Fills the navigation drawer from Config.configuration() and swaps the matching fragment into the
 * container whenever an entry is clicked, opening the first entry on a fresh start. Each NavItem
 * carries the fragment class to instantiate by name and a data string handed to that fragment
 * under FRAGMENT_DATA, which the feed fragments read as their feed id.
 */
package com.lorsania.funmate;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The start: the drawer lists Config.configuration(), and the selected category's fragment fills the container.
 */
public class MainActivity extends Activity implements NavDrawerCallback {

    /** The arguments key under which a category's fragment gets its NavItem's data. */
    public static final String FRAGMENT_DATA = "fragment_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Final so the click listener can index it; drawer positions map one to one onto this
        // list.
        final List<NavItem> navItems = Config.configuration();
        ListView drawer = (ListView) findViewById(R.id.drawer);
        drawer.setAdapter(new ArrayAdapter<NavItem>(this, android.R.layout.simple_list_item_1, navItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds; the text super set
                // from toString is replaced with getText.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getText());
                view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getDrawable(), 0, 0, 0);
                return view;
            }
        });
        drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNavigationDrawerItemSelected(position, navItems.get(position));
            }
        });

        // On recreation the fragment manager restores the shown fragment itself, so the first
        // entry is opened only on a fresh start; the list must not be empty.
        if (savedInstanceState == null)
            onNavigationDrawerItemSelected(0, navItems.get(0));
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, NavItem navItem) {
        Bundle arguments = new Bundle();
        arguments.putString(FRAGMENT_DATA, navItem.getData());
        // Instantiating by class name needs a public no-argument constructor on that class.
        Fragment fragment = Fragment.instantiate(this, navItem.getFragment().getName(), arguments);
        // replace drops the previous fragment, whose view then becomes null; FeedFragment checks
        // for that before listing a late result.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(navItem.getText());
    }
}
