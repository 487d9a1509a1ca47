/*
 * Checks how NetCallBack turns a raw response body into handler calls. feed hands a body to
 * onSuccess on an anonymous NetCallBack whose handlers record each call as a tagged string, and
 * returns the calls in the order they came. One test covers a REP_BODY envelope with a success
 * code; the other covers bodies without that envelope.
 */
package com.tb.m29.user.api.callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The REP_BODY envelope every answer comes in. */
@RunWith(RobolectricTestRunner.class)
public class NetCallBackTest {

    /**
     * The list is captured by the anonymous subclass, so its order is the order NetCallBack called
     * the handlers. An onError entry joins code and message with colons.
     */
    private static List<String> feed(String body) {
        List<String> calls = new ArrayList<>();
        new NetCallBack<String>() {
            @Override public void onSuccessMsg(String msg) { calls.add("msg:" + msg); }
            @Override public void onResult(String result) { calls.add("result:" + result); }
            @Override public void onError(String code, String msg) { calls.add("error:" + code + ":" + msg); }
        }.onSuccess(body);
        return calls;
    }

    @Test
    public void successGivesTheMessageThenTheWholeBody() {
        List<String> calls = feed("{\"REP_BODY\":{\"RSPCOD\":\"000000\",\"RSPMSG\":\"ok\",\"RSPDATA\":{\"A\":\"1\"}}}");
        assertEquals(2, calls.size());
        assertEquals("msg:ok", calls.get(0));
        // The result handed on is the inner REP_BODY object written out again, not the outer body,
        // so the expected text starts at RSPCOD.
        assertEquals("result:{\"RSPCOD\":\"000000\",\"RSPMSG\":\"ok\",\"RSPDATA\":{\"A\":\"1\"}}", calls.get(1));
    }

    @Test
    public void aBodyThatIsNotTheEnvelopeReachesNoHandler() {
        // Neither an HTML gateway page nor a bare object without REP_BODY calls any handler; not
        // even onError is reached.
        assertEquals(0, feed("<html>502 Bad Gateway</html>").size());
        assertEquals(0, feed("{\"RSPCOD\":\"000000\"}").size());
    }
}
