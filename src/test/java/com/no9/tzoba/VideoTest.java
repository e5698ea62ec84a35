/*
 * Drives the video résumé screens under Robolectric, from a signed-in user tapping the résumé
 * entry on the Me tab. Whichever screen that click starts is then built from the started intent:
 * the recorder when the account has no video, the viewer when the server store holds one. The
 * recorder tests start a take through the camera helper. They then either save it, with one failed
 * upload before a good one, or end it too early. The viewer test seeds the store with a video,
 * waits for the download and status, then retakes and deletes, with one failed delete first.
 */
package com.no9.tzoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.no9.tzoba.camera.Constants;
import com.no9.tzoba.mvp.ui.activity.MainActivity;
import com.no9.tzoba.mvp.ui.activity.VideoResumeActivity;
import com.no9.tzoba.mvp.ui.activity.ViewVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** J19–J20: recording and uploading the video résumé, then viewing, deleting or recording it again. */
public class VideoTest extends AppTest {
    /** Taps 视频简历 on the Me tab, signed in with the camera, microphone and storage allowed. */
    private Intent openVideoResume() throws Exception {
        // The later checks read store record "1" as this account's user.
        signIn("13800138000", "abc123");
        // Granted before MainActivity is built so the résumé flow finds camera, microphone and
        // storage access already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Extra tab 3 opens MainActivity on the Me tab, where the résumé entry sits.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        click(main.findViewById(R.id.frag_video_resume));
        // The click starts the next screen only after an asynchronous step, so the helper polls
        // for up to 5000 ms; which screen it starts depends on whether the account already has a
        // video.
        assertTrue(waitFor(() -> started(main) != null, 5000));
        return started(main);
    }

    private static VideoResumeActivity camera(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume so its views exist before
        // they are clicked.
        VideoResumeActivity recorder = Robolectric.buildActivity(VideoResumeActivity.class, intent).setup().get();
        click(recorder.findViewById(R.id.btnGoShooting));
        // The shooting button must show the camera frame first; the capture tap after it starts
        // the take that each caller then continues or ends.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.flCamera).getVisibility());
        click(recorder.findViewById(R.id.mCapture));
        return recorder;
    }

    @Test
    public void aRecordingOfFifteenSecondsIsUploadedForReview() throws Exception {
        Intent open = openVideoResume();
        assertEquals(VideoResumeActivity.class.getName(), open.getComponent().getClassName());
        VideoResumeActivity recorder = camera(open);
        // The further taps on capture and on the lens switch come during the take; the test then
        // asks only that the save button shows within 20000 ms, room for the fifteen-second take
        // the test name gives.
        click(recorder.findViewById(R.id.mCapture));
        click(recorder.findViewById(R.id.mCapture));
        click(recorder.findViewById(R.id.ivReverseLens));
        assertTrue(waitFor(() -> recorder.findViewById(R.id.ivSaveVideo).getVisibility() == View.VISIBLE, 20000));

        // A twelve-byte file with an MP4 ftyp header is written at the base folder's resume.mp4,
        // so a file exists at that path when saving starts.
        try (FileOutputStream video = new FileOutputStream(Constants.getBaseFolder() + "resume.mp4")) {
            video.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // Only the next call to this path answers "busy": the first save shows the failure toast
        // and leaves the recorder open, and the second tap gets the normal answer and finishes it.
        answerOnce("/personUser/updateVideoUrl", r -> "busy");
        click(recorder.findViewById(R.id.ivSaveVideo));
        assertTrue(waitFor(() -> "视频简历上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(recorder.isFinishing());
        click(recorder.findViewById(R.id.ivSaveVideo));
        assertTrue(waitFor(recorder::isFinishing, 5000));
        assertEquals("上传成功,正在审核中...", ShadowToast.getTextOfLatestToast());
        // The upload's effect is checked on the stored user, not only on the toast.
        assertEquals("0", server.store().get("users", "1").get("vstatus"));
    }

    @Test
    public void aRecordingUnderTenSecondsIsRefused() throws Exception {
        // An empty intent is enough for the recorder; the take started by camera runs only about
        // 300 ms, far under ten seconds.
        VideoResumeActivity recorder = camera(new Intent());
        // waitFor with a condition that is never true is a plain 300 ms pause; its false result is
        // ignored.
        waitFor(() -> false, 300);
        recorder.onBackPressed();
        assertTrue(waitFor(() -> "录像时间太短".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The save button stays INVISIBLE, not GONE, and the recorder stays open.
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.ivSaveVideo).getVisibility());
        assertTrue(!recorder.isFinishing());
    }

    @Test
    public void aVideoIsDownloadedPlayedAndDeletedOrRecordedAgain() throws Exception {
        // Eight bytes, so the length check below can tell when the whole file has been downloaded.
        byte[] content = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        String stored = server.store().saveFile("resume.mp4", content);
        server.store().get("users", "1").put("video", stored);
        server.store().get("users", "1").put("vstatus", "1");
        // The download lands in the base folder as 1resume.mp4; deleting any earlier copy first
        // makes the length check prove a new download.
        File downloaded = new File(Constants.getBaseFolder() + "1resume.mp4");
        downloaded.delete();
        // Robolectric's media player rejects a data source it has no info for, so the download
        // path is registered with a 12000 ms duration and no preparation delay before the viewer
        // plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12000, 0));

        Intent open = openVideoResume();
        // With a video stored, the same résumé entry opens the viewer instead of the recorder.
        assertEquals(ViewVideoActivity.class.getName(), open.getComponent().getClassName());
        ViewVideoActivity viewer = Robolectric.buildActivity(ViewVideoActivity.class, open).setup().get();
        // With vstatus "1" the status text reads 通过.
        assertTrue(waitFor(() -> "通过".equals(((TextView) viewer.findViewById(R.id.tvStatus)).getText().toString()), 5000));
        assertTrue(waitFor(() -> downloaded.length() == content.length, 5000));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.videoView).getVisibility());

        click(viewer.findViewById(R.id.btnRetake));
        assertEquals(VideoResumeActivity.class.getName(), started(viewer).getComponent().getClassName());

        // A second viewer is built from the same intent for the delete steps.
        ViewVideoActivity again = Robolectric.buildActivity(ViewVideoActivity.class, open).setup().get();
        // The first delete call makes the server throw, and the viewer must show 删除失败 and close
        // its popup. The second tap gets the normal answer, finishes the viewer and clears the
        // stored video.
        answerOnce("/personUser/deleteVideoUrl", r -> {
            throw new IllegalStateException("the server is down");
        });
        click(again.findViewById(R.id.btnDelete));
        assertTrue(waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()) && !latestPopup().isShowing(), 5000));
        click(again.findViewById(R.id.btnDelete));
        assertTrue(waitFor(again::isFinishing, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().get("users", "1").get("video"));
    }
}
