/*
 * Robolectric tests that send the app's own StringRequest through the queue from
 * VolleyVO.getMyQueue to the initLogin route. post converts the parameters with
 * MapUtil.mapChangeStrJson before sending and converts the reply string back with
 * strJsonChangeMap. The two tests send a known token and an unknown one.
 */
package com.dt.kinfelive;

import com.android.volley.Request;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Volley+AES protocol: the app's own StringRequest reaches a server route and its reply arrives decrypted. */
public class RequestProtocolTest extends AppTestBase {

    private Map<String, String> post(String path, final Map<String, String> params) {
        VolleyVO volleyVO = new VolleyVO(RuntimeEnvironment.getApplication());
        final AtomicReference<String> reply = new AtomicReference<>();
        // Success and failure both set reply, a failure as the string "error", so the wait below
        // ends on either outcome instead of hanging.
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + path, reply::set, error -> reply.set("error")) {
            @Override
            protected Map<String, String> getParams() {
                // The body carries the parameters only after mapChangeStrJson has transformed
                // them, so the route receives them in that form.
                return MapUtil.mapChangeStrJson(params);
            }
        };
        volleyVO.getMyQueue().add(request);
        // reply stays null until the queue delivers a response, so this assertion fails the test
        // if none arrives.
        assertTrue(waitFor(() -> reply.get() != null));
        return MapUtil.strJsonChangeMap(reply.get());
    }

    @Test
    public void encryptedRequestGetsDecryptedReply() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "sample-token-1");
        Map<String, String> reply = post("/AppUserLogin/initLogin", params);
        assertEquals("1", reply.get("state"));
        assertNotNull(reply.get("userData"));
    }

    @Test
    public void unknownTokenIsNotLoggedIn() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "no-such-token");
        Map<String, String> reply = post("/AppUserLogin/initLogin", params);
        // Only state "1" counts as logged in, so this check passes on any other value or on a
        // missing state.
        assertTrue(!"1".equals(reply.get("state")));
        assertNull(reply.get("userData"));
    }
}
