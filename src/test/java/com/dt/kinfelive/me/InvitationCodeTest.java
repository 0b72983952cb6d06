/*
 * Opens InvitationCodeActivity without loading the profile first, and waits until the stub store
 * holds an invitation code on user 1, set in answer to the screen's request. The screen must then
 * show that same code and copy it to the clipboard.
 */
package com.dt.kinfelive.me;

import android.content.ClipboardManager;
import android.content.Context;

import com.dt.kinfelive.InvitationCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My invitation code, given by the server on first request, shown and copied. */
public class InvitationCodeTest extends MeTestBase {

    @Test
    public void showsAndCopiesMyCode() {
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        assertTrue(waitFor(() -> user("1").has("invitationCode")));
        String code = user("1").get("invitationCode").getAsString();
        assertTrue(texts(screen), shows(screen, code));
        tap(screen, "复制邀请码");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns an empty clip into "null", so a failed copy fails this check.
        assertEquals(code, String.valueOf(clipboard.getText()));
    }
}
