/*
 * Plays a serialized list of VodVideo items in a VideoView, reading the list, start index, title,
 * resume position and flags from the launching Intent. onCreate writes a history row, installs the
 * prepared and completion listeners, then calls playVideo. Each completion advances mIndex and
 * calls playVideo again until the list runs out, then finishes the activity. When isNormal is
 * false, every playVideo call schedules a pause ten seconds in.
 */
package com.obsania.player;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsania.player.history.HistoryDBHelper;
import com.obsania.player.model.VodVideo;
import com.zenrotor.cls.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the episode list VodsActivity.startPlay hands over, starting at "index" and moving on to
 * the next episode when one ends.
 */
public class MyPlayerActivity extends Activity {
    private VideoView mVideoView;
    private TextView mNameView;
    private List<VodVideo> mVideoList;
    private int mIndex;
    private String mProgramName;
    private boolean mHasHistory;
    private int mHistoryPos;
    private boolean mIsNormal;
    /**
     * Replaced rather than reused in playVideo, because a cancelled Timer cannot schedule new
     * tasks. onDestroy cancels whichever Timer is current.
     */
    private Timer mTimer = new Timer();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player);
        mVideoView = (VideoView) findViewById(R.id.player_video);
        mNameView = (TextView) findViewById(R.id.player_name);

        Intent intent = getIntent();
        mVideoList = (List<VodVideo>) intent.getSerializableExtra("videolist");
        // Must be a valid position in videolist, because playVideo calls mVideoList.get(mIndex)
        // directly.
        mIndex = intent.getIntExtra("index", 0);
        mProgramName = intent.getStringExtra("programName");
        mHasHistory = intent.getBooleanExtra("hasHistory", false);
        // A position in milliseconds for VideoView.seekTo. It is used only when hasHistory is
        // true.
        mHistoryPos = intent.getIntExtra("history_vod_pos", 0);
        mIsNormal = intent.getBooleanExtra("isNormal", false);

        // 记录观看历史
        new HistoryDBHelper(this).Addhistory(intent.getStringExtra("mVodProgram"),
                intent.getStringExtra("Cid"), intent.getStringExtra("sid"));

        // Both listeners are installed before playVideo, whose setVideoURI call starts
        // preparation.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The saved position applies once, to the episode the player was opened on.
                if (mHasHistory) {
                    mHasHistory = false;
                    mVideoView.seekTo(mHistoryPos);
                }
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Example: with three episodes and mIndex 2, the test 2 + 1 < 3 fails, so the
                // activity finishes instead of wrapping back to the first episode.
                if (mIndex + 1 < mVideoList.size()) {
                    mIndex++;
                    playVideo();
                } else {
                    finish();
                }
            }
        });
        playVideo();
    }

    private void playVideo() {
        VodVideo video = mVideoList.get(mIndex);
        // Shows only the episode name when no programName extra was given. Otherwise it shows the
        // program and episode separated by a space, e.g. "Title 3".
        mNameView.setText(mProgramName == null ? video.getName() : mProgramName + " " + video.getName());
        mVideoView.setVideoURI(Uri.parse(video.getLink()));

        // 设备型号不在列表中时, 10秒之后暂停 (as LiveActivity.playVideo)
        if (!mIsNormal) {
            // Cancelling first drops any pause still pending from the previous episode, so only
            // the newest ten-second countdown can fire.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, ten seconds after scheduling.
                    mVideoView.pause();
                }
            }, 10000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard leaves a video that is idle or already paused as it is.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops any pending pause task when the activity is destroyed.
        mVideoView.stopPlayback();
        mTimer.cancel();
        super.onDestroy();
    }
}
