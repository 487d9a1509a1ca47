/*
 * Checks ProcessingParam.makeData on one map with a list, a null and a number. Every value comes
 * back as text, and no session keys are added while nobody is logged in.
 */
package com.tb.m29.user.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What is posted: every value as text, and no session before login. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingParamTest {

    @Test
    public void filterListsGoAsJsonMissingValuesAsEmptyTextAndNoSessionBeforeLogin() {
        Map<String, String> filter = new HashMap<>();
        filter.put("PARAM_ID", "7");
        List<Map<String, String>> paramList = new ArrayList<>();
        paramList.add(filter);
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAMLIST", paramList);
        // A null value becomes empty text rather than being dropped.
        params.put("PRO_KEYWORD", null);
        // An Integer is posted as its decimal text, so 2 becomes "2".
        params.put("page", 2);

        Map<String, Object> data = ProcessingParam.makeData(params);

        // A list of maps becomes one JSON array string under the same key.
        assertEquals("[{\"PARAM_ID\":\"7\"}]", data.get("PARAMLIST"));
        assertEquals("", data.get("PRO_KEYWORD"));
        assertEquals("2", data.get("page"));
        // Nothing is logged in here, so neither session key is added.
        assertFalse(data.containsKey("TOKEN"));
        assertFalse(data.containsKey("MEMBER_ID"));
    }
}
