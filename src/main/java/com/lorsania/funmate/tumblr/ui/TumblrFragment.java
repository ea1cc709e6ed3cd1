/*
 * Extends FeedFragment with Bitmap items. parse walks every photo of every post in the response,
 * then downloads and decodes each original-size image, still on the background thread. The adapter
 * therefore only has to show bitmaps that are already decoded.
 */
package com.lorsania.funmate.tumblr.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lorsania.funmate.FeedFragment;
import com.lorsania.funmate.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo posts of the Tumblr blog whose name it is given, each photo's image in order.
 */
public class TumblrFragment extends FeedFragment<Bitmap> {

    @Override
    protected String getAddress(SharedPreferences settings, String blog) {
        // With server "s/" and blog "b" the address is "s/b.tumblr.com/posts/photo"; the setting
        // must end in a slash.
        return settings.getString("tumblr_server", getString(R.string.tumblr_server_default)) + blog + ".tumblr.com/posts/photo";
    }

    @Override
    protected List<Bitmap> parse(String answer) throws JSONException, IOException {
        JSONArray posts = new JSONObject(answer).getJSONObject("response").getJSONArray("posts");
        List<Bitmap> images = new ArrayList<Bitmap>();
        for (int i = 0; i < posts.length(); i++) {
            JSONArray photos = posts.getJSONObject(i).getJSONArray("photos");
            for (int j = 0; j < photos.length(); j++) {
                // Images are fetched one after another while parsing, so a single failed download
                // throws IOException and the whole feed falls back to the error message.
                byte[] image = download(photos.getJSONObject(j).getJSONObject("original_size").getString("url"));
                // decodeByteArray returns null for bytes it can't decode, and that null is added
                // to the list as it is.
                images.add(BitmapFactory.decodeByteArray(image, 0, image.length));
            }
        }
        return images;
    }

    @Override
    protected ListAdapter createAdapter(List<Bitmap> images) {
        // Resource 0 is never inflated, because getView builds its own views.
        return new ArrayAdapter<Bitmap>(getActivity(), 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views always come from this getView, so the cast holds.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setAdjustViewBounds(true);
                view.setImageBitmap(getItem(position));
                return view;
            }
        };
    }
}
