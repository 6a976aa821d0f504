/*
 * Covers the Videos menu from end to end: choosing a channel lists the feed's entries as rows, and
 * tapping a row starts a VIEW intent for that video's watch link. A second test feeds an Atom
 * document straight into Utility.InvokeParser to check entity handling without any screens.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dordavia.android.Utility;
import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.action.parser.XmlParser;
import com.dordavia.android.action.videoAction.VideoList;
import com.dordavia.backend.BackendServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's Videos: a video channel is picked, its feed's videos are listed, and a video opens in the player. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void channelVideosAreListedAndPlayed() throws Exception {
        HomeActivity home = Waits.launch();
        shadowOf(home).clickMenuItem(R.id.videos);
        // The channels screen is started without a request code, so its intent comes from the
        // plain started-activity queue.
        YouTubeActivity channels = Robolectric.buildActivity(YouTubeActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ((TableLayout) channels.findViewById(R.id.video_options)).getChildAt(0).performClick(); // the first channel
        YouTubeListActivity videos = Robolectric.buildActivity(YouTubeListActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        final ViewGroup list = (ViewGroup) videos.findViewById(R.id.video_list);
        // The rows are added only after the feed has loaded, so the count is read only once there
        // is at least one row.
        Waits.until(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        // The row text starts with a newline and the label "TITLE: ", followed by the entry's
        // title.
        assertEquals("\nTITLE: Measuring for a new washer", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        list.getChildAt(1).performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // Tapping the second row opens the link for entry id sr2 with feature=feed.
        assertEquals("https://videos.shop.example/watch?v=sr2&feature=feed", player.getDataString());
    }

    @Test
    public void titleAndDescriptionWithAnAmpersandAreKeptWhole() throws Exception {
        // The &amp; in the middle of each text can make a streaming XML parser deliver the text in
        // several pieces, so the checks catch a parser that keeps only one piece.
        String feed = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\"><entry><id>wd1</id><title>Washer &amp; dryer care</title>"
                + "<media:group><media:description>Clean the lint screen &amp; the drum.</media:description></media:group></entry></feed>";
        // InvokeParser returns a general type, so the result is cast to the list of VideoList
        // entries that VIDEO_PARSER produces.
        ArrayList<VideoList> videos = (ArrayList<VideoList>) new Utility().InvokeParser(
                new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)), XmlParser.VIDEO_PARSER);
        assertEquals("Washer & dryer care", videos.get(0).getVideoTitle());
        assertEquals("Clean the lint screen & the drum.", videos.get(0).getVideoDescription());
    }
}
