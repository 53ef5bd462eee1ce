/*
 * Applies per-channel start backgrounds and settings by matching the app's package name against
 * ChannelConfig, and leaves packages that match no case unchanged. setConfigParam writes static
 * fields on Configs, so it should run before setOnlineImage reads Configs.OnLine.
 */
package com.obsania.android.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsania.android.iptv.arb.film.Configs;
import com.zenrotor.cls.R;

public class MultiChannelTools {
	
	public static void setStartBg(Context context,View view){
		String Packname=context.getApplicationContext().getPackageName();
		switch (Packname) {
		case ChannelConfig.APPID_Xingkong: {
			view.setBackgroundResource(R.drawable.svi_main_loading);
			break;
		}
		}
	}
	public static void setOnlineImage(Context context, ImageView mImage){
		ImageLoader.getInstance().displayImage(Configs.OnLine, mImage, new CacheImages().init(context.getResources().getDrawable(R.drawable.blank)));
	}
	/**
	 * Builds loader options that show one drawable while loading, for an empty URI and on failure,
	 * and that cache images in memory and on disk.
	 */
	static class CacheImages {
		private DisplayImageOptions opt;
		public CacheImages() {
		}
		private DisplayImageOptions init(Drawable drawable) {
			opt = new DisplayImageOptions.Builder().showImageOnLoading(drawable)
					.showImageForEmptyUri(drawable).showImageOnFail(drawable)
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).build();
			return opt;
		}
	}
	
	public static void setConfigParam(Context context){
		String Packname=context.getApplicationContext().getPackageName();
		switch (Packname) {
		case ChannelConfig.APPID_Xingkong: {
			Configs.APPID = "10013";
			Configs.PKG_NAME = ChannelConfig.APPID_Xingkong;
			Configs.OnLine = "";
			break;
		}
		}
	}
}
