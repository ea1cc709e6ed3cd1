/*
 * Builds a posts address from the server setting and the id, then lists the message of each entry
 * in the answer's data array as a plain text row.
 */
package com.lorsania.funmate.facebook;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.lorsania.funmate.FeedFragment;
import com.lorsania.funmate.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of the Facebook page whose id it is given, each post's message in order.
 */
public class FacebookFragment extends FeedFragment<String> {

    @Override
    protected String getAddress(SharedPreferences settings, String id) {
        // The server setting must end with a slash: server "s/" and id "42" give "s/42/posts".
        return settings.getString("facebook_server", getString(R.string.facebook_server_default)) + id + "/posts";
    }

    @Override
    protected List<String> parse(String answer) throws JSONException {
        JSONArray posts = new JSONObject(answer).getJSONArray("data");
        List<String> messages = new ArrayList<String>();
        for (int i = 0; i < posts.length(); i++)
            messages.add(posts.getJSONObject(i).optString("message"));
        return messages;
    }

    @Override
    protected ListAdapter createAdapter(List<String> messages) {
        return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, messages);
    }
}
