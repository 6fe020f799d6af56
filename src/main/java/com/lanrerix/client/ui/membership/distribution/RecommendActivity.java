/*
 * Shows the user's referral summary: member and recharge counts for three classes, the referrer
 * info, a share link and a rotating ad pager. onStart requests the data each time the screen
 * becomes visible. The reply fills the views, stores url, title and desc for sharing, and starts
 * PicShowTask to download the thumbnail into a file. Sharing builds a WeChat webpage message from
 * those fields and the saved image. It is sent either to a chat or to moments, as chosen in a
 * dialog at the bottom of the screen.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.member.data.RecommendItem;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * WeChat API handle, created and registered in onCreate before any share can be sent.
	 */
	private IWXAPI api;
	/**
	 * Folder created in initViews. PicShowTask writes the downloaded thumbnail into it as
	 * goodspic.png.
	 */
	private File file;
	private String url, title, desc;
	private TextView tv_sharetxt, tv_copy, tv_share, tv_tuijianren,
			tv_aclass, tv_bclass, tv_cclass, tv_details, tv_chongzhi_aclass,
			tv_chongzhi_bclass, tv_chongzhi_cclass;
	/**
	 * Edge length in pixels of the square share thumbnail.
	 */
	private static final int THUMB_SIZE = 100;
	private ImageView daial_ad;
	private TipViewPager keyboard_viewpager;
	private KeyboardAdapter adPagerAdapter;
	private IUserLogic mUserLogic;
	/**
	 * Passed to KeyboardAdapter when the adapter is built. showadlist refills this same instance,
	 * so the adapter sees the change.
	 */
	private ArrayList<AdModel> adList = new ArrayList<AdModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommendactivity);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		initViews();
	}

	private void initViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("我的推荐");
		center.setVisibility(View.VISIBLE);
		file = FileUtil.createFile(RecommendActivity.this, "yypic");
		tv_aclass = (TextView) findViewById(R.id.tv_aclass);
		tv_bclass = (TextView) findViewById(R.id.tv_bclass);
		tv_cclass = (TextView) findViewById(R.id.tv_cclass);
		tv_chongzhi_aclass = (TextView) findViewById(R.id.tv_chongzhi_aclass);
		tv_chongzhi_bclass = (TextView) findViewById(R.id.tv_chongzhi_bclass);
		tv_chongzhi_cclass = (TextView) findViewById(R.id.tv_chongzhi_cclass);
		tv_sharetxt = (TextView) findViewById(R.id.tv_sharetxt);
		tv_sharetxt.setOnClickListener(this);
		daial_ad = (ImageView) findViewById(R.id.daial_ad);
		tv_copy = (TextView) findViewById(R.id.tv_copy);
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_details = (TextView) findViewById(R.id.tv_details);
		tv_tuijianren = (TextView) findViewById(R.id.tv_tuijianren);
		tv_details.setOnClickListener(this);
		tv_copy.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		keyboard_viewpager = (TipViewPager) findViewById(R.id.keyboard_viewpager);
		// The pager starts empty and is filled once a recommend reply carries ads.
		adPagerAdapter = new KeyboardAdapter(this, null, adList, "key");
		// Taps on ads are ignored.
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Placed in onStart rather than onCreate, so the data reloads whenever the screen comes
		// back to the foreground.
		mUserLogic.requestRecommend();
	}

	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		RecommendItem item;
		switch (message.what) {
		case UserMessage.REQUEST_RECOMMEND_SUCCESS:
			item = (RecommendItem) message.obj;
			Log.i("tag", item.membercount1 + item.membercount2
					+ item.membercount3 + item.rechargecount1
					+ item.rechargecount2 + item.rechargecount3);
			tv_aclass.setText(item.membercount1);
			tv_bclass.setText(item.membercount2);
			tv_cclass.setText(item.membercount3);
			tv_tuijianren.setText(item.info);
			tv_chongzhi_aclass.setText(item.rechargecount1);
			tv_chongzhi_bclass.setText(item.rechargecount2);
			tv_chongzhi_cclass.setText(item.rechargecount3);
			tv_sharetxt.setText(item.url);
			// Kept for the copy, open and share actions, which read these fields later.
			url = item.url;
			title = item.title;
			desc = item.desc;
			// The download runs off the main thread. Until it finishes, a share finds no thumbnail
			// file.
			PicShowTask task = new PicShowTask(this, item.thumb);
			task.execute();
			if (item.adList != null) {
				showadlist(item.adList);
			}
			break;
		// Advances the pager one page and wraps around: with 3 ads and page 2 showing, (2 + 1) % 3
		// gives 0. The count check avoids a modulo by zero before any ads have arrived.
		case TaskMessage.VIEWPAGER_SCROLL:
			if (adPagerAdapter.getCount() > 0) {
				int currIndex = (keyboard_viewpager.getViewPager()
						.getCurrentItem() + 1)
						% adPagerAdapter.getCount();
				keyboard_viewpager.getViewPager().setCurrentItem(currIndex,
						true);
			}
			break;
		}

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory
				.getLogicByClass(IUserLogic.class);
	}

	/**
	 * Clearing and refilling keeps adList the same object the adapter holds. An empty list hides
	 * the pager and shows the fixed call_ad image instead.
	 */
	public void showadlist(final ArrayList<AdModel> adlists) {
		adList.clear();
		adList.addAll(adlists);
		if (adList.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
			daial_ad.setBackgroundResource(R.drawable.call_ad);
		} else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		adPagerAdapter.notifyDataSetChanged();
	}

	class PicShowTask extends AsyncTask<String, Void, Bitmap> {
		Context context;
		String url;

		public PicShowTask(Context context, String pic) {
			this.context = context;
			this.url = pic;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				URL urls = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) urls
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				Log.i("tag", "网络连接或服务器异常");
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The result may be null here when the download failed.
			ImageUtil.savaBitmap(file, "goodspic.png", result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	@SuppressLint("NewApi")
	public static void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	/**
	 * Builds a two-item grid, WeChat friend and moments, and shows it in a dialog at the bottom of
	 * the screen.
	 */
	private void ShowShareDialog() {
		int[] pic = new int[] { R.drawable.share_wechat,
				R.drawable.share_wechatmoments };
		String[] str = new String[] { "微信好友", "朋友圈" };
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(RecommendActivity.this,
				R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
		SimpleAdapter adapter = new SimpleAdapter(RecommendActivity.this,
				gvlist, R.layout.home_grid, new String[] { "pic", "str" },
				new int[] { R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 sends to a single chat and position 1 to moments; the dialog closes
				// after either.
				switch (position) {
				case 0:
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
					break;
				}
			}
		});
		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the dialog to the bottom edge, and the width
		// spans the whole screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Makes a transaction tag by appending the current time in milliseconds to the type, for
	 * example "webpage" followed by the millis. A null type gives just the millis.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * isflag true sends to moments, false to a chat. url, title and desc come from the last
	 * recommend reply and are null before it arrives.
	 */
	private void ShareMessage(boolean isflag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// Needs goodspic.png to have been saved by PicShowTask. Otherwise decodeFile yields
		// null and the link is shared without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + "/yypic/goodspic.png");
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
					THUMB_SIZE, true);
			// The full-size bitmap is released once the 100x100 copy exists; one already 100x100
			// is its own copy and is kept.
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isflag ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			this.finish();
			break;
		case R.id.tv_details:
			// MyAccomplishments reads its static id in onCreate, so the id must be set before
			// startActivity.
			MyAccomplishments.id = "";
			PlatformConfig.setValue("tuijianid",
					PlatformConfig.getString("userid"));
			startActivity(new Intent(RecommendActivity.this,
					MyAccomplishments.class));
			break;
		case R.id.tv_copy:
			// url is null until the first reply arrives, so copying does nothing before then.
			if (!StringUtil.isEmpty(url)) {
				copy(url, RecommendActivity.this);
				showToast("已复制");
			}

			break;
		case R.id.tv_share:
			ShowShareDialog();
			break;
		case R.id.tv_sharetxt:
			// Opens the share link in the app's web view, but only once a non-empty url is known.
			if (!StringUtil.isNullOrEmpty(url)) {
				Util.openByWebView(this, url, "我的链接");
			}
			break;
		}

	}

}
