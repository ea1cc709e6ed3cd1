package com.dortaria.gujjuchu.media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

public class PLSParser {

    /*
     * Parses playlist from URL
     * 
     * @param url path to playlist
     * @return LinkedList<String> of streams
     */
    public LinkedList<String> getRawUrl(String url) {
        // Never returns an empty list. When the URL is malformed or cannot be opened, the list
        // holds only url.
        LinkedList<String> murls = new LinkedList<String>();
        try {
            murls = getRawUrl(getConnection(url));
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        if (murls.isEmpty())
            murls.add(url);
        return murls;
    }

    /*
     * Parses streams from given playlist url connection
     * 
     * @param conn connection to playlist
     * @return LinkedList<String> of streams, followed by the playlist URL itself
     */
    public LinkedList<String> getRawUrl(URLConnection conn) {
        // The connection URL is always appended last, so the final element is the playlist
        // address, not a parsed stream.
        LinkedList<String> murls = new LinkedList<String>();
        try {
            String line;
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            try {
                // A read error partway through ends the loop but keeps the streams found so far.
                while ((line = br.readLine()) != null) {
                    String murl = parseLine(line);
                    // Lines without "http", such as "[playlist]", come back empty and are skipped.
                    if (murl != null && !murl.equals(""))
                        murls.add(murl);
                }
            } catch (IOException e) {
            } finally {
                br.close();
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
            murls.add(conn.getURL().toString()); // fall back to the URL itself
            return murls;
        }
        murls.add(conn.getURL().toString());
        return murls;
    }

    /*
     * Check if line is playlist file path
     * 
     * @param line line to check
     * @return String playlist file path if line is correct, empty String
     * otherwise
     */
    private String parseLine(String line) {
        String s = null;
        if (line == null)
            return null;
        else {
            s = line.trim();
            if (s.indexOf("http") >= 0)
                return s.substring(s.indexOf("http"));
            return "";
        }
    }

    /*
     * Returns connection to playlist
     * 
     * @param url path to playlist
     * @return URLConnection to playlist
     */
    private URLConnection getConnection(String url) throws MalformedURLException,
            IOException {
        return new URL(url).openConnection();
    }
}
