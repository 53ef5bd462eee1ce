/*
 * Resolves each domain key in Configs.DOMAIN.DOMAIN_MAP through Google's DNS-over-HTTPS JSON
 * endpoint and writes the first answer's data field back as that key's value. Each response,
 * success or failure, increments times. sendMsg sends message -1 to the handler once times reaches
 * the map size.
 */
package com.obsania.android.activity;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obsania.android.iptv.arb.film.Configs;
import com.svinewclound.android.iptv.util.SecurityModule;

import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseDomainUtil {
	private int times = 0;
	private String googleApi = "https://dns.google.com/resolve?name=";
	
	/**
	 * Description：通过谷歌 HTTP DNS 解析域名
	 */
	public void ParseByHttpDnsGoogle(final Handler msgHandler) {
		for (final Map.Entry<String, String> entry : Configs.DOMAIN.DOMAIN_MAP
				.entrySet()) {
			// Each request URL also carries a stbnum parameter built from a random number, so
			// repeated requests differ.
			OkHttpUtils.get((googleApi + entry.getKey()) + "&stbnum="+ (new Random().nextDouble() * 90000.0) + "10000").execute(new StringCallback() {
			    @Override
			    public void onSuccess(String response, Call call, Response response2) {
			    	times++;
			    	try{
				    	JSONObject jsonObject = new JSONObject(response);
				    	JSONArray jsonArray = jsonObject.optJSONArray("Answer");
				    	// Only the first Answer entry is used. When a reply has no Answer, the
				    	// exception is caught and the key keeps its old value, but the response
				    	// still counts.
				    	JSONObject jsonObject2 = new JSONObject(jsonArray.get(0).toString());
				    	String ip = jsonObject2.optString("data");
				    	Configs.DOMAIN.DOMAIN_MAP.put(entry.getKey(), ip);
			    	}catch (Exception e) {
			    		e.printStackTrace();
					}
			    	sendMsg(msgHandler);
			    }
			    @Override
				public void onError(Call call, Response response, Exception e) {
					times++;
					sendMsg(msgHandler);
				}
			});
		}
	}
	
	private void sendMsg(Handler msgHandler) {
		SecurityModule.Sysout("sendMsg times = " + times);
		// For example, with 3 domains the third callback sends the message, whichever domain it
		// belongs to.
		if(times>=Configs.DOMAIN.DOMAIN_MAP.size()){
			for (Map.Entry<String, String> entry : Configs.DOMAIN.DOMAIN_MAP
					.entrySet()) {
				SecurityModule.Sysout("key = " + entry.getKey() + "   value = " + Configs.DOMAIN.DOMAIN_MAP.get(entry.getKey()));
			}
			msgHandler.sendEmptyMessage(-1);
		}
	}
	
}
