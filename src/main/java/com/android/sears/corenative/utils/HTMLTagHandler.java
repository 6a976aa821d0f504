package com.android.sears.corenative.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Lets Html.fromHtml show the list markup that product and offer texts use: each list item starts
 * on its own line with a bullet, and a list ends with a line break.
 */
public class HTMLTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                output.append("\u2022 ");
            }
        } else if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (!opening) {
                output.append('\n');
            }
        }
    }
}
