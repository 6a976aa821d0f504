/*
 * SAX handler that turns a feed of ENTRY elements into a list of VideoList objects, one per entry,
 * each with a title, description, player URL and thumbnail. startElement creates the object and
 * raises flags, characters fills the title and description while those flags are set, and
 * endElement lowers the flags and appends the finished entry. Title, description and player URL
 * pass through Utility.removeHTMLEntities, but the thumbnail URL does not.
 */
package com.dordavia.android.action.parser;

import com.dordavia.android.Utility;
import com.dordavia.android.action.videoAction.VideoList;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VideoParser extends XmlResponseHandler  {
    private boolean isVideoTitle = false;
    private boolean isVideoDesc = false;
    private boolean isVideoUrl = false;
    private boolean isVideoList = false;
    private ArrayList<VideoList> alVideoList = new ArrayList<VideoList>();
    private VideoList videoList = null;
    private StringBuilder sbContent = new StringBuilder();

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.toUpperCase().equals("ENTRY")) {
            videoList = new VideoList();
            isVideoList = true;
        } else if (localName.toUpperCase(Locale.US).equals("TITLE")) {
            isVideoTitle = true;
            // The buffer is cleared only when TITLE or DESCRIPTION starts, so it collects one such
            // element's text at a time.
            sbContent.setLength(0);
        } else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
            isVideoDesc = true;
            sbContent.setLength(0);
        } else if (localName.toUpperCase().equals("PLAYER")) {
            isVideoUrl = true;
            // PLAYER and THUMBNAIL write into the current entry, so they rely on an enclosing
            // ENTRY having created it.
            videoList.setVideoUrl(Utility.removeHTMLEntities(attributes.getValue("url")));
        } else if (localName.toUpperCase(Locale.US).equals("THUMBNAIL")) {
            // Only a thumbnail whose url contains "0.jpg" is kept, and a later match overwrites an
            // earlier one.
            if (attributes.getValue("url").contains("0.jpg")) {
                videoList.setVideoThumbnail(attributes.getValue("url"));
            }
        }
    }

    public void characters(char ch[], int start, int length) throws SAXException {

        String strContent = new String(ch, start, length);

        if (isVideoList) {
            if (isVideoTitle) {
                sbContent.append(strContent);
                // Because characters can arrive in pieces, the field is reset each time to the
                // whole text gathered so far.
                videoList.setVideoTitle(Utility.removeHTMLEntities(sbContent.toString()));
            } else if (isVideoDesc) {
                sbContent.append(strContent);
                videoList.setVideoDescription(Utility.removeHTMLEntities(sbContent.toString()));
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (localName.toUpperCase().equals("ENTRY")) {
            isVideoList = false;
            // The entry is appended when its ENTRY tag closes, so the list follows document order.
            alVideoList.add(videoList);
        } else if (localName.toUpperCase(Locale.US).equals("TITLE")) {
            isVideoTitle = false;
        } else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
            isVideoDesc = false;
        } else if (localName.toUpperCase().equals("PLAYER")) {
            isVideoUrl = false;
        }
    }

    /**
     * Returns the accumulated ArrayList, which is empty if no ENTRY element was seen.
     */
    public Object getParsedObject() {
        return alVideoList;
    }

}
