/*
 * Runs a network check screen: starts three loading animations, then a background thread runs the
 * system ping four times against Configs.PING_HOST and reads its output line by line. Each line is
 * parsed on that thread and results are posted to the UI with runOnUiThread: any output marks the
 * connection as up, the "packet loss" line gives the loss rate (100% turns it into failure), and
 * the "avg" line gives the average latency. If ping cannot start, is interrupted or exits
 * non-zero, all three indicators show an error.
 */
package com.obsania.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsania.android.iptv.arb.film.Configs;
import com.zenrotor.cls.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * android 获取网络延时状况 Ping命令类
 */

public class WangluoceshiActivity extends Activity {
    private Context mContext;
    private TextView tv_wangsu;//网速
    private TextView tv_lianwang;//连网
    private TextView tv_yanchi;//延迟
    private ImageView iv_lianwang;
    private ImageView iv_diubao;
    private ImageView iv_yanchi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangluo);
        mContext = this;
        initview();
    }

    private void initview() {
        tv_wangsu = (TextView)findViewById(R.id.tv_wangsu);
        tv_lianwang = (TextView)findViewById(R.id.tv_lianwang);
        tv_yanchi = (TextView)findViewById(R.id.tv_yanchi);
        iv_lianwang = (ImageView)findViewById(R.id.iv_lianwang);
        iv_diubao = (ImageView)findViewById(R.id.iv_diubao);
        iv_yanchi = (ImageView)findViewById(R.id.iv_yanchi);

        // The link indicator gets its animation resource here; the other two views must already
        // hold AnimationDrawables from the layout or the casts fail.
        iv_lianwang.setImageResource(R.drawable.load_wangluo);
        ((AnimationDrawable) iv_lianwang.getDrawable()).start();
        ((AnimationDrawable) iv_yanchi.getDrawable()).start();
        ((AnimationDrawable) iv_diubao.getDrawable()).start();
        show();
    }

    private void show() {
        // Runs off the UI thread because readLine blocks until ping writes each reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // ping -c 4：发送四次ping包后自动停止。
                    String ip = Configs.PING_HOST;
                    final Process p = Runtime.getRuntime().exec("ping -c 4 "+ip);

                    InputStream inputStream = p.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(
                            inputStream));
                    String current = null;
                    while ((current = in.readLine()) != null){
                        final String line = current;
                        // Any output line marks the link as connected; a later 100% loss line
                        // overrides this.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_lianwang.setImageResource(R.drawable.right_wangluo);
                                tv_lianwang.setText(R.string.lianwangzhengchang);
                            }
                        });
                        // Takes the text between the last space before '%' and the '%', e.g. "4
                        // packets transmitted, 4 received, 0% packet loss" gives "0%".
                        if (line.contains("packet loss")){
                            //截取字符串来显示中间的丢包率
                            int j = line.indexOf("%");
                            final int i = line.lastIndexOf(" ", j);
                            final String wangsu = line.substring(i+1,j+1);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (wangsu.equals("100%")){
                                        iv_lianwang.setImageResource(R.drawable.error_wangluo);
                                        tv_lianwang.setText(R.string.lianwangshibai);
                                        iv_diubao.setImageResource(R.drawable.error_wangluo);
                                    } else {
                                        iv_diubao.setImageResource(R.drawable.right_wangluo);
                                    }
                                    tv_wangsu.setText("丢包率:"+wangsu);
                                }
                            });
                        } else{

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {}
                            });
                        }

                        // Starts at index 20 to skip "rtt min/avg/max/mdev", so for "rtt
                        // min/avg/max/mdev = 10.123/12.456/15.789/1.234 ms" the '/' after 10.123
                        // is found and the text up to the next '.' gives "12ms".
                        if (line.contains("avg")){
                            //截取字符串显示ms
                            int next = line.indexOf("/", 20);
                            int m = line.indexOf(".", next);
                            final String yanchi = line.substring(next + 1, m) + "ms";
                            //显示可用平均延迟
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_yanchi.setImageResource(R.drawable.right_wangluo);
                                    tv_yanchi.setText("延迟:"+yanchi);
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {}
                            });
                        }
                    }
                    // Output is drained before waiting, so the process has finished writing when
                    // its exit status is read.
                    in.close();
                    // ping exits non-zero when no reply arrives; the thrown exception sends that
                    // case to the failure display below.
                    if (p.waitFor() != 0) {
                        throw new IOException("ping exited with " + p.exitValue());
                    }
                }
                catch(IOException | InterruptedException e)
                {
                    // When the ping process cannot be started or fails (no reply, no route), the
                    // connection is shown as failed.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_lianwang.setImageResource(R.drawable.error_wangluo);
                            tv_lianwang.setText(R.string.lianwangshibai);
                            iv_yanchi.setImageResource(R.drawable.error_wangluo);
                            iv_diubao.setImageResource(R.drawable.error_wangluo);
                        }
                    });
                }
            }
        }).start();
    }
}
