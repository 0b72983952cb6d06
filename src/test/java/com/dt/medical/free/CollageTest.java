/*
 * Builds each group-buy screen with no extras and checks that it stays open with exactly one view
 * under the content frame.
 */
package com.dt.medical.free;

import android.app.Activity;
import android.view.ViewGroup;

import com.dt.medical.collage.activity.CollageShopeDetailsActivity;
import com.dt.medical.collage.activity.SubmitCollageOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The group-buy screens, as far as their code goes: each shows its (empty) layout. */
public class CollageTest extends FreeTestBase {

    private static void showsItsLayout(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // One child under android.R.id.content shows that the screen's layout was set.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void groupBuyScreensShowTheirLayouts() {
        showsItsLayout(CollageShopeDetailsActivity.class);
        showsItsLayout(SubmitCollageOrderActivity.class);
    }
}
