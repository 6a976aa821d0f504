package com.android.sears.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * N5 suggestions: typing in the search header asks the suggestion service (the header's URL plus
 * "&q=") and offers the keywords it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchParserTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void typedTextGivesKeywordSuggestions() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.NEW_SEARCH_INDEX_URL) + "&q=drill";
        NewSearchParser parser = new NewSearchParser(url);
        parser.dov1Parsing();
        assertEquals(1, parser.returnItems().size());
        assertTrue(parser.returnItems().get(0).contains("Drill"));
    }
}
