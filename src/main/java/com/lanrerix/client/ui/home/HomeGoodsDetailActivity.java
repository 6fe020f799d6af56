/*
 * Shows one product's pictures, prices and spec choices, and lets the user add it to the cart, buy
 * or exchange it, or share it to WeChat. onCreate requests the details for the static goodsid, and
 * handleStateMessage fills the picture pager, the prices and up to two spec grids when the reply
 * arrives. Taps in the spec grids set guige1 and guige2. Their joined key is matched against the
 * options list to update the shown prices and, on purchase, to pick the option id that is sent on.
 * The first picture is downloaded in the background and saved to a file, which the share step
 * later reads back as the thumbnail.
 */
package com.lanrerix.client.ui.home;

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
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.HackyViewPager;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.GoodsDetalisSpecsList;
import com.lanrerix.client.ui.adapter.GoodsPictrueAdapter;
import com.lanrerix.client.ui.adapter.SpecificationsAdapter;
import com.lanrerix.client.ui.adapter.SpecificationsAdapter1;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.GoodsDetails;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.utils.ActivityUtil;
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

/**
 * Serves as its own click listener and as the check callback for both spec adapters, so taps in
 * the first and second spec grids arrive in colourClick and sizeClick.
 */
public class HomeGoodsDetailActivity extends BaseActivity implements View.OnClickListener,
		SpecificationsAdapter.OnCheckListener,SpecificationsAdapter1.CheckListener{
	private IWXAPI api;
	/**
	 * Product id whose details onCreate requests, and which is passed on to the cart request and
	 * the order screen. It must be set before this activity starts.
	 */
	public static String goodsid;
	public static  String webUrl;
	/**
	 * Picks the layout branch when details arrive. "home" shows the member price, rebate and home
	 * buy bar, and "exchange" shows a gold-coin price. It must be non-null by then, since equals
	 * is called on it.
	 */
	public static  String type;
	public static  String goodsname;
	private static  final int THUMB_SIZE = 100;
	private Dialog progressDialog;
	private TextView center,tv_attribute,tv_attribute1,tv_goodsname,tv_marketprice,tv_productprice
	,tv_gold,tv_sales,tv_gd_shangjiastr,tv_gd_addressstr,tv_gd_phonestr,tv_hyjtxt,tv_yjtxt,tv_return_money;
	private LinearLayout ll_attribute,ll_guige,ll_shangjia,ll_exchange_service,ll_buy_service,ll_home_buy,ll_exchange_buy;
	private HackyViewPager viewpager;
	private RadioGroup mRGoup;
	private RadioGroup mGoup;
	private IMarketLogic marketLogic;
	private IUserLogic userLogic;
	private GoodsPictrueAdapter adapter;
	private ScrollGridView gv_colortype,gv_optionstype;
	private RadioButton mRButton,mButton;
	private StringBuffer sb,sb1;
	private ArrayList<String> piclist;
	private ArrayList<View> viewlist = new ArrayList<View>();
	private ArrayList<GoodsDetalisSpecsList> specslists,specslists1;
	/**
	 * guigeid is the id of the option that isChoice matched, sent with the cart request and the
	 * order. weid is the store id that initViews picks from the "shangjia" setting.
	 */
	private String marketprice,productprice,guigeid,share_url,sharetitle,weid,price,shangjia_phone;
	private File file;
	private int RADIOBUTTONIDO = 10001;
	private int RADIOBUTTONIDT = 10002;
	/**
	 * Two halves of the spec key. guige1 holds the first group's chosen id, and guige2 holds an
	 * underscore plus the second group's id, so choices 12 and 34 give "12_34", the form compared
	 * with each option's specs. With only one group, guige2 stays empty and the key is just
	 * guige1.
	 */
	private String guige1="",guige2="";
	private SpecificationsAdapter specdadapter;
	private SpecificationsAdapter1 specdadapter1;
	private ArrayList<GoodsDetails> goodsDetails;
	private ArrayList<GoodsDetailsOptions> optionslist;
	private ArrayList<GoodsDetailsSpecs> specslist;
	private String zguige;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegoodsdetailactivity);
		// The wait dialog is shown before the request goes out and is dismissed in
		// handleStateMessage when the details reply arrives.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");   //注册微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		// marketLogic is assigned in initLogics, which must have run before this line. The reply
		// comes back later through handleStateMessage as REQUEST_HOME_GOODSDETAILS_SUCCESS.
		marketLogic.resquesGoodsDetail(goodsid);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	private void initViews() {
		// Folder that PicShowTask saves the share thumbnail into.
		file = FileUtil.createFile(this, "yypic");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		View right = findViewById(R.id.right_ll);
		right.setVisibility(View.VISIBLE);
		ImageView right_image = (ImageView) findViewById(R.id.right_image);
		right_image.setOnClickListener(this);
		ImageView right_share = (ImageView) findViewById(R.id.right_share);
		right_share.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(R.string.goodsdetail);
		
		tv_attribute=(TextView) findViewById(R.id.tv_attribute);
		tv_attribute1=(TextView) findViewById(R.id.tv_attribute1);
		ll_attribute=(LinearLayout) findViewById(R.id.ll_attribute);
		ll_guige=(LinearLayout) findViewById(R.id.ll_guige);
		ll_shangjia = (LinearLayout) findViewById(R.id.ll_shangjia);
		ll_home_buy = (LinearLayout) findViewById(R.id.ll_home_buy);
		ll_exchange_buy = (LinearLayout) findViewById(R.id.ll_exchange_buy);
		ll_exchange_buy.setOnClickListener(this);
		findViewById(R.id.rl_goodsdatels).setOnClickListener(this);
		findViewById(R.id.tv_addshopcart).setOnClickListener(this);
		findViewById(R.id.tv_immediately_buy).setOnClickListener(this);
		
		gv_colortype=(ScrollGridView) findViewById(R.id.gv_colortype);
		gv_optionstype=(ScrollGridView) findViewById(R.id.gv_optionstype);
		
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_marketprice= (TextView) findViewById(R.id.tv_marketprice);
		tv_productprice= (TextView) findViewById(R.id.tv_productprice);
		tv_gold = (TextView) findViewById(R.id.tv_rebate);
		tv_sales = (TextView) findViewById(R.id.tv_yishuo);
		tv_gd_shangjiastr = (TextView) findViewById(R.id.tv_gd_shangjiastr);
		tv_gd_addressstr = (TextView) findViewById(R.id.tv_gd_addressstr);
		tv_gd_phonestr = (TextView) findViewById(R.id.tv_gd_phonestr);
		tv_hyjtxt = (TextView) findViewById(R.id.tv_hyjtxt);
		tv_yjtxt = (TextView) findViewById(R.id.tv_yjtxt);
		
		mRGoup = new RadioGroup(this);
		mGoup = new RadioGroup(this);
		mRGoup.setOrientation(RadioGroup.HORIZONTAL);
		mGoup.setOrientation(RadioGroup.HORIZONTAL);
		viewpager = (HackyViewPager) findViewById(R.id.keyboard_viewpager);
		viewpager.setVisibility(View.VISIBLE);
		sb = new StringBuffer();
		sb1 = new StringBuffer();
		// Store id for the cart request on products without options. "0" takes the "wedid"
		// setting, "1" takes "belong_to_weid", and any other value leaves weid null.
		if (PlatformConfig.getString("shangjia").equals("0")) {
			weid = PlatformConfig.getString("wedid");
		}else if(PlatformConfig.getString("shangjia").equals("1")){
			weid = PlatformConfig.getString("belong_to_weid");
		}
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		// Both logic objects are looked up here and used by onCreate and the message handler, so
		// this must run before either.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Both replies use one code scheme. 1 is success. -9 triggers a fresh login with the
		// stored phone number and password, or opens the login screen if either is empty. Anything
		// else shows the server's message.
		switch (msg.what) {
		case MarketMessage.REQUEST_HOME_GOODSDETAILS_SUCCESS:
			dismissDialog(progressDialog);
			GoodsDetailsRequest details = (GoodsDetailsRequest) msg.obj;
			if (details.code == 1) {
				piclist = details.picstr;
				// Each picture URL becomes a 280 by 280 ImageView stretched with FIT_XY. viewlist
				// is a field, so a second successful reply would append to the views already
				// there.
				for (int i = 0; i < piclist.size(); i++) {
					ImageView img = new ImageView(this);
					ImageLoaderManager.getIntance().display(this,
							piclist.get(i), img, R.drawable.call_ad,
							R.drawable.call_ad);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(280,
							280);
					img.setLayoutParams(params);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					viewlist.add(img);
				}
				// Downloads the first picture and saves it as the share thumbnail. This assumes
				// piclist has at least one entry.
				PicShowTask task = new PicShowTask(this,piclist.get(0));
				task.execute();
				goodsDetails = details.gDetailsList;
				// Only the first entry of the details list is shown. Its share_url and title feed
				// the share message, and content_url is the page opened from the detail row.
				if (goodsDetails!=null) {
					GoodsDetails gd = goodsDetails.get(0);
					share_url=gd.share_url;
					webUrl=gd.content_url;
					sharetitle=gd.title;
					tv_goodsname.setText(gd.title);
					if(type.equals("home")){
						tv_hyjtxt.setText("会员价：");
						tv_marketprice.setText(gd.marketprice);
						tv_productprice.setText(gd.productprice);
						tv_gold.setText(gd.max_phone_fee+"金币");
						tv_sales.setText("已售"+gd.sales+"件");
						ll_shangjia.setVisibility(View.GONE);
						ll_home_buy.setVisibility(View.VISIBLE);
						ll_exchange_buy.setVisibility(View.GONE);
					}else if(type.equals("exchange")){
						// The exchange branch shows the price with a gold-coin suffix and keeps
						// the raw value in price. It does not touch the product price or rebate
						// views.
						tv_marketprice.setPadding(20, 0, 0, 0);
						tv_hyjtxt.setText("兑换价：");
						tv_marketprice.setText(gd.marketprice+"金币");
						price = gd.marketprice;
						tv_sales.setText("已兑换"+gd.sales+"件");
					}
				}
				optionslist = details.optionslist;
				specslist = details.specslist;
				// Only the first two spec groups are shown, the first in gv_colortype and the
				// second in gv_optionstype. Each preselects the id of its first entry, so each
				// group's list needs at least one entry.
				if (specslist!=null) {
					for (int i = 0; i < specslist.size(); i++) {
						GoodsDetailsSpecs spec = specslist.get(i);
						if (i==0) {
							tv_attribute.setText(spec.title);
							specslists = spec.specsLists;
							guige1 = specslists.get(0).id;
							Log.i("tag", guige1);
					          specdadapter = new SpecificationsAdapter(this, specslists,this);
					          gv_colortype.setAdapter(specdadapter);
						}
					  if(i == 1){
						  tv_attribute1.setText(spec.title);
						  specslists1 = spec.specsLists; 
						  guige2 = "_"+ specslists1.get(0).id;
						  Log.i("tag", guige2);
						  specdadapter1 = new SpecificationsAdapter1(this, specslists1,this);
				          gv_optionstype.setAdapter(specdadapter1);
						}
					}
				}
				// Without options there is nothing to match, so the spec section is hidden and the
				// buy paths skip isChoice.
				if (optionslist == null) {
					ll_guige.setVisibility(View.GONE);
				}
					// The pager adapter is set after the loop so it receives every picture view
					// built above.
					adapter = new GoodsPictrueAdapter(viewlist);
					viewpager.setAdapter(adapter);
				
			}else if(details.code == -9){
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(
							PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			}else {
				showToast(details.msg);
			}
			break;
		case MarketMessage.REQUEST_SHOPPINGCART_ADD_SUCCESS:
			AddShoppCartItem item = (AddShoppCartItem) msg.obj;
			if (item.code == 1) {
				showToast(getString(R.string.addcart));
				// sb was filled by isChoice when the tap sent this request. It is emptied here so
				// the next isChoice starts from an empty buffer.
				sb.delete(0, sb.length());
			}else if(item.code == -9){
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(
							PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				sb.delete(0, sb.length());
				showToast(item.msg);
			}else{
				showToast(item.msg);
				sb.delete(0, sb.length());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
			
		case R.id.tv_gd_phonestr:
			ActivityUtil.openUrlBySystem(this, shangjia_phone);
			break;
			
		case R.id.rl_goodsdatels:
			Util.openByWebView(this, webUrl, (String) tv_goodsname.getText());
			break;

		case R.id.tv_addshopcart:
			// With options, the choice must match one to set guigeid, and the request then uses
			// the "wedid" setting. Without options, it uses weid from initViews and guigeid as it
			// stands.
			if (optionslist != null) {
				if (isChoice()) {
					marketLogic.requestAddShoppingCart(goodsid, PlatformConfig.getString("wedid"),guigeid);
				} else {showToast("请选择商品规格"); sb.delete(0, sb.length());}
			}else {
				marketLogic.requestAddShoppingCart(goodsid, weid,guigeid);
			}
			break;

		// Buying passes the ids to SubmitOrdersActivity through its static fields and stores
		// "home" under buy_or_exchange before opening it. When no option matches, a toast asks for
		// a spec and sb is emptied.
		case R.id.tv_immediately_buy:
			if (optionslist != null) {
				if (isChoice()) {
					SubmitOrdersActivity.itemid = guigeid;
					SubmitOrdersActivity.goodsid = goodsid;
					PlatformConfig.setValue("buy_or_exchange", "home");
					startActivity(new Intent(this, SubmitOrdersActivity.class));
					sb.delete(0, sb.length());
				}else {showToast("请选择商品规格");sb.delete(0, sb.length());}
			}else {
				SubmitOrdersActivity.itemid = guigeid;
				SubmitOrdersActivity.goodsid = goodsid;
				PlatformConfig.setValue("buy_or_exchange", "home");
				startActivity(new Intent(this, SubmitOrdersActivity.class));
			}
			break;
		// Same flow as the buy path, but stores "exchange" under buy_or_exchange.
		case R.id.ll_exchange_buy:
			if (optionslist != null) {
				if (isChoice()) {
					SubmitOrdersActivity.itemid = guigeid;
					SubmitOrdersActivity.goodsid = goodsid;
					PlatformConfig.setValue("buy_or_exchange", "exchange");
					startActivity(new Intent(this, SubmitOrdersActivity.class));
					sb.delete(0, sb.length());
				}else {showToast("请选择商品规格");sb.delete(0, sb.length());}
			}else {
				SubmitOrdersActivity.itemid = guigeid;
				SubmitOrdersActivity.goodsid = goodsid;
				PlatformConfig.setValue("buy_or_exchange", "exchange");
				startActivity(new Intent(this, SubmitOrdersActivity.class));
			}
			break;
		case R.id.right_image:
			startActivity(new Intent(this, ShoppingCart_Mian.class));
			break;
		case R.id.right_share:
			ShowShareDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Matches the current choice against the options. guige1 and guige2 are appended to sb, and
	 * the first option whose specs equals the buffer supplies guigeid and both prices. sb is not
	 * cleared here, so every caller empties it afterwards; a leftover key would sit in front of
	 * the next one and no option would equal it.
	 */
	private boolean isChoice() {
		sb.append(guige1+guige2);
		if (optionslist!=null) {
			
			for (int i = 0; i < optionslist.size(); i++) {
				 GoodsDetailsOptions gdo = optionslist.get(i);
				if (gdo.specs.equals(sb.toString())) {
					 guigeid = gdo.id;
					 marketprice = gdo.marketprice;
					 productprice = gdo.productprice;
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same lookup as isChoice, but built in zguige instead of sb and without setting guigeid.
	 * Picking a spec therefore updates the prices without fixing the option that a purchase sends.
	 */
	private boolean isChangePrice(){
		zguige = guige1 + guige2;
		if (optionslist!=null) {
			
			for (int i = 0; i < optionslist.size(); i++) {
				 GoodsDetailsOptions gdo = optionslist.get(i);
				if (gdo.specs.equals(zguige)) {
					 marketprice = gdo.marketprice;
					 productprice = gdo.productprice;
					return true;
				}
			}
		}
		return false;
	}
	//分享
	private void ShowShareDialog(){
		int[] pic = {R.drawable.share_wechat, R.drawable.share_wechatmoments};
		String[] str = {"微信好友","朋友圈"};
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
		SimpleAdapter adapter = new SimpleAdapter(this, gvlist,R.layout.home_grid, new String[] { "pic", "str" }, new int[] { R.id.grid_iv,R.id.grid_tv });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
		window.setWindowAnimations(R.style.main_menu_animstyle);// 动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the screen height pushes the window to the bottom edge, and a MATCH_PARENT
		// width makes it span the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Transaction tag for the request: the type followed by the current time in milliseconds, or
	 * the time alone when type is null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
	}

	/**
	 * flag picks the target: true posts to the WeChat timeline, false sends to a single chat. The
	 * link and title come from the details reply, so they are null if sharing happens before that
	 * reply arrives.
	 */
	private void ShareMessage(boolean flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = sharetitle;
		msg.description = sharetitle;
		// The path must match the "yypic" folder and the "goodspic.png" name that PicShowTask
		// saves to. Until that save has finished, or when the download failed, the file can't be
		// decoded and the share goes without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/yypic/goodspic.png");
		// The share thumbnail is scaled to THUMB_SIZE x THUMB_SIZE, 100 x 100. The full-size
		// bitmap is recycled right after, since only the scaled copy is used; one already
		// 100 x 100 is its own copy and is kept.
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * Radio-button listener that stores a spec id and shows prices from a fixed option. "mRButton"
	 * sets guige1 and reads option 0, and "mButton" sets guige2 with its underscore and reads
	 * option 1, so the options list needs that many entries.
	 */
	private final class ClickListener implements CompoundButton.OnCheckedChangeListener {
		private String mPosition;
		private String type;
		public ClickListener(){};
		public ClickListener(String mPosition, String type) {
			super();
			this.mPosition = mPosition;
			this.type = type;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (type.equals("mRButton")&&isChecked) {
				GoodsDetailsOptions gdo = optionslist.get(0);
				guige1 = mPosition;
				tv_marketprice.setText(gdo.marketprice);
				tv_productprice.setText(gdo.productprice);
				Log.i("tag", "===0ne"+guige1);
			}
			if (type.equals("mButton")&&isChecked) {
				GoodsDetailsOptions gdo = optionslist.get(1);
				guige2 = "_"+mPosition;
				tv_marketprice.setText(gdo.marketprice);
				tv_productprice.setText(gdo.productprice);
				Log.i("tag", "===two"+guige2);
				}
		}
	}

	//网络加载图片
	class PicShowTask extends AsyncTask<String, Void, Bitmap>{
		Context context;
		String url;
		public PicShowTask(Context context, String url){
			this.context = context;
			this.url = url;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			// Downloads the URL given to the constructor, ignoring params, and decodes it into a
			// bitmap. Any exception is logged and leaves the result null, and the connection is
			// closed in finally either way.
			Bitmap bitmap = null;
			URL urls;
			HttpURLConnection conn = null;
			try {
				urls = new URL(url);
				conn = (HttpURLConnection) urls.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				Log.i("tag", "网络连接或服务器异常");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			ImageUtil.savaBitmap(file, "goodspic.png", result);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}

	/**
	 * Called by SpecificationsAdapter1 when a second-group entry is tapped. It stores that entry's
	 * id behind an underscore, and shows the new prices if the joined key matches an option. It
	 * then marks the entry checked and redraws the grid.
	 */
	@Override
	public void sizeClick(int position) {
		GoodsDetalisSpecsList gds = specslists1.get(position);
		guige2 = "_"+gds.id;
		if (isChangePrice()) {
			tv_marketprice.setText(marketprice);
			tv_productprice.setText(productprice);
		}
		specdadapter1.checkitem(position);
		specdadapter1.notifyDataSetChanged();
	}

	/**
	 * Called by SpecificationsAdapter when a first-group entry is tapped. It stores the id and
	 * marks the entry checked, then shows the matched option's prices. When nothing matches, the
	 * previous prices stay on screen.
	 */
	@Override
	public void colourClick(int position) {
		GoodsDetalisSpecsList gds = specslists.get(position);
		guige1 = gds.id;
		specdadapter.checkitem(position);
		specdadapter.notifyDataSetChanged();
		if (isChangePrice()) {
			tv_marketprice.setText(marketprice);
			tv_productprice.setText(productprice);
		}
	}
}
