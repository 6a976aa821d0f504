package com.android.sears.parser;

/**
 * Keyword suggestions of the search header: the suggestion service's array of {"k": keyword}.
 */
public class NewSearchParser extends SearchParser {

    public NewSearchParser(String url) {
        super(url, null);
    }
}
