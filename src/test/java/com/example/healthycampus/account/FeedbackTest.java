/*
 * Submits feedback from the profile tab, once with text only and once with a photo picked through
 * the platform's content picker. Each text carries the account's user name, so the stored row can
 * be found by its text. The tests then check what the server kept: the user, the source and the
 * list of picture sizes.
 */
package com.example.healthycampus.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.PictureActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with text only and with a picture (EasyPhotos' album, Luban's compression). */
public class FeedbackTest extends AccountTest {

    /**
     * Waits for the feedback row whose introduce field equals the text, then reads it again to
     * return it.
     */
    private static Map<String, Object> stored(String text) {
        waitUntil(() -> StubServer.forApp().store().find("feedback", "introduce", text) != null);
        return StubServer.forApp().store().find("feedback", "introduce", text);
    }

    @Test
    public void textFeedbackIsStored() {
        Map<String, Object> u = newUser("1", true, "abc123");
        Activity picture = open(profile(u.get("username").toString(), "abc123"), R.id.ll_feedback);
        assertTrue(picture instanceof PictureActivity_);
        assertEquals("意见反馈", text(picture, R.id.tx_title_center));
        // An empty text is refused on the client before any request.
        click(picture, R.id.bt_save);
        assertEquals("请填写100字以内的内容！", lastTip());

        String text = "食堂菜单希望每周更新 " + u.get("username");
        type(picture, R.id.ed_content, text);
        click(picture, R.id.bt_save);
        waitUntil(() -> lastTip().equals("上传成功"));
        assertTrue(picture.isFinishing());
        Map<String, Object> feedback = stored(text);
        assertEquals(u.get("userId"), feedback.get("userId"));
        assertEquals("android", feedback.get("source"));
        // A text-only submission stores an empty pictureSizes list, source android and the
        // account's userId.
        assertEquals(Arrays.asList(), feedback.get("pictureSizes"));
    }

    @Test
    public void feedbackWithAPictureFromTheAlbum() throws IOException {
        Map<String, Object> u = newUser("3", true, "abc123");
        Activity picture = open(profile(u.get("username").toString(), "abc123"), R.id.ll_feedback);
        // A 5000-byte file in the app's files directory serves as the picked photo; its size is
        // checked against the server's record at the end.
        File photo = new File(picture.getFilesDir(), "photo.jpg");
        byte[] bytes = new byte[5000];
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // The add tile opens the album (the platform picker); the picked photo comes back to it.
        RecyclerView grid = picture.findViewById(R.id.ry_nine);
        // Tapping the tile at position 0 starts an ACTION_GET_CONTENT request for a result; the
        // test answers it with RESULT_OK and the file's Uri.
        clickRow(grid, 0, R.id.iv_photo);
        ShadowActivity.IntentForResult album = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(picture).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        // The grid's item count rises to 2 after one photo is returned.
        assertEquals(2, grid.getAdapter().getItemCount());

        String text = "操场的灯坏了 " + u.get("username");
        type(picture, R.id.ed_content, text);
        click(picture, R.id.bt_save);
        waitUntil(() -> lastTip().equals("上传成功"));
        // The server records one picture whose size equals the 5000 bytes written.
        assertEquals(Arrays.asList(5000), (List<?>) stored(text).get("pictureSizes"));
    }
}
