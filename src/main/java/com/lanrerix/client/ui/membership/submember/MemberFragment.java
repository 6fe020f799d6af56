/*
 * Shows the member center screen, fills it from a member request, and lets the user share a link
 * to WeChat. onStart and the pull-to-refresh gesture both call requestMember on the user logic,
 * and the answer comes back through handleStateMessage as REQUEST_MEMBER_SUCCESS. A response with
 * code 1 fills the balance and nickname views, caches profile fields in PlatformConfig, keeps the
 * share fields, and starts PicShowTask to download the share thumbnail and save it as
 * sharepic.png. The share dialog hands a position to ShareMessage, which builds a webpage message
 * from those stored fields and sends it through the WeChat API created in onCreate. Until a code 1
 * response arrives, the share fields stay null.
 */
package com.lanrerix.client.ui.membership.submember;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.membership.distribution.CodeActivty;
import com.lanrerix.client.ui.membership.distribution.DistributionActivity;
import com.lanrerix.client.ui.membership.distribution.DistributorAccount;
import com.lanrerix.client.ui.membership.distribution.DistributorCash;
import com.lanrerix.client.ui.membership.distribution.DistributorCashRecords;
import com.lanrerix.client.ui.membership.distribution.PersonalDataActivity;
import com.lanrerix.client.ui.membership.distribution.RecommendActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.member.data.MemberItem;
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

public class MemberFragment extends BaseFragment implements View.OnClickListener {
		/**
		 * Set in initLogics. onStart and the refresh listener call it without a null check, so it
		 * has to be assigned before onStart runs.
		 */
		private IUserLogic mUserLogic;
		AdItem buy,score,fuli,coupon;
		ArrayList<AdItem> adList;
		LoadingUpdateDialog updateDialog;
		private TextView tv_jinbi,tv_tuijian,tv_duihuan,tv_niname;
		private ImageView iv_shopewm;
		private CircleImageView iv_head;
		private TextView phonenumber,tv_username;
		private PullToRefreshScrollView mPullRefreshScrollView;
		private TextView center;
		/**
		 * shareurl is handed to the QR code screen, while share_url, sharetitle and sharedesc feed
		 * ShareMessage. All of them are null until a response with code 1 has been handled.
		 */
		private String shareurl,share_url,sharetitle,sharedesc;
		/**
		 * Created and registered in onCreate. ShareMessage sends every share request through this
		 * handle.
		 */
		private IWXAPI api;
		private static final int THUMB_SIZE = 100;
		/**
		 * Directory made by FileUtil.createFile for "yypic". PicShowTask saves the downloaded
		 * thumbnail into it.
		 */
		private File file;
		@Override
		protected void handleStateMessage(Message msg) {
			super.handleStateMessage(msg);
			switch (msg.what) {
			case UserMessage.REQUEST_MEMBER_SUCCESS:
				// The refresh indicator is stopped before the code is checked, so it ends for code
				// 1, for -9 and for any other code.
				mPullRefreshScrollView.onRefreshComplete();
				MemberItem memberItem=(MemberItem) msg.obj;
				// Code 1 fills the screen and code -9 opens ChooseActivity. Any other code leaves
				// every view and stored value as it was.
				if(memberItem.code==1){	
					tv_jinbi.setText(memberItem.phone_fee);
					tv_tuijian.setText(memberItem.recommended_fee);
					tv_duihuan.setText(memberItem.exchange_fee);
					shareurl=memberItem.shareurl;
					tv_niname.setText(memberItem.from_user2);
					share_url=memberItem.url;
					sharetitle=memberItem.title;
					sharedesc=memberItem.desc;
					// A new download starts on each code 1 response. The file is written only
					// after the bitmap arrives, so a share sent earlier uses whatever sharepic.png
					// already exists, or none.
					PicShowTask picShowTask=new PicShowTask(getActivity(), memberItem.thumb);
					picShowTask.execute();
					// Stores the profile fields under these keys in PlatformConfig, so they
					// outlive this fragment's views.
					PlatformConfig.setValue("niname", memberItem.from_user2);
					PlatformConfig.setValue("sex", memberItem.sex);
					PlatformConfig.setValue("birthday", memberItem.birthday);
					PlatformConfig.setValue("headurl", memberItem.headimage);
					PlatformConfig.setValue("weixin", memberItem.weixin);
					// An empty headimage keeps the current avatar, such as the one loaded from
					// user_image_url in onCreateView. Otherwise wo_touxiang serves as both the
					// placeholder and the error image.
					if(!StringUtil.isEmpty(memberItem.headimage))
					ImageLoaderManager.getIntance().display(getActivity(),memberItem.headimage,iv_head,R.drawable.wo_touxiang,R.drawable.wo_touxiang);
				}else if(memberItem.code==-9){
					startActivity(new Intent(getActivity(), ChooseActivity.class));
				}
				break;
			
			default:
				break;
			}
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The same id string is passed both to create the handle and to register the app, and
			// ShareMessage depends on this registered handle.
			api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
			api.registerApp("YOUR_WECHAT_APP_ID");
			file=FileUtil.createFile(getActivity(), "yypic");
		}

		@Override
		protected void initLogics() {
			super.initLogics();
			mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated with a null parent, so the layout's root attributes are not resolved
			// against the container.
			View	contentView = inflater.inflate(R.layout.fragment_member, null);
			LinearLayout left_ll=(LinearLayout)contentView.findViewById(R.id.left_ll);
	        // left_ll acts as the back control: onClick finishes the hosting activity.
	        left_ll.setVisibility(View.VISIBLE);
	        left_ll.setOnClickListener(this);
	        center=(TextView) contentView.findViewById(R.id.center);
	        center.setVisibility(View.VISIBLE);
	        center.setText("会员中心");
			iv_shopewm=(ImageView) contentView.findViewById(R.id.iv_shopewm);
			iv_shopewm.setOnClickListener(this);
			iv_head=(CircleImageView) contentView.findViewById(R.id.head);
			iv_head.setOnClickListener(this);
			tv_jinbi=(TextView) contentView.findViewById(R.id.tv_jinbi);
			tv_tuijian=(TextView) contentView.findViewById(R.id.tv_tuijian);
			tv_duihuan=(TextView) contentView.findViewById(R.id.tv_duihuan);
			tv_niname=(TextView) contentView.findViewById(R.id.tv_niname);
			tv_username=(TextView)contentView. findViewById(R.id.tv_username);
			// Cached values from PlatformConfig are shown right away, before any network answer
			// arrives.
			tv_username.setText(PlatformConfig.getString("user_phoneno"));
			// The avatar is loaded only when the key returns a non-null value. A later response
			// with a headimage replaces it.
			if(null != PlatformConfig.getString("user_image_url")){
				ImageLoaderManager.getIntance().display(getActivity(),PlatformConfig.getString("user_image_url"),iv_head);
			}
			PlatformConfig.getString("user_phoneno");
			phonenumber=(TextView) contentView.findViewById(R.id.number);
			phonenumber.setText(PlatformConfig.getString("user_tel"));
			// Each row registered here goes to onClick, which picks the screen to open by view id.
			contentView.findViewById(R.id.rl_recommend).setOnClickListener(this);
			contentView.findViewById(R.id.ll_mine_exchange).setOnClickListener(this);
	 	    contentView.findViewById(R.id.rl_chongzhi).setOnClickListener(this);
			contentView.findViewById(R.id.rl_VIP).setOnClickListener(this);
			contentView.findViewById(R.id.rl_accountflow).setOnClickListener(this);
			contentView.findViewById(R.id.rl_cashrecords).setOnClickListener(this);
			contentView.findViewById(R.id.rl_storage).setOnClickListener(this);
			contentView.findViewById(R.id.rl_duixian).setOnClickListener(this);
			contentView.findViewById(R.id.rl_myhuafei).setOnClickListener(this);
			contentView.findViewById(R.id.rl_distribution_share).setOnClickListener(this);
			mPullRefreshScrollView= (PullToRefreshScrollView) contentView.findViewById(R.id.pull_refresh_scrollview);
			// PULL_FROM_START means only a pull down from the top triggers a refresh, and
			// handleStateMessage ends it once the answer arrives.
			mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
				
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
					mUserLogic.requestMember();
				}
			});
			return contentView;
		}
		@Override
		public void onResume() {
			super.onResume();
		}
		@Override
		public void onStart() {
			super.onStart();
			// Runs every time the fragment becomes visible, so the data is fetched again after
			// returning from any screen opened in onClick.
			mUserLogic.requestMember();
		}
		
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			//分享
			case R.id.rl_distribution_share:
				ShowShareDialog();
				break;
			case R.id.left_ll:
				getActivity().finish();
				break;
			case R.id.head:
				startActivity(new Intent(getActivity(), PersonalDataActivity.class));
				break;
			case R.id.iv_shopewm:
				// The URL is handed over through a static field on CodeActivty before the activity
				// starts. It is null if no code 1 response has been handled yet.
				CodeActivty.shopurl=shareurl;
				startActivity(new Intent(getActivity(),CodeActivty.class));
				break;
			case R.id.rl_myhuafei:
				startActivity(new Intent(getActivity(),YueActivity.class));
				break;
			case R.id.rl_chongzhi:
				startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
				break;
			case R.id.rl_recommend:
				startActivity(new Intent(getActivity(), RecommendActivity.class));
				break;
			case R.id.rl_VIP:
				startActivity(new Intent(getActivity(), DistributionActivity.class));
				break;
			case R.id.rl_accountflow:
				startActivity(new Intent(getActivity(), GoldDetailsActivity.class));
				break;
			case R.id.rl_cashrecords:
				startActivity(new Intent(getActivity(), DistributorCashRecords.class));
				break;
		
			case R.id.rl_storage:
				startActivity(new Intent(getActivity(), DistributorAccount.class));
				break;
			case R.id.rl_duixian:
				startActivity(new Intent(getActivity(), DistributorCash.class));
				break;
			default:
				break;
			}
		}
		
		/**
		 * Builds a two-item grid in a bottom dialog. Item 0 shares to a chat and item 1 to the
		 * timeline, and each item closes the dialog after sharing.
		 */
		private void ShowShareDialog(){
			int[]pic={R.drawable.share_wechat,R.drawable.share_wechatmoments};
			String[]str={"微信好友","朋友圈"};
			List<Map<String, Object>> gvlist = new ArrayList<Map<String,Object>>();
			// pic and str are read at the same index, so both arrays must keep the same length and
			// order.
			for(int i=0;i<pic.length;i++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("pic", pic[i]);
				map.put("str", str[i]);
				gvlist.add(map);
			}
			// 分享的对话框
			View view = getActivity().getLayoutInflater().inflate(R.layout.sharedialog, null);
			final Dialog dialog = new Dialog(getActivity(),
					R.style.Translucent_NoTitle);
			dialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			GridView gv_share=(GridView) view.findViewById(R.id.gv_share);
			TextView tv_quxiao=(TextView) view.findViewById(R.id.tv_quxiao);
			// Binds each map's "pic" to grid_iv and "str" to grid_tv, in that order.
			SimpleAdapter adapter=new SimpleAdapter(getActivity(), gvlist, R.layout.home_grid, new String[] { "pic","str" },
					new int[] { R.id.grid_iv,R.id.grid_tv });
			gv_share.setAdapter(adapter);
			gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The position becomes ShareMessage's flag: 0 gives false (WXSceneSession) and
					// 1 gives true (WXSceneTimeline). Any other position does nothing and leaves
					// the dialog open.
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
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			Window window = dialog.getWindow();
			// 设置显示动画
			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// Setting y to the full display height pushes the dialog toward the bottom edge, while
			// x of 0 keeps it horizontally centered.
			wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = ViewGroup.LayoutParams.FILL_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			// 设置显示位置
			dialog.onWindowAttributesChanged(wl);
			// 设置点击外围解散
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
		}
		
		/**
		 * flag true sends to the timeline and false to a single chat. The URL, title and
		 * description come from the last code 1 response.
		 */
		private void ShareMessage(boolean flag){
		
			 WXWebpageObject webpage = new WXWebpageObject();
			    webpage.webpageUrl = share_url;
			    WXMediaMessage msg = new WXMediaMessage(webpage);
			    msg.title = sharetitle;
			    msg.description = sharedesc;
			    // sharepic.png must match the name PicShowTask saves under; until it is saved the
			    // link is shared without a thumbnail.
			    Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/yypic/sharepic.png");
			    if(bmp!=null){
				    // Both sides become THUMB_SIZE (100 px), so a non-square image is stretched to
				    // 100x100; one already 100x100 comes back as the same bitmap and is kept.
				    Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE,
				    true);
				    // 设置缩略图
				    if(thumb!=bmp){
					    bmp.recycle();
				    }
				    // The scaled thumbnail is turned into bytes for the message. Without a saved
				    // image, thumbData stays unset.
				    msg.thumbData = Utils.bmpToByteArray(thumb, true);
			    }
			    SendMessageToWX.Req req = new SendMessageToWX.Req();
			    // The transaction is "webpage" followed by the current millisecond time, for
			    // example "webpage12345", so requests sent at different moments get different ids.
			    req.transaction = buildTransaction("webpage");
			    req.message = msg;
			    req.scene=flag?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
		}
		
		/**
		 * The ternary binds before the concatenation only in the else branch. A null type returns
		 * just the millisecond time, and any other type returns type + millis.
		 */
		private String buildTransaction(final String type) {
			return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
					+ System.currentTimeMillis();
		}
		
		/**
		 * 从网络获取图片
		 *
		 */
		class PicShowTask extends AsyncTask<String, Void, Bitmap>{
			Context context;
			String url;
			public PicShowTask(Context context, String url){
				this.context = context;
				this.url = url;
			}
			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				try {
					URL urls = new URL(url);
			        // 使用HttpURLConnection打开连接
			        HttpURLConnection urlConn = (HttpURLConnection) urls.openConnection();
			        // 设定为下载请求
			        urlConn.setDoInput(true);
			        // 建立连接
			        urlConn.connect();
			        // 获取返回值,获取返回数据原始的输入流
			         InputStream is = urlConn.getInputStream();
			         // 将流转换为Bitmap位图对象
			         bitmap = BitmapFactory.decodeStream(is);
			         // 关闭输入流
			         is.close();
				} catch (Exception e) {
					Log.i("tag", "网络连接或服务器异常");
				}
		        
		        return bitmap;
			
			}
			
			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// Runs on the main thread after the download and writes the result into file as
				// sharepic.png, the name ShareMessage later reads.
				ImageUtil.savaBitmap(file, "sharepic.png", result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

		}
	}
