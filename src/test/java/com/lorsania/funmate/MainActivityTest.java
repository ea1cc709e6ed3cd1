/*
 * Runs MainActivity under Robolectric against a local TestServer. serve registers a posts answer
 * and a photo answer whose two posts point at one generated PNG, then points both server settings
 * at the server. Tests start the activity, switch categories with click, and use loaded to wait
 * until the background download reaches the list. The last test aims the feeds at a stopped server
 * and at a wrong answer to check the error path.
 */
package com.lorsania.funmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsania.funmate.facebook.FacebookFragment;
import com.lorsania.funmate.tumblr.ui.TumblrFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Starts the app as its launcher does and works its drawer, with the feeds pointed at a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TestServer server;
    private SharedPreferences settings;
    private MainActivity activity;

    @Before
    public void serve() throws Exception {
        server = new TestServer();
        // This path must match what FacebookFragment builds from the first drawer entry's data
        // under server "/"; if that id changes, the feed gets a 404 and shows the error.
        server.put("/666503943492774/posts", "{\"data\":[{\"message\":\"First post\"},{\"message\":\"Second post\"}]}");
        // Both posts share one photo entry, so the feed downloads the same PNG twice and lists two
        // bitmaps.
        String photo = "{\"photos\":[{\"original_size\":{\"url\":\"" + server.address("/photo.png") + "\"}}]}";
        server.put("/funmateofficial.tumblr.com/posts/photo", "{\"response\":{\"posts\":[" + photo + "," + photo + "]}}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 image, whose size bangaramShowsThePhotos checks after decoding.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        server.files.put("/photo.png", png.toByteArray());

        settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit stores synchronously, so both values are in place before the activity reads them.
        settings.edit().putString("facebook_server", server.address("/"))
                .putString("tumblr_server", server.address("/")).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void start() {
        // setup drives create, start and resume, so onCreate has already opened the first category
        // and begun its download.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment click(int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.drawer);
        // performItemClick calls the listener as a tap would; idling the main looper then runs the
        // fragment transaction, so the container holds the new fragment.
        drawer.performItemClick(drawer.getChildAt(position), position, drawer.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** The category shown, once its feed has been downloaded and listed. */
    private ListFragment loaded() throws InterruptedException {
        ListFragment fragment = (ListFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // Polls up to 200 times 50 ms, about ten seconds, idling the looper each round so
        // onPostExecute can run; on timeout the fragment comes back without an adapter and the
        // caller's assertions fail.
        for (int i = 0; i < 200 && fragment.getListAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    @Test
    public void drawerOpensEachCategory() {
        start();
        ListView drawer = (ListView) activity.findViewById(R.id.drawer);
        String[] titles = {"Latest", "Bangaram", "Settings"};
        // Robolectric lays out the drawer, so all three entries exist as child views.
        assertEquals(titles.length, drawer.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView entry = (TextView) drawer.getChildAt(i);
            assertEquals(titles[i], entry.getText().toString());
            assertNotNull(entry.getCompoundDrawables()[0]);
        }
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof FacebookFragment);
        assertEquals("Latest", activity.getTitle());

        Fragment bangaram = click(1);
        assertTrue(bangaram instanceof TumblrFragment);
        assertEquals("funmateofficial", bangaram.getArguments().getString(MainActivity.FRAGMENT_DATA));
        assertEquals("Bangaram", activity.getTitle());

        // With the settings cleared, the preference screen must show its defaults.
        settings.edit().clear().commit();
        SettingsFragment settingsFragment = (SettingsFragment) click(2);
        assertEquals("https://graph.facebook.com/",
                ((EditTextPreference) settingsFragment.findPreference("facebook_server")).getText());
        assertEquals("https://api.tumblr.com/v2/blog/",
                ((EditTextPreference) settingsFragment.findPreference("tumblr_server")).getText());
        assertEquals("Settings", activity.getTitle());
    }

    @Test
    public void latestListsThePagePosts() throws Exception {
        start();
        ListFragment latest = loaded();
        assertEquals(2, latest.getListAdapter().getCount());
        assertEquals("First post", latest.getListAdapter().getItem(0));
        assertEquals("Second post", latest.getListAdapter().getItem(1));
    }

    @Test
    public void bangaramShowsThePhotos() throws Exception {
        start();
        click(1);
        ListFragment bangaram = loaded();
        assertEquals(2, bangaram.getListAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            Bitmap photo = (Bitmap) bangaram.getListAdapter().getItem(i);
            assertEquals(3, photo.getWidth());
            assertEquals(2, photo.getHeight());
        }
    }

    @Test
    public void feedsThatCannotBeHadShowEmptyListWithMessage() throws Exception {
        TestServer stopped = new TestServer();
        stopped.stop();
        // This body has no response object, so TumblrFragment's parse throws JSONException, while
        // the stopped server refuses connections and gives IOException; both must end in the same
        // message.
        server.put("/other/funmateofficial.tumblr.com/posts/photo", "{\"data\":[]}");
        settings.edit().putString("facebook_server", stopped.address("/"))
                .putString("tumblr_server", server.address("/other/")).commit();
        start();
        assertShowsMessage(loaded());
        click(1);
        assertShowsMessage(loaded());
    }

    /**
     * FeedFragment sets an empty adapter on failure, and the list's empty view must carry the
     * feed_error text.
     */
    private void assertShowsMessage(ListFragment feed) {
        assertEquals(0, feed.getListAdapter().getCount());
        assertEquals(activity.getString(R.string.feed_error),
                ((TextView) feed.getListView().getEmptyView()).getText().toString());
    }
}
