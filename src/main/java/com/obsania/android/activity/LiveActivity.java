/*
 * Plays live channels from the application's shared channel list in a VideoView, with a channel
 * list that lies over it and is normally hidden. onCreate copies that list into Channel entries,
 * binds them to the ListView and starts the first one. The D-pad center key shows the list at the
 * current channel; choosing an entry hides it and plays that URL. Back hides the list before it
 * leaves the screen. When Configs.isNormal is false, every playVideo call schedules a pause ten
 * seconds later on a Timer, which onDestroy cancels.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.Tv_Content;
import com.zenrotor.cls.R;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveActivity extends Activity {
    private VideoView videoView;
    private ListView channelListView;

    /**
     * Index of the channel now playing; the list is scrolled back to it when it opens.
     */
    private int pos = 0;
    private List<Channel> channelList ;

    /**
     * Name and stream URL of one channel, taken from a Tv_Content entry.
     */
    private static class Channel {
        private String name;
        private String url;

        public Channel(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Reuses convertView when the list offers one; only the name text is bound, and the URL stays
     * in the item for the click handler.
     */
    private static class ChannelAdapter extends ArrayAdapter<Channel> {
        public ChannelAdapter(LiveActivity context, List<Channel> channels) {
            super(context, R.layout.channel_item, channels);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.channel_item, parent, false);
            }

            Channel channel = getItem(position);
            TextView channelName = convertView.findViewById(R.id.channelName);
            channelName.setText(channel.getName());

            return convertView;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);


        videoView = findViewById(R.id.videoView);
        channelListView = findViewById(R.id.channelListView);

        initChannels();
        ChannelAdapter adapter = new ChannelAdapter(this, channelList);
        channelListView.setAdapter(adapter);

        // Starts playback as soon as the stream is prepared, so playVideo needs no separate start
        // call.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });


        // Returning false passes the error on to VideoView's own error handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                channelListView.setVisibility(View.GONE);
                playVideo(channelList.get(position).getUrl());
            }
        });

        // With an empty list nothing plays. The D-pad center key then opens an empty list.
        if (channelList != null && channelList.size()>0) {
            channelListView.requestFocus();
            channelListView.setSelection(0);
            channelListView.setVisibility(View.GONE);
            pos = 0;
            playVideo(channelList.get(pos).getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        if (channelListView.getVisibility() == View.VISIBLE) {
            channelListView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Arrow keys fall through to the default handling, so the list can move its selection when
        // it is shown. The center key opens the list only when it is hidden.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (channelListView.getVisibility() != View.VISIBLE) {
                        channelListView.setVisibility(View.VISIBLE);
                        channelListView.requestFocus();
                        channelListView.setSelection(pos);
                    }
                    break;

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Always builds a new, non-null list. A null or empty shared list leaves it empty, so the
     * adapter never gets null.
     */
    private void initChannels() {
        channelList = new ArrayList<>();
        if (MyApplication.getApplication().tvlist != null && MyApplication.getApplication().tvlist.size() > 0) {
            for (int i = 0; i < MyApplication.getApplication().tvlist.size(); i++) {
                Tv_Content media = MyApplication.getApplication().tvlist.get(i);
                channelList.add(new Channel(media.getName(), media.getUrl()));
            }
        }

    }

    /**
     * Holds the pending auto-pause for the current channel. The field is nulled after cancel,
     * because a cancelled Timer cannot schedule again.
     */
    private Timer mTimerUpdateStateTimer = new Timer();

    public void stopTimer() {
        if (this.mTimerUpdateStateTimer != null) {
            this.mTimerUpdateStateTimer.cancel();
            this.mTimerUpdateStateTimer = null;
        }
    }
    /**
     * Stops the previous stream before setting the new URI, so two streams never play at once.
     */
    private void playVideo(String url) {
        try {
            videoView.stopPlayback();
            Uri uri = Uri.parse(url);
            videoView.setVideoURI(uri);

            // 设备型号不在列表中时
            if (!Configs.isNormal) {
                SecurityModule.Sysout("stop playing tv1------------");
                // Cancelling drops the pause pending for the previous channel, and a fresh Timer
                // replaces the cancelled one. For example, switching channels at second 7 drops
                // the old pause, and the new channel gets a full 10 seconds.
                if (mTimerUpdateStateTimer != null) {
                    mTimerUpdateStateTimer.cancel();
                    mTimerUpdateStateTimer = new Timer();
                }

                // 10秒之后暂停
                try {
                    // The task runs on the Timer's own thread, not the main thread, when it pauses
                    // the view.
                    mTimerUpdateStateTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            SecurityModule.Sysout("stop playing tv2------------");
                            videoView.pause();
                        }
                    }, 10000L);

                } catch (Exception e) {
                    SecurityModule.Sysout("stop playing tv3------------" + e.getMessage());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playing, so a stopped or never-started view is left alone.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the stream and cancels any pending auto-pause before the activity is torn down.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        stopTimer();
        super.onDestroy();
    }
}
