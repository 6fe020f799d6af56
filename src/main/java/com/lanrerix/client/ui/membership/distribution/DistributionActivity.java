/*
 * Hub screen for the distribution program. It shows the user's current tier image and name and a
 * pager of all tiers, and it links to the QR code, member, gold detail, account, cash-out and
 * upgrade screens, plus sharing the user's own link. Grade info is requested in onCreate and again
 * on every onResume, so coming back from the upgrade screen refreshes it. The
 * REQUEST_GRADE_SUCCESS handler stores the link and the grade and refills the list that the
 * pager's adapter holds. The click handler then reads those stored values: the QR screen gets
 * myOwnUrl, cash-out is gated on currentgrade, and sharing sends share_url through the WeChat API
 * registered in onCreate.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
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
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.GradeInfoAdapter;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.shop5_sm8641.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionActivity extends BaseActivity implements View.OnClickListener {
	private IWXAPI api;
	/**
	 * Side length in pixels of the square thumbnail attached to each shared message.
	 */
	private static final int THUMB_SIZE = 100;
	private IUserLogic mUserLogic;
	/**
	 * Null until the first successful grade reply, so the QR screen or a share started before that
	 * receives null.
	 */
	private String myOwnUrl;
	private File file;
	private String share_url;
	private ImageView distributionhead;
	private TextView name;
	/**
	 * The same instance is handed to GradeInfoAdapter; initdata clears and refills it rather than
	 * replacing it, so the adapter keeps seeing current data.
	 */
	public ArrayList<Gradinfo> gradinfoLists = new ArrayList<>();
	private TipViewPager vip_viewpager;
	private GradeInfoAdapter gradeinfoadapter;
	//当前等级
	private String currentgrade = "0";
	/**
	 * Built once per activity instance from the stored phone number; a later change to that value
	 * is not reflected here.
	 */
	private String sharetitle = "来自好友"+PlatformConfig.getString("user_phoneno")+" 的分享";
	
	@Override
	protected void onCreate(Bundle savedInstanceStates) {
		super.onCreate(savedInstanceStates);
		setContentView(R.layout.activity_distribution);
		// Registering the app id here is what lets ShareMessage call sendReq later.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		file = FileUtil.createFile(this, "yypic");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.distribution);
		center.setVisibility(View.VISIBLE);
		
		distributionhead = (ImageView) findViewById(R.id.distributionhead);
		name = (TextView) findViewById(R.id.name);
		
		findViewById(R.id.iv_qrcode).setOnClickListener(this);
		findViewById(R.id.rl_distribution_share).setOnClickListener(this);
		findViewById(R.id.rl_distribution_member).setOnClickListener(this);
		findViewById(R.id.rl_distribution_cash).setOnClickListener(this);
		findViewById(R.id.rl_distribution_account).setOnClickListener(this);
		findViewById(R.id.rl_distribution_business).setOnClickListener(this);
		findViewById(R.id.upgrade).setOnClickListener(this);
		
		vip_viewpager = (TipViewPager) findViewById(R.id.vip_viewpager);
		gradeinfoadapter = new GradeInfoAdapter(this,gradinfoLists);
		vip_viewpager.setAdapter(gradeinfoadapter);
		
		// Together with onResume this sends two requests on first launch; each later resume sends
		// one.
		mUserLogic.gradeinfo(); 
	}
	@Override
	protected void onResume() {
		super.onResume();
		mUserLogic.gradeinfo(); 
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// grade info loaded
		case UserMessage.REQUEST_GRADE_SUCCESS:
			GradeinfoResult result = (GradeinfoResult) msg.obj;
			if (result != null) {
				// Only code 1 updates state; any other code shows msg and leaves the previous
				// grade, link and pager content unchanged.
				if(result.code ==1){
				myOwnUrl = result.myOwnUrl;
				share_url = result.myOwnUrl;
				currentgrade = result.gradecode;
				// Shares the grade with the members screen through a static field, which is
				// overwritten on every successful reply.
				DistributorMember.currentgrade = result.gradecode;
				if(result.gradinfoList !=null){
				// Uses the entry whose code equals the current grade for the header. If none
				// matches, for example grade "0" with only tiers 1 to 3 listed, the header keeps
				// its previous image and name.
				for(Gradinfo model : result.gradinfoList){
					if(model.code.equals(result.gradecode)){
						ImageLoaderManager.getIntance().display(DistributionActivity.this, model.thumb, distributionhead, R.drawable.u360, R.drawable.u360);
						name.setText(model.name);
					}
				}
				}
				if(result.gradinfoList !=null){
					initdata(result.gradinfoList);
				}
				}else{
					showToast(result.msg);
				}
			}
			break;
		default:
			break;
		}
	}
	private void initdata(ArrayList<Gradinfo> gradinfoList) {
		gradinfoLists.clear();
		gradinfoLists.addAll(gradinfoList);
		// The change is announced through the pager itself rather than through the adapter
		// reference.
		vip_viewpager.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//获取自己的推荐二维码
		case R.id.iv_qrcode:
			// The URL is handed over through a static field, which must be set before the activity
			// starts.
			CodeActivty.shopurl = myOwnUrl;
			startActivity(new Intent(this, CodeActivty.class));
			break;
		//成为分销会员
		case R.id.upgrade:
			startActivity(new Intent(this, BeDistributor.class));
			break;
		//分享
		case R.id.rl_distribution_share:
			ShowShareDialog();
			break;
		//会员
		case R.id.rl_distribution_member:
			startActivity(new Intent(this, DistributorMember.class));
			break;
		//金币明细
		case R.id.rl_distribution_business:
			startActivity(new Intent(this, GoldDetailsActivity.class));
			break;
		//账户管理
		case R.id.rl_distribution_account:
			startActivity(new Intent(this, DistributorAccount.class));
			break;
		//金币提现
		case R.id.rl_distribution_cash:
			// Grade "0", which is also the default before any successful reply, blocks cash-out
			// with a "level too low, please upgrade" toast; any other grade string opens
			// DistributorCash.
			if(currentgrade.equals("0")){
				showToast("等级不够，请升级开通该特权");
			}else{
				startActivity(new Intent(this, DistributorCash.class));
			}
			break;
		//返回键
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}
	//显示分享
	private void ShowShareDialog() {
		// pic and str are parallel arrays: index 0 is a friend chat and index 1 is moments, and
		// onItemClick relies on the same order for the grid positions.
		int[] pic = { R.drawable.share_wechat, R.drawable.share_wechatmoments  };
		String[] str = { "微信好友", "朋友圈"};
		
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);

		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);

		SimpleAdapter adapter = new SimpleAdapter(this, gvlist,
				R.layout.home_grid, new String[] { "pic", "str" }, new int[] {
						R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					ShareMessage(false);
					dialog.dismiss();
					
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});

		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// Gives the dialog window the slide animation style, full width and wrapped height, with y
		// set to the display height.
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	private void ShareMessage(boolean flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url ;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = sharetitle;
		msg.description = sharetitle;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// Scales the launcher icon to 100x100 for thumbData; the full-size bitmap is recycled once
		// the scaled copy exists.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		bmp.recycle();
		msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// true posts to the timeline (moments) and false sends to a single chat session, matching
		// grid positions 1 and 0.
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so a clock value of 1234 gives
        // "webpage1234", and a null type gives the bare number; this tags each request.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
