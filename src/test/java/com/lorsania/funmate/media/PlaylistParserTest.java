/*
 * Checks both M3U and PLS parser pairs, those of this package and those of
 * com.dortaria.gujjuchu.media, against playlists served by a TestServer. The expected lists
 * require getRawUrl to give every stream address in order, trimmed, followed by the playlist
 * address itself. For a malformed address it must give that address back alone, and it must close
 * the stream it reads from.
 */
package com.lorsania.funmate.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsania.funmate.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class PlaylistParserTest {

    private TestServer server;

    @Before
    public void serve() throws Exception {
        server = new TestServer();
        // The second address has leading spaces, so the expected list shows trimming; the #EXTM3U
        // and #EXTINF lines add no entries.
        server.put("/radio.m3u", "#EXTM3U\n#EXTINF:-1,One\nhttp://radio.test/one\n#EXTINF:-1,Two\n  http://radio.test/two.mp3\n");
        // The Title and NumberOfEntries lines add nothing; only the FileN values are expected, in
        // order.
        server.put("/radio.pls", "[playlist]\nFile1=http://radio.test/one\nTitle1=One\nFile2=http://radio.test/two.mp3\nNumberOfEntries=2\n");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void m3uListsStreamsThenPlaylist() {
        String playlist = server.address("/radio.m3u");
        List<String> expected = Arrays.asList("http://radio.test/one", "http://radio.test/two.mp3", playlist);
        assertEquals(expected, new M3UParser().getRawUrl(playlist));
        assertEquals(expected, new com.dortaria.gujjuchu.media.M3UParser().getRawUrl(playlist));
    }

    @Test
    public void plsListsStreamsThenPlaylist() {
        String playlist = server.address("/radio.pls");
        List<String> expected = Arrays.asList("http://radio.test/one", "http://radio.test/two.mp3", playlist);
        assertEquals(expected, new PLSParser().getRawUrl(playlist));
        assertEquals(expected, new com.dortaria.gujjuchu.media.PLSParser().getRawUrl(playlist));
    }

    @Test
    public void malformedAddressGivesItselfAlone() {
        // An address without a protocol can't be fetched, and the expected result is the input
        // alone rather than an exception.
        assertEquals(Arrays.asList("no address"), new M3UParser().getRawUrl("no address"));
    }

    @Test
    public void parsersCloseThePlaylist() throws Exception {
        Playlist[] playlists = {new Playlist(), new Playlist(), new Playlist(), new Playlist()};
        new M3UParser().getRawUrl(playlists[0]);
        new PLSParser().getRawUrl(playlists[1]);
        new com.dortaria.gujjuchu.media.M3UParser().getRawUrl(playlists[2]);
        new com.dortaria.gujjuchu.media.PLSParser().getRawUrl(playlists[3]);
        for (Playlist playlist : playlists)
            assertTrue(playlist.closed);
    }

    /**
     * A URLConnection handed straight to getRawUrl; connect does nothing, and its stream records
     * being closed instead of touching a network.
     */
    private static class Playlist extends URLConnection {
        boolean closed;

        Playlist() throws Exception {
            super(new URL("http://radio.test/radio.m3u"));
        }

        @Override
        public void connect() {
        }

        @Override
        public InputStream getInputStream() {
            // Each call gives a new stream, and closing any of them sets the same flag.
            return new ByteArrayInputStream("http://radio.test/one\n".getBytes()) {
                @Override
                public void close() {
                    closed = true;
                }
            };
        }
    }
}
