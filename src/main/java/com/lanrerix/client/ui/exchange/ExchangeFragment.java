/*
 * Shows the points-mall screen: a rotating banner, a paged grid of categories, up to five
 * recommended-merchant images and a product list that can be extended page by page. onStart and
 * pull-to-refresh ask marketLogic for the first page using the static address and coordinates. The
 * result comes back through handleStateMessage, which rebuilds the banner adapter, the product
 * adapter, the category pages and the merchant images from the response. Load-more sends the
 * current value of page, and the response appends to the product adapter's list. marketLogic and
 * userLogic are set in initLogics and must be in place before onStart or a refresh callback runs.
 */
package com.lanrerix.client.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.ExchangeGoodsModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.MallModel;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.adapter.ExchangeGoodsAdapter;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MallGridAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.simulateddata.Simulated;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/*
 * 积分商城
 */
public class ExchangeFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Static location shared by every instance and read by each request; String.valueOf on a null
	 * Double sends the text "null".
	 */
	public static Double longitude;
	public static Double latitude;
	/**
	 * Shown in tv_dingweitxt by onStart only when non-empty, but always passed to the requests.
	 */
	public static String address;
	private ViewPager vp_id;//横向list的viewpager
	public LinearLayout ll_vp_selected_index;
	private ImageView daial_ad;//定位文本前边的广告图片
	private ScrollGridView gv_goods;//商品list的gridview
	private ImageView tv_dingwei;
	private TextView tv_dingweitxt;
	private MallGridAdapter gridadapter;
	private ExchangeGoodsAdapter goodsadapter;
	private LinearLayout ll_icon;
	private ArrayList<GridView> grids;
	private HomeGridAdapter imageAdapter;
	private MyPagerAdapter myPagerAdapter;
	private HomeListAdapter adapter;
	/**
	 * Slot i of remwechatslist maps to iv_shangjia(i+1) in getImage, getlistener and onClick.
	 */
	private ImageView iv_shangjia1,iv_shangjia2,iv_shangjia3,iv_shangjia4,iv_shangjia5;
	private IUserLogic userLogic;
	private ArrayList<MallModel> gridlist;
	private ArrayList<ExchangeGoodsModel> goodslist;
	private ScrollGridView gridView;
	private ScrollGridView gridView_web;
	private HomeGridAdapter gridAdapter;//大广告gridview的adapter
	private TextView center;
	private ScrollGridView mallgrid;
	private ScrollListView product_list;
	private TipViewPager keyboard_viewpager;//广告轮转图
	/**
	 * Backs only the first banner adapter and starts empty; a success response installs a new
	 * adapter over rt.homeTopList instead of filling this list.
	 */
	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	private IMarketLogic marketLogic;
	private KeyboardAdapter adPagerAdapter;//广告图viewpager的adapter
	private PullToRefreshLayout refresh_exchange;
	/**
	 * Holds the latest response's categories; setGridView copies them into homecategoryLists,
	 * which initGridViewData slices into pages.
	 */
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
    private ArrayList<HomeCategoryModel> homecategoryLists=new ArrayList<HomeCategoryModel>();
    private  ArrayList<HomeRemwechatsModel> remwechatslist = new ArrayList<HomeRemwechatsModel>();
	private int columns = 4;// 每页2行4列
	private int rows = 2;// 每页2行4列
    /**
     * Items per category page, 4 columns by 2 rows = 8.
     */
    private int pageExpressionCount=4*2;
    /**
     * Next page number for load-more: 2 after a first-page success, 1 after a first-page failure,
     * and one higher after each load-more success.
     */
    private int page=2;
    public static ExchangeFragment self;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exchange, null);
		initViews(view);
		initData();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initViews(View view) {

		ll_vp_selected_index= (LinearLayout)view.findViewById(R.id.ll_vp_selected_index);
		vp_id=(ViewPager)view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("exchange"));
		ll_icon=(LinearLayout)view.findViewById(R.id.ll_icon);
		refresh_exchange=(PullToRefreshLayout)view.findViewById(R.id.refresh_exchange);

		LinearLayout ll_exchange=(LinearLayout)view.findViewById(R.id.ll_exchange);
		ll_exchange.setVisibility(View.VISIBLE);
		ClearEditText searchstr=(ClearEditText)view.findViewById(R.id.et_searchstr);
		searchstr.setOnClickListener(this);

		center =(TextView)view.findViewById(R.id.center);
		center.setVisibility(View.GONE);
		center.setText(getString(R.string.exchange_fragment));
		tv_dingweitxt=(TextView)view.findViewById(R.id.tv_dingweitxt);
		daial_ad=(ImageView)view.findViewById(R.id.daial_ad);
		mallgrid=(ScrollGridView)view.findViewById(R.id.gv_mall);
		product_list=(ScrollListView)view.findViewById(R.id.product_list);
		iv_shangjia1=(ImageView)view.findViewById(R.id.iv_shangjia1);
		iv_shangjia2=(ImageView)view.findViewById(R.id.iv_shangjia2);
		iv_shangjia3=(ImageView)view.findViewById(R.id.iv_shangjia3);
		iv_shangjia4=(ImageView)view.findViewById(R.id.iv_shangjia4);
		iv_shangjia5=(ImageView)view.findViewById(R.id.iv_shangjia5);
		iv_shangjia1.setOnClickListener(this);
		iv_shangjia2.setOnClickListener(this);
		iv_shangjia3.setOnClickListener(this);
		iv_shangjia4.setOnClickListener(this);
		iv_shangjia5.setOnClickListener(this);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		// Placeholder banner over the empty topModels, so the pager has an adapter before the
		// first response arrives.
		adPagerAdapter=new KeyboardAdapter(getActivity(), topModels,null,"home");
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				Util.openByWebView(getActivity(),topModels.get(position).link,topModels.get(position).title);
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
		// Empty product adapter for the same reason; each first-page success replaces it, which
		// drops any pages appended by load-more.
		goodsadapter=new ExchangeGoodsAdapter(getActivity(), new ArrayList<WechatsListModel>());
		product_list.setAdapter(goodsadapter);
		initRefreshLoader();
	}

	private void initData() {
		gridlist=Simulated.getMallData();
		goodslist= Simulated.getExchangeGoodsData();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
			case MarketMessage.REQUEST_EXCHANGE_JITUAN_SUCCESS:
				// Cleared before the code is checked, so after a failed response getStartActivity
				// finds no merchants and the images do nothing when tapped, even though the old
				// images stay on screen.
				homecategoryList.clear();
				remwechatslist.clear();
				final ShopHomeItem rt = (ShopHomeItem) message.obj;
				// Code 1 is success; code 9 leads to a new login; any other code only shows
				// rt.msg.
				if (rt.code == 1) {
					if (rt.homeTopList !=null) {
						// The listener reads from rt, so banner taps index the list of the
						// response that built this adapter.
						adPagerAdapter = new KeyboardAdapter(getActivity(), rt.homeTopList, null, "home");
						keyboard_viewpager.setVisibility(View.VISIBLE);
						daial_ad.setVisibility(View.GONE);
						adPagerAdapter.setListener(new PagerCallback() {
							@Override
							public void onClick(int position) {
								Util.openByWebView(getActivity(), rt.homeTopList.get(position).link, rt.homeTopList.get(position).title);
							}
						});
						keyboard_viewpager.setAdapter(adPagerAdapter);
					}else {
						// With no banner list, the pager is hidden and the static daial_ad image
						// is shown in its place.
						keyboard_viewpager.setVisibility(View.GONE);
						daial_ad.setVisibility(View.VISIBLE);
					}

					// A null wechatsList gives an empty adapter rather than a null one, so
					// load-more can still append to exchangegoodlist.
					goodsadapter=new ExchangeGoodsAdapter(getActivity(), rt.wechatsList != null ? rt.wechatsList : new ArrayList<WechatsListModel>());
					product_list.setAdapter(goodsadapter);
					if(rt.homecategoryList!=null) {
						// Takes the response's list by reference; setHorlGridView then rebuilds
						// the pager pages and dots from it.
						homecategoryList = rt.homecategoryList;
						setHorlGridView();
					}
					if(rt.remwechatslist!=null) {
						remwechatslist = rt.remwechatslist;
						// Clicks are turned off for slots past the list size, then the loop loads
						// one image per entry; indices 5 and up match no case in getImage.
						getlistener();
						for(int i=0;i<rt.remwechatslist.size();i++){
							getImage(i);
						}

					}
					// This response was page 1, so the next load-more asks for page 2.
					page=2;
				}else {
					if(rt.code == 9){
						// Logs in again with the stored phone number and password when both are
						// non-empty; otherwise opens the login screen.
						if(!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno")) &&
								!StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
							userLogic.login(PlatformConfig.getString("user_phoneno"),PlatformConfig.getString("user_password"));
						}else {
							startActivity(new Intent(getActivity(), LoginActivity.class));
						}
					} else {
						showToast(rt.msg);
					}
					page=1;
				}
				break;
			case MarketMessage.REQUEST_EXCHANGE_JITUANPAGE_SUCCESS://加载更多
				final JiTuanItem jt=(JiTuanItem)message.obj;
				if(jt.code==1){
					if(jt.wechatsList != null) {
						// Appends to the adapter's own list; a null wechatsList appends nothing
						// but still advances page.
						goodsadapter.exchangegoodlist.addAll(jt.wechatsList);
						goodsadapter.notifyDataSetChanged();
					}
					// After a first-page success page is 2; one successful load-more makes it 3.
					page++;
				}else{
					showToast(jt.msg);
				}
				break;
			case TaskMessage.VIEWPAGER_SCROLL://广告轮转图翻到下一页
				// Guards the modulo against zero pages; with 4 pages and current item 3, index =
				// (3 + 1) % 4 = 0, so the banner wraps to the first page.
				if (adPagerAdapter.getCount() > 0) {
					int index = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
					keyboard_viewpager.getViewPager().setCurrentItem(index,true);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic=LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Static handle to the most recently resumed instance.
		self = this;
	}

	@Override
	public void onClick(View v) {
		// The five merchant images pass indexes 0 to 4, and getStartActivity checks each index
		// against the current list.
		switch (v.getId()){
			case R.id.iv_shangjia1:
				getStartActivity(0);
				break;
			case R.id.iv_shangjia2:
				getStartActivity(1);
				break;
			case R.id.iv_shangjia3:
				getStartActivity(2);
				break;
			case R.id.iv_shangjia4:
				getStartActivity(3);
				break;
			case R.id.iv_shangjia5:
				getStartActivity(4);
				break;
			case R.id.tv_dingwei:
				startActivity(new Intent(getActivity(),LocationActivity.class));
				break;
			case R.id.et_searchstr:
				startActivity(new Intent(getActivity(),ShopSearchActivity.class));
				break;
			default:
				break;
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the first page is requested again each time the fragment becomes
		// visible.
		if(!StringUtil.isEmpty(address)){
			tv_dingweitxt.setText(address);
		}
		marketLogic.requestJiTuan("1",address, String.valueOf(longitude), String.valueOf(latitude));
	}

	/**
	 * 获取推荐商家图片
	 */
	private void getImage(int position){
		// Each case reads remwechatslist.get(position), so the caller must pass an index below the
		// list size; the loop in handleStateMessage does that.
		switch (position) {
			case 0:
				ImageLoaderManager.getIntance().display(getActivity(), remwechatslist.get(0).thumb, iv_shangjia1, R.drawable.u360, R.drawable.u360);
				break;
			case 1:
				ImageLoaderManager.getIntance().display(getActivity(), remwechatslist.get(1).thumb, iv_shangjia2, R.drawable.u360, R.drawable.u360);
				break;
			case 2:
				ImageLoaderManager.getIntance().display(getActivity(), remwechatslist.get(2).thumb, iv_shangjia3, R.drawable.u360, R.drawable.u360);
				break;
			case 3:
				ImageLoaderManager.getIntance().display(getActivity(), remwechatslist.get(3).thumb, iv_shangjia4, R.drawable.u360, R.drawable.u360);
				break;
			case 4:
				ImageLoaderManager.getIntance().display(getActivity(), remwechatslist.get(4).thumb, iv_shangjia5, R.drawable.u360, R.drawable.u360);
				break;
		}
	}

	private void getStartActivity(int position){
		// Ignores taps on slots with no merchant or a null entry; the name and the two config
		// values are stored before the launch so they are in place when it starts.
		if(position < remwechatslist.size() && remwechatslist.get(position) !=null) {
			HomeFragment_Main.name = remwechatslist.get(position).name;
			PlatformConfig.setValue("belong_to_weid", remwechatslist.get(position).belong_to_weid);
			PlatformConfig.setValue("shangjia","1");
			startActivity(new Intent(getActivity(), HomeFragment_Main.class));
		}
	}

	private void getlistener(){
		// For example, with 3 merchants only iv_shangjia4 and iv_shangjia5 are turned off; with 5
		// or more none are changed.
		if (remwechatslist.size()==0){
			iv_shangjia1.setClickable(false);
			iv_shangjia2.setClickable(false);
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		}else if(remwechatslist.size()==1){
			iv_shangjia2.setClickable(false);
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		}else if(remwechatslist.size()==2){
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		}else if(remwechatslist.size()==3){
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		}else if(remwechatslist.size()==4){
			iv_shangjia5.setClickable(false);
		}

	}

	/**
	 * Category pages of up to 8 items, as built by initGridViewData.
	 */
	ArrayList<ArrayList<HomeCategoryModel>> lists = null;
	/**
	 * 初始化GridView数据
	 */
	private void setHorlGridView() {
		// Clears the old pages, adapter and dots so that a repeated response does not stack new
		// pages on the old ones.
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();
		lists = initGridViewData();
		grids = new ArrayList<GridView>();
		// getDimension returns pixels as a float; the int cast truncates them.
		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_tb = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources().getDimension(R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(R.dimen.chat_dot_wh);
		for (int i = 0; i < lists.size(); i++) {
			final ArrayList<HomeCategoryModel> l=lists.get(i);
			// The height depends only on the first page: with 6 categories page 0 has 6 items,
			// which is more than 4, so the two-row sizes grid_h1 and vp_h1 are used; with 3 the
			// one-row sizes are used. An empty list skips the loop and leaves the heights as they
			// were.
			if(lists.get(0).size()>4){
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h1)));
			}else{
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h)));
			}
			if (l!=null){
				GridView gv = new GridView(getActivity());
				gv.setLayoutParams(new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// Top padding is a fixed 20 px, not a dimension resource.
				gv.setPadding(gv_padding_lr, 20, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new HomeGridAdapter(getActivity(),l);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						HomeCategoryModel cmodel=l.get(position);
						// startActivity returns before the new activity is created, so the static
						// fields set just after it are in place when it reads them.
						startActivity(new Intent(getActivity(), HomeGoodsListActivtiy.class));
						HomeGoodsListActivtiy.listname=cmodel.name;
                        HomeGoodsListActivtiy.typeid=cmodel.id;
						HomeGoodsListActivtiy.shoptype="1";
                        HomeGoodsListActivtiy.page=1;
					}
				});
				//GridView加入集合，存入适配器
				grids.add(gv);
				ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				// One dot per page, and only the first starts in the selected style.
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.page_control01);
				} else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}
				ll_vp_selected_index.addView(iv);
			}
		}
		// The new adapter is built from this call's grids, so earlier pages are not kept.
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
	}

	/**初始化GridView数据
	 * @return
	 */
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
		// Starts a new sublist at every multiple of 8 and adds the previous one. For 10 items, i=8
		// adds items 0–7 and i=9, the last index, adds items 8–9. An empty source gives an empty
		// result.
		ArrayList<ArrayList<HomeCategoryModel>>lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		setGridView();
		for (int i = 0; i < homecategoryLists.size(); i++) {
			if (i % pageExpressionCount == 0) {
				if(list!=null){
					lists.add(list);
				}
				list = new ArrayList<HomeCategoryModel>();
			}
			list.add(homecategoryLists.get(i));

			if (i>=(homecategoryLists.size()-1)){
				lists.add(list);
			}
		}
		return lists;
	}
	/**
     *将分类数据复制到homecategoryLists
     */
    private void setGridView(){
		// Refills the copy from homecategoryList so that paging never reads the list the response
		// handler replaces.
		homecategoryLists.clear();
		if(homecategoryLists!=null){
		   homecategoryLists.addAll(homecategoryList);
		}
    }

	private void initRefreshLoader() {
		refresh_exchange.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh asks for page 1 again; its result takes the same path as the onStart
				// request.
				marketLogic.requestJiTuan("1",address, String.valueOf(longitude), String.valueOf(latitude));
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				marketLogic.requestJiTuanPage("1",address,String.valueOf(longitude), String.valueOf(latitude),String.valueOf(page));
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

}
