package com.dordavia.android.action.videoAction;

import static org.junit.Assert.assertEquals;

import com.dordavia.android.Utility;
import com.dordavia.android.action.parser.XmlParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O22: the videos of a channel feed are read as the video list shows them. */
@RunWith(RobolectricTestRunner.class)
public class FetchVideoListTest {

    @Test
    public void channelFeedGivesVideos() throws Exception {
        String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<entry><title>Drill basics</title><media:group><media:description>How to drill</media:description>"
                + "<media:player url=\"https://videos.example/watch?v=1&amp;x=2\"/>"
                + "<media:thumbnail url=\"https://videos.example/1/0.jpg\"/></media:group></entry></feed>";
        ArrayList<VideoList> videos = (ArrayList<VideoList>) new Utility()
                .InvokeParser(new ByteArrayInputStream(feed.getBytes("UTF-8")), XmlParser.VIDEO_PARSER);
        assertEquals(1, videos.size());
        assertEquals("Drill basics", videos.get(0).getVideoTitle());
        assertEquals("https://videos.example/watch?v=1&x=2", videos.get(0).getVideoUrl());
    }
}
