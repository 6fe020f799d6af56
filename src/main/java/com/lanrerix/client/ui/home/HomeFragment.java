/*
 * Builds the shop home screen. When the fragment starts it shows a wait dialog and asks the market
 * logic for home data under a shop id picked from the "shangjia" config flag. The replies arrive
 * later as messages in handleStateMessage, which fills the top ad pager, the recommended-activity
 * list, a paged category grid and three special-offer images. Pull-to-refresh repeats the home
 * request, and load-more asks for the next page of recommended activities, tracked by the page
 * field. The public static weid is rewritten before each request, so all instances share it.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.MsgMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.contact.data.LineItem;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.platform.utils.encrypt.DESCipher;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {

	private ScrollGridView gridView;
	private ScrollListView listView;
	private TipViewPager keyboard_viewpager;
	private HomeGridAdapter gridAdapter;
	private HomeListAdapter adapter;
	private KeyboardAdapter adPagerAdapter;
	private Dialog progressDialog;
	/**
	 * Starts from the "wedid" config value when the class loads; onStart, onRefresh and onLoadMore
	 * overwrite it before every request.
	 */
	public  static String weid = PlatformConfig.getString("wedid");
	private IMarketLogic marketLogic;
	private IContactLogic contactLogic;
	private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
	private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
	private ArrayList<Product> productList = new ArrayList<Product>();
	private Button save_userinfo_btn;
	private RelativeLayout rl_goodssearch;
	private ImageView iv_zhekuo,iv_xinpin,iv_youhui;
	private ImageView daial_ad;
	private LinearLayout left,ll_honetitle;
	private TextView likeTitle;
	private TextView center;
	private String likeName;
	/**
	 * Set to 2 after a successful home load and raised by one after each successful activity-area
	 * reply, so each load-more asks for the page after the last one received.
	 */
	private int page = 1;//推荐分页索引
	private PullToRefreshLayout refresh_home;
	ArrayList<AdItem> adList;
	public ArrayList<HomeSpecialModel> specialist;
	AdItem fuli,buy,coupon,privilege;
	ArrayList<Product> list = new ArrayList<Product>();
	ArrayList<AdModel> applist = new ArrayList<AdModel>();
	ArrayList<AdModel> keyboard_adList = new ArrayList<AdModel>();
	/**
	 * Assigned in onResume, so it holds the most recently resumed instance.
	 */
	public static HomeFragment self;
	private ArrayList<HomeCategoryModel> homecategoryList  = new  ArrayList<HomeCategoryModel>();
	private ArrayList<HomeCategoryModel>  homecategoryLists = new  ArrayList<HomeCategoryModel>();
	private int columns = 4;
	private int rows = 2;
	/**
	 * Each category pager page holds up to this many items; with columns = 4 that makes at most
	 * two rows per page.
	 */
	private int pageExpressionCount = 8;
	private HomeGridAdapter imageAdapter;
	/**
	 * Handling this message moves the top ad pager forward one page.
	 */
	private final static int GET_NEXT_ITEM=TaskMessage.VIEWPAGER_SCROLL;
	public LinearLayout ll_vp_selected_index;
	private MyPagerAdapter myPagerAdapter;
	private ViewPager vp_id;
	/**
	 * Category pages built by initGridViewData; each inner list has at most pageExpressionCount
	 * items.
	 */
	ArrayList<ArrayList<HomeCategoryModel>> 	lists=null;//页面list
	private ArrayList<GridView> grids;
	private LinearLayout ll_icon;
	@Override
	public void onStart() {
		// The dialog is dismissed only in the REQUEST_SHOP_HOME_SUCCESS branch of
		// handleStateMessage.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Flag "1" selects belong_to_weid and shows the left back control; any other value falls
		// back to wedid. The same choice is repeated in onRefresh and onLoadMore.
		if (PlatformConfig.getString("shangjia").equals("1")) {
			weid = PlatformConfig.getString("belong_to_weid");
			left.setVisibility(View.VISIBLE);
			Log.i("tag", "wo1"+ PlatformConfig.getString("shangjia"));
			Log.i("tag", "weid1"+ weid);
		}else {
			weid = PlatformConfig.getString("wedid");
			Log.i("tag", "wo0"+ PlatformConfig.getString("shangjia"));
			Log.i("tag", "weid0"+ weid);
		}
		// Asynchronous; the reply comes back as MarketMessage.REQUEST_SHOP_HOME_SUCCESS.
		marketLogic.requestShopHome("0",weid);
		super.onStart();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);


		likeTitle = (TextView)view.findViewById(R.id.tv_like_title);
		center = (TextView)view.findViewById(R.id.center);
		center.setText(getString(R.string.shouye));
		center.setVisibility(View.VISIBLE);
		left = (LinearLayout)view.findViewById(R.id.left_ll);
		left.setOnClickListener(this);
		rl_goodssearch = (RelativeLayout)view.findViewById(R.id.rl_goodssearch);
		rl_goodssearch.setOnClickListener(this);
		ll_vp_selected_index = (LinearLayout)view.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager)view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("home"));
		ll_icon = (LinearLayout)view.findViewById(R.id.ll_icon);
		save_userinfo_btn =(Button)view.findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setText(getString(R.string.lht_sjqh));
		save_userinfo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SJLBActivity.class);
				startActivity(intent);
			}
		});
		iv_zhekuo = (ImageView)view.findViewById(R.id.iv_zhekuo);
		iv_xinpin = (ImageView)view.findViewById(R.id.iv_xinpin);
		iv_youhui = (ImageView)view.findViewById(R.id.iv_youhui);
		iv_zhekuo.setOnClickListener(this);
		iv_xinpin.setOnClickListener(this);
		iv_youhui.setOnClickListener(this);
		refresh_home = (PullToRefreshLayout)view.findViewById(R.id.refresh_home);
		view.findViewById(R.id.tv_like_more).setOnClickListener(this);
		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		keyboard_viewpager.setVisibility(View.VISIBLE);
		// The click callback below reads topModels by position. showadlist clears and refills that
		// same list instead of replacing it, so the callback always indexes the current items.
		adPagerAdapter = new KeyboardAdapter(getActivity(), topModels,null,"home");
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				Util.openByWebView(getActivity(), topModels.get(position).link, topModels.get(position).title);
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);

		gridView = (ScrollGridView) view.findViewById(R.id.member_grid);
		listView = (ScrollListView) view.findViewById(R.id.product_list);
		listView.setOnItemClickListener(this);
		// Starts empty. A home reply replaces the whole adapter, while load-more replies append to
		// adapter.list.
		adapter = new HomeListAdapter(getActivity(), new ArrayList<ActivityAreaModel>());
		listView.setAdapter(adapter);
		marketLogic.requestShopAd();
		//判断购物车状态
		marketLogic.resquesShoppingCart(PlatformConfig.getString("shop_typ"),"");

		// For each of the four ids passed to getAdList, the first cached AdItem is kept in fuli,
		// buy, coupon or privilege. The field stays null when that list is empty.
		if (ShopInfoDao.getInstance(getActivity()).getAdList(202).size() != 0) {
			fuli = ShopInfoDao.getInstance(getActivity()).getAdList(202).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(203).size() != 0) {
			buy = ShopInfoDao.getInstance(getActivity()).getAdList(203).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(204).size() != 0) {
			coupon = ShopInfoDao.getInstance(getActivity()).getAdList(204).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(205).size() != 0) {
			privilege = ShopInfoDao.getInstance(getActivity()).getAdList(205).get(0);
		}
		marketLogic.requestShopAd();

		// Registers the pull-to-refresh and load-more handlers on refresh_home.
		initRefreshLoader();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		self = this;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Both logics are looked up by interface. marketLogic is used in onCreateView, onStart and
		// the refresh handlers, and contactLogic in the message handler.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	/**
	 * Copies the received items into topModels. An empty list hides the pager and shows the static
	 * daial_ad image instead.
	 */
	public void showadlist(ArrayList<HomeTopModel> topModel) {
		topModels.clear();
		topModels.addAll(topModel);
		if (topModels.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		}else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		keyboard_viewpager.notifyDataSetChanged();

	}

	/**
	 * Adds two fixed entries to appArray. The second URL ends with the phone number encrypted by
	 * DESCipher. If encryption throws, the exception is printed and ad_two is still added, with
	 * its url left as it was.
	 */
	private void appArrayAdd() {
		AdModel ad_one = new AdModel();
		ad_one.name = getResources().getString( R.string.announcement);
		ad_one.url = "http://m.notice.example/index.jsp";
		ad_one.resId = R.drawable.anncement;
		appArray.add(ad_one);

		AdModel ad_two = new AdModel();
		ad_two.name = getResources().getString( R.string.vip_share);
		try {
			ad_two.url = "http://share.example/index.php/home/User/app_login/app_phone/"
					+ DESCipher.encrypt(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("weipingtai_key"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ad_two.resId = R.drawable.vip_share;
		appArray.add(ad_two);

	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
			case UserMessage.REQUEST_LINE_SUCCESS://专线数据
				LineItem line = (LineItem) message.obj;
				if (line != null) {
					contactLogic.addPlatformLine(getActivity(), line.liststr, line.name);
				}
				break;
			// Auto-advances the ad pager and wraps around. With 3 pages and the current item at 2,
			// (2 + 1) % 3 = 0 goes back to the first page. The count check avoids a modulo by zero
			// when there are no ads.
			case GET_NEXT_ITEM:
				if (adPagerAdapter.getCount() > 0) {
					int index = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
					keyboard_viewpager.getViewPager().setCurrentItem(index, true);
				}
				break;
			case MarketMessage.REQUEST_SHOP_HOME_SUCCESS://主页数据
				// The dialog is dismissed and old categories are dropped whatever code the reply
				// carries.
				dismissDialog(progressDialog);
				homecategoryList.clear();
				ShopHomeItem rt = (ShopHomeItem) message.obj;
				// Code 1 fills the screen, and -9 opens ChooseActivity. Any other code leaves the
				// views as they were.
				if (rt.code == 1) {
					center.setText(rt.wechatsName);
					PlatformConfig.setValue("ads",rt.ads);
					if (rt.homeTopList != null) {
						showadlist(rt.homeTopList);
					}
					// A null product list is replaced by an empty one, so the list always gets an
					// adapter.
					adapter = new HomeListAdapter(getActivity(), rt.homeproductList != null ? rt.homeproductList : new ArrayList<ActivityAreaModel>());
					listView.setAdapter(adapter);
					if (rt.homecategoryList != null) {
						homecategoryList = rt.homecategoryList;
						setHorlGridView();
					}
					// Only indices 0 to 2 reach an image view through getImage; any further
					// entries are skipped. With no list, the three views get their bundled
					// drawables.
					specialist = rt.specialist;
					if (specialist != null) {
						for (int i = 0; i < specialist.size(); i++) {
							getImage(i);
						}
					}else {
						iv_xinpin.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.hoem_xinping));
						iv_youhui.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_youhuiquan));
						iv_zhekuo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_zhekuo));
					}
					// The contact line request is made only when this reply field is "1".
					if (rt.zhuanxianpeizi.equals("1")) {
						contactLogic.PostLine();
					}
					// The next load-more asks for page 2.
					page = 2;
				}else if (rt.code == -9) {
					startActivity(new Intent(getActivity(), ChooseActivity.class));
				}



				break;

			// The follow-up requests run, and the title changes, only when a non-empty
			// user_shop_token is stored. The title is set only when business_name is non-empty.
			case MarketMessage.REQUEST_SHOP_LOGIN_SUCCESS:
				if(!StringUtil.isNullOrEmpty(PlatformConfig.getString
						("user_shop_token"))){
					marketLogic.requestShpMy();
					marketLogic.requestShopAd();
					marketLogic.requestInteraction();
					String business = PlatformConfig.getString("business_name");
					if (business != null && business.length() > 0) {
						center.setText(business);
					}
				}
				break;

			case MarketMessage.REQUEST_SHOP_LOGIN_ERROR://登录结果提示
				MaketAuthResult mar = (MaketAuthResult) message.obj;
				if (mar != null && mar.msg != null) {
					Toast.makeText(getActivity(), mar.msg, Toast.LENGTH_LONG).show();
				}
				break;

			case MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS://返回推荐活动
				ActivityAreaItem areaitem = (ActivityAreaItem)message.obj;
				// page grows only on success, so after a failure the next load-more asks for the
				// same page again.
				if(areaitem.code==1){
					if (areaitem.arealist != null) {
						adapter.list.addAll(areaitem.arealist);
					}
					adapter.notifyDataSetChanged();
					page++;//推荐分页索引
				}else {
					showToast(areaitem.msg);
				}


				break;
			case MsgMessage.CLEAR_SHOP_DATA://退出微商城取消微商城号
				clearData();
				break;
			default:
				break;
		}
	}

	/**
	 * Empties the ad, app and product lists and refreshes the adapters that show them. gridAdapter
	 * is null-checked because nothing here assigns it.
	 */
	private void clearData() {
		adArray.clear();
		adPagerAdapter.notifyDataSetChanged();
		appArray.clear();
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
		productList.clear();
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll://返回主账户
				getActivity().finish();
				break;
			case R.id.rl_goodssearch://商品搜索
				startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
				break;
			case R.id.iv_zhekuo:
				// Calls the overload below, which starts DiscountActivity only when specialist has
				// a usable entry at that index.
				startActivity(0,"zhe");
				break;
			case  R.id.iv_xinpin:
				startActivity(1,"new");
				break;
			case R.id.iv_youhui:
				startActivity(2,"time");
				break;

			default:
				break;
		}

	}

	/**
	 * Maps entries 0, 1 and 2 to iv_zhekuo, iv_xinpin and iv_youhui. Each call passes that view's
	 * bundled drawable twice alongside the thumb URL.
	 */
	private void getImage(int i) {
		switch (i) {
			case 0:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(0).thumb, iv_zhekuo,R.drawable.home_zhekuo,R.drawable.home_zhekuo);

				break;
			case 1:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(1).thumb, iv_xinpin,R.drawable.hoem_xinping,R.drawable.hoem_xinping);

				break;
			case 2:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(2).thumb, iv_youhui,R.drawable.home_youhuiquan,R.drawable.home_youhuiquan);


				break;
			default:
				break;
		}

	}
	/**
	 * Requires a non-null specialist, an index inside its size and a non-empty advname; otherwise
	 * the click does nothing. DiscountActivity receives field, shoptype, type and titlestr through
	 * its static fields.
	 */
	private void startActivity(int i, String type){
		if(specialist!=null&&i<specialist.size()&&!StringUtil.isEmpty(specialist.get(i).advname)){
			DiscountActivity.field = specialist.get(i).advname;
			DiscountActivity.shoptype = "0";
			DiscountActivity.type = type;
			DiscountActivity.titlestr = specialist.get(i).title;
			startActivity(new Intent(getActivity(), DiscountActivity.class));
		}
	}
	/**
	 * Rebuilds the category pager from homecategoryList. It clears the old pages and dots, creates
	 * one GridView and one indicator dot per page, and then sets a new MyPagerAdapter.
	 */
	private void setHorlGridView() {
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();
		lists = initGridViewData();
		grids = new ArrayList<GridView>();
		int gv_padding_lr  = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_lf  = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing  = (int) getResources().getDimension(R.dimen.chat_gv_spacing);

		int chat_dot_margin_lr  = (int) getResources().getDimension(R.dimen.chat_dot_margin_lr);
		int chat_dot_wh  = (int) getResources().getDimension(R.dimen.chat_dot_wh);

		for(int i=0;i<lists.size();i++){
			final ArrayList<HomeCategoryModel> l = lists.get(i);
			// Height depends on the first page only. With 6 categories the first page has 6 items
			// (more than 4), so the two-row sizes grid_h1 and vp_h1 are used. With 3 items the
			// single-row grid_h_one and vp_h are used.
			if(lists.get(0).size()>4){
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h1)));

			}else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h)));
			}
			if(l!=null){
				GridView gv = new GridView(getActivity());
				gv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// The top padding of 25 is in raw pixels, unlike the other values, which come from
				// dimension resources.
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new HomeGridAdapter(getActivity(), l);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position indexes this page's own list l, not the full category list.
						HomeCategoryModel cmodel = l.get(position);
						// HomeGoodsListActivtiy takes typeid, shoptype, listname and page from
						// static fields assigned in this handler.
						startActivity(new Intent(getActivity(), HomeGoodsListActivtiy.class));
						HomeGoodsListActivtiy.typeid  = cmodel.id;
						HomeGoodsListActivtiy.shoptype = "0";
						HomeGoodsListActivtiy.listname  = cmodel.title;
						HomeGoodsListActivtiy.page = 1;
					}
				});
				grids.add(gv);
				ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				// The first page's dot starts with page_control01, and every other dot with
				// page_control02.
				if(i==0){
					iv.setBackgroundResource(R.drawable.page_control01);
				}else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}
				ll_vp_selected_index.addView(iv);
			}
		}
		myPagerAdapter  = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
	}
	/**
	 * 初始化grid数据
	 */
	private ArrayList<ArrayList<HomeCategoryModel>>  initGridViewData() {
		// Splits the categories into pages of pageExpressionCount. With 10 items, a new list
		// starts at i = 0. At i = 8 the first list (8 items) is stored and a second starts. At i =
		// 9, the last index, the second list (2 items) is stored, giving pages of 8 and 2. An
		// empty category list gives no pages.
		ArrayList<ArrayList<HomeCategoryModel>>   lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		setGridView();
		for(int i=0;i<homecategoryLists.size();i++){
			if(i%pageExpressionCount==0){
				if(list!=null){
					lists.add(list);
				}
				list =   new ArrayList<HomeCategoryModel>();
			}
			list.add(homecategoryLists.get(i));
			if(i>=homecategoryLists.size()-1){
				lists.add(list);
			}
		}
		return lists;
	}

	/**
	 * Copies the latest homecategoryList into homecategoryLists, which initGridViewData reads.
	 */
	private void setGridView() {
		homecategoryLists.clear();
		if(homecategoryLists!=null){
			homecategoryLists.addAll(homecategoryList);
		}


	}
	private void initRefreshLoader() {
		// Both handlers pick weid the same way onStart does. They end the spinner after a fixed
		// 1000 ms, whether or not the reply has arrived.
		refresh_home.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				if (PlatformConfig.getString("shangjia").equals("1")) {
					weid = PlatformConfig.getString("belong_to_weid");
					left.setVisibility(View.VISIBLE);
				}else {
					weid = PlatformConfig.getString("wedid");
				}
				marketLogic.requestShopHome("0",weid);
				// The Handler uses the looper of the thread that calls onRefresh, and the delayed
				// message only ends the refresh animation.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				if (PlatformConfig.getString("shangjia").equals("1")) {
					weid = PlatformConfig.getString("belong_to_weid");
				}else {
					weid = PlatformConfig.getString("wedid");
				}
				// Asks for the recommended activities at the current page. The reply is appended
				// in the REQUEST_HOME_ACTIVITYAREA_SUCCESS branch.
				marketLogic.requestActivityArea("0","isrecommand",weid,String.valueOf(page));

				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
