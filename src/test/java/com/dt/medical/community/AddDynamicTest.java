/*
 * Opens the post editor the way the square's add button does and checks what a submitted post
 * stores on the stub server. pick taps the grid's add cell, which starts a picker for a result. It
 * then writes small picture files into the cache directory and returns their paths to the editor
 * as the picker's result, and each picture is uploaded as it arrives. The stored post carries the
 * text, the poster's id, the chosen topic's id, the anonymous flag and the uploaded picture paths
 * joined by commas.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.community.activity.AddDynamicActivity;
import com.dt.medical.community.activity.SquareActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the square's "+": pictures uploaded one by one, a topic, the anonymous switch. */
public class AddDynamicTest extends CommunityTestBase {

    private Activity openFromSquare() {
        Activity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        tap(square.findViewById(R.id.add_content));
        // The editor is built only after checking that the button really started it, and it is
        // built from that same intent.
        Intent intent = shadowOf(square).getNextStartedActivity();
        assertEquals(AddDynamicActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDynamicActivity.class, intent).setup().get();
    }

    /** Picks count pictures through the picker the "add" cell opens. */
    private static void pick(Activity activity, int count) throws IOException {
        ViewGroup grid = activity.findViewById(R.id.image_recycler);
        row(grid, "");
        // The add cell is the grid's last child, after any pictures already picked.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file carries its index in its name and as its last byte, so no two files are
            // alike.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            paths.add(file.getPath());
        }
        // The result goes back to the intent the add cell started, under the key the editor reads
        // for the selected paths.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void postWithPicturesTopicAndAnonymousFlag() throws IOException {
        Activity activity = openFromSquare();
        pick(activity, 2);
        // There is one upload per picked picture, each to the post-pictures folder.
        assertTrue(waitFor(() -> stored("uploads").size() == 2));
        assertEquals("/content/img/dynamichypertextImgs/", str(stored("uploads").get(0), "url"));

        // The topic list comes up in a popup, found as the application's latest popup window.
        tap(activity.findViewById(R.id.add_super));
        ViewGroup topics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(topics, "护理日常") != null));
        tap(row(topics, "护理日常").findViewById(R.id.add));
        // Turning the switch on marks the post anonymous, which is stored as "1".
        tap(activity.findViewById(R.id.switch1));
        ((EditText) activity.findViewById(R.id.dynamic_context)).setText("今天学会了八段锦");
        tap(activity.findViewById(R.id.stubmit));

        assertTrue(waitFor(activity::isFinishing));
        // The newest post is the last one stored.
        JsonObject post = stored("dynamics").get(stored("dynamics").size() - 1);
        assertEquals("今天学会了八段锦", str(post, "dynamichypertextText"));
        assertEquals("1", str(post, "dynamichypertextUserid"));
        // Topic id 2 is the topic added from the popup.
        assertEquals("2", str(post, "hypertextId"));
        assertEquals("1", str(post, "dynamichypertextAnonymous"));
        assertEquals(2, str(post, "dynamichypertextImgs").split(",").length);
        // The stored picture paths are the server's paths for the uploads, not the local files.
        assertTrue(str(post, "dynamichypertextImgs").startsWith("/files/"));
    }

    @Test
    public void emptyPostIsRefusedAndNineIsThePictureLimit() throws IOException {
        Activity activity = openFromSquare();
        int posts = stored("dynamics").size();
        // Submitting without text is refused with a toast, and the editor stays open.
        tap(activity.findViewById(R.id.stubmit));
        assertTrue(waitFor(() -> "请先填写您想说的话！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(posts, stored("dynamics").size());

        pick(activity, 9);
        RecyclerView grid = activity.findViewById(R.id.image_recycler);
        // Nine pictures leave no add cell, so the grid holds exactly nine items.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertTrue(waitFor(() -> stored("uploads").size() == 9));
    }
}
