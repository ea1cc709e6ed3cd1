/*
 * Base for the feed categories. onActivityCreated builds an address from the default settings and
 * the category's argument. An AsyncTask then downloads it with download and has the subclass parse
 * it off the main thread. The resulting list goes to createAdapter back on the main thread. Any
 * JSON or I/O failure becomes a null list, which shows the feed_error text over an empty adapter
 * instead.
 */
package com.lorsania.funmate;

import android.app.ListFragment;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of what a feed serves: downloads the feed of the id in its arguments off the main thread
 * and lists its items, or shows its empty list with a message when the feed can't be had.
 */
public abstract class FeedFragment<T> extends ListFragment {

    /** The feed's address, from the server in the settings and the category's id. */
    protected abstract String getAddress(SharedPreferences settings, String id);

    /** Turns the feed's answer into its items; runs off the main thread. */
    protected abstract List<T> parse(String answer) throws JSONException, IOException;

    /**
     * Called on the main thread with the parsed list, or with an empty list after a failure, so it
     * must accept zero items.
     */
    protected abstract ListAdapter createAdapter(List<T> items);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the argument MainActivity puts under FRAGMENT_DATA; a fragment made without
        // arguments fails here, because getArguments() returns null.
        final String address = getAddress(PreferenceManager.getDefaultSharedPreferences(getActivity()),
                getArguments().getString(MainActivity.FRAGMENT_DATA));
        new AsyncTask<Void, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(Void... params) {
                try {
                    // The whole body is buffered and decoded as UTF-8 before parsing; both kinds
                    // of failure fall through to the null result below.
                    return parse(new String(download(address), "UTF-8"));
                } catch (JSONException e) {
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<T> items) {
                // setEmptyText and setListAdapter need the list view, so a result that arrives
                // after the view is gone is dropped.
                if (getView() == null) // another category has replaced this one
                    return;
                if (items == null) {
                    setEmptyText(getString(R.string.feed_error));
                    // An empty adapter still lets the list show its empty view with the message,
                    // and it gives callers a non-null adapter once loading has ended.
                    items = new ArrayList<T>();
                }
                setListAdapter(createAdapter(items));
            }
        }.execute();
    }

    /** The bytes found at address; call it off the main thread. */
    public static byte[] download(String address) throws IOException {
        // A refused connection or an HTTP error status surfaces here or in read as an IOException.
        InputStream in = new URL(address).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 only at end of stream, and reads shorter than the buffer are copied
            // by their count.
            while ((count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
            return out.toByteArray();
        } finally {
            // Closes the stream even when reading throws.
            in.close();
        }
    }
}
