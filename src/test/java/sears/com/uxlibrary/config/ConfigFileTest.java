package sears.com.uxlibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The rule that picks a fallback beacon offer: by member or guest flow, only below the flow's
 * maxAllowed display order, and matching the case name in any case.
 */
public class ConfigFileTest {

    private static final String CONFIG = "{\"member\":{\"maxAllowed\":\"3\",\"notifications\":{"
            + "\"2\":[{\"caseOptions\":[null,{\"caseOption\":\"cart_reminder\"},{\"caseOption\":\"Feedback\",\"failCase\":\"cart_reminder\"}]}]}},"
            + "\"guest\":{\"maxAllowed\":\"2\",\"notifications\":{"
            + "\"2\":[{\"caseOptions\":[{\"caseOption\":\"feedback\"}]}]}}}";

    @Test
    public void fallbackCaseFollowsFlowAndDisplayOrderLimit() {
        ConfigFile config = new Gson().fromJson(CONFIG, ConfigFile.class);

        CaseOption member = config.getCaseOption(true, 2, "FEEDBACK");
        assertEquals("Feedback", member.getCaseOption());
        assertEquals("cart_reminder", member.getFailCase());
        assertNull(config.getCaseOption(true, 3, "feedback"));
        assertNull(config.getCaseOption(true, 1, "feedback"));
        assertNull(config.getCaseOption(false, 2, "feedback"));
    }
}
