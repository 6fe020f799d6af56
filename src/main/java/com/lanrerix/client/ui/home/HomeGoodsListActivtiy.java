/*
 * Shows one paged list, either goods or merchants, chosen by the static shoptype and filtered by
 * the static typeid, with the static listname as its title. onCreate shows a progress dialog and
 * requests the first page, and init wires the list and refresh layout for the chosen mode.
 * handleStateMessage takes each response and either builds a new adapter or appends to the current
 * one. It then advances the shared page counter and builds the category menu from the first goods
 * response that carries one. When the server answers code 9 it logs in again with the stored
 * credentials or opens the login screen. Pull-down resends page 1 and pull-up resends the current
 * page, and both indicators are closed after a fixed one-second delay rather than when the
 * response arrives.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.client.ui.adapter.CatagoryMenuAdapter;
import com.lanrerix.client.ui.adapter.ExchangeGoodsListAdapter;
import com.lanrerix.client.ui.adapter.GoodsListAdapter;
import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;
import com.lanrerix.platform.request.market.goods.data.GoodsListItem;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class HomeGoodsListActivtiy extends BaseActivity implements View.OnClickListener{
	private TextView center;
	private IMarketLogic marketLogic;
	private IUserLogic userLogic;
	private CatagoryMenuAdapter menuadapter;
	private ArrayList<FreeExchangeMenu> menulist;
	private ScrollGridView menu_grid;

	/** 刷新组件 */
	private PullToRefreshLayout refresh_goodslist;
	private PullToRefreshLayout refresh_gvgoodslist;
	/**
	 * Stays "true" until initMenu runs and then becomes "false", so the menu grid is built once
	 * per instance and later menuList values are ignored.
	 */
	private String refresh_menu="true";
	//商品列表
	public ArrayList<GoodsListModel> goodsList = new ArrayList<GoodsListModel>();
	private GoodsListAdapter adapter;
	
	private PullableListView goodlist,lv_merchantlist;
	private Dialog progressDialog;
	/**
	 * Holds the next page to request and is shared by every instance because it is static. Each
	 * successful response adds one, and a new screen, a pull-down or a menu pick resets it to 1. For
	 * example, after the first successful response it is 2, so a load-more asks for page "2".
	 */
	public static int page=1;
	/**
	 * The callers must set listname, typeid and shoptype before this activity is created: onCreate
	 * and init read typeid and shoptype, init reads listname, and shoptype must be non-null
	 * because equals is called on it.
	 */
	public static String listname;
	public static String typeid;
	public static String shoptype;
	/**
	 * Initial backing list for exchangeAdapter; a page-1 merchant response replaces the adapter's
	 * list with the response's list.
	 */
	public ArrayList<MerchantData> merchantitem=new ArrayList<MerchantData>();
	private ExchangeGoodsListAdapter exchangeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegoodslistactivity);

		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Reset because page is static and an earlier screen may have left it at a higher value.
		page=1;
		// "1" requests merchants near the coordinates held statically by ExchangeFragment; any
		// other value requests goods, passing shoptype along.
		if(shoptype.equals("1")){
			marketLogic.requestMerchantList(typeid, String.valueOf(page), String.valueOf(ExchangeFragment.longitude), String.valueOf(ExchangeFragment.latitude));
		}else{
			marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
		}
		
		init();
		initRefreshLoader();
	}
	private void init() {
		center=(TextView)findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(listname);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		refresh_goodslist=(PullToRefreshLayout) findViewById(R.id.refresh_goodslist);
		refresh_gvgoodslist=(PullToRefreshLayout) findViewById(R.id.refresh_gvgoodslist);		
		goodlist=(PullableListView) findViewById(R.id.lv_goodslist);
		lv_merchantlist=(PullableListView) findViewById(R.id.lv_goods);
		// Only "0" and "1" set up an adapter, so any other value leaves both adapters null and
		// both refresh layouts at their layout visibility.
		if(shoptype.equals("0")){
			adapter = new GoodsListAdapter(this, goodsList);
			goodlist.setAdapter(adapter);
			refresh_goodslist.setVisibility(View.VISIBLE);
			refresh_gvgoodslist.setVisibility(View.GONE);
		}else if (shoptype.equals("1")) {
			exchangeAdapter = new ExchangeGoodsListAdapter(this, merchantitem);
			lv_merchantlist.setAdapter(exchangeAdapter);
			refresh_goodslist.setVisibility(View.GONE);
			refresh_gvgoodslist.setVisibility(View.VISIBLE);
		}
		menu_grid=(ScrollGridView)findViewById(R.id.menu_grid);
		// A menu pick marks that cell, stores its id in the static typeid so later refreshes and
		// load-mores use it, and restarts from page 1 with a goods request, whatever shoptype is.
		menu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				final FreeExchangeMenu cmodel = menulist.get(position);
				menuadapter.isCheck(position);
				menuadapter.notifyDataSetChanged();
				typeid=cmodel.id;
				page = 1;
				marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
			}
		});
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Goods list response. On page 1 a new adapter wraps the returned list, which may be null.
		// Later pages append to the adapter's list only when data came back, or wrap it while the
		// adapter has none.
		case MarketMessage.REQUEST_HOME_GOODSLIST_SUCCESS:
			dismissDialog(progressDialog);
			GoodsListItem gl = ((GoodsListItem) msg.obj);
			// Code 1 is success, 9 means the user is not logged in, and any other code shows the
			// server's message.
			if (gl.code == 1) {
				if (gl.menuList!= null && refresh_menu.equals("true")) {
					initMenu(gl.menuList);
				}
				if (gl.goodsList == null) {
					showToast("暂无数据");
				}
				if (page == 1 || adapter.goodslist == null) {
					adapter =new GoodsListAdapter(this, gl.goodsList);
					goodlist.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					if (gl.goodsList != null){
						adapter.goodslist.addAll(gl.goodsList);
						adapter.notifyDataSetChanged();
					}
				}
				// Advances even when no goods came back, so an empty first page still moves page
				// from 1 to 2.
				page++;
			} else if (gl.code == 9) {// 用户未登录
				// Logs in again only when both stored phone number and password are non-empty; the
				// list request itself is not resent here.
				if (!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno"))
					&& !StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			} else {
				showToast(gl.msg);
			}
			break;
			
		// Merchant list response. On page 1, or while the adapter has no list, the adapter takes the
		// returned list object itself, and later pages add into that same list.
		case MarketMessage.REQUEST_EXCHANGE_MERCHANT_SUCCESS:
			dismissDialog(progressDialog);
			MerchantListItem merchant=((MerchantListItem) msg.obj);
			if(merchant.code==1){
				if(merchant.merchantitem==null){
					showToast("暂无数据");
				}
				if (page == 1 || exchangeAdapter.exchangegoodlist == null) {
					exchangeAdapter.exchangegoodlist=merchant.merchantitem;
				} else {
					if (merchant.merchantitem != null){
						exchangeAdapter.exchangegoodlist.addAll(merchant.merchantitem);	
					}	
				}
				// Runs in both branches, so a replaced list, even a null one, is redrawn at once.
				exchangeAdapter.notifyDataSetChanged();
				page++;
			} else if(merchant.code==9){// 用户未登录
				if (!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			}else{
				showToast(merchant.msg);
			}
			break;
		}
	}
	/**
	 * Copies the entries into a fresh list so the menu adapter does not share the response's list,
	 * then clears refresh_menu so this runs once.
	 */
	private void initMenu(ArrayList<FreeExchangeMenu> menuList) {
		menulist = new ArrayList<FreeExchangeMenu>();
		menulist.clear();
		menulist.addAll(menuList);
		menuadapter=new CatagoryMenuAdapter(this, menulist);
		menu_grid.setAdapter(menuadapter);
		menuadapter.notifyDataSetChanged();
		refresh_menu="false";
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory
				.getLogicByClass(IMarketLogic.class);
		userLogic=LogicFactory
				.getLogicByClass(IUserLogic.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 下拉刷新和上拉加载  到了就自动执行下面的方法
	 */
	private void initRefreshLoader() {
		// Merchant-mode listener. Each handler sends a request and then closes the indicator after
		// 1000 ms, whether or not a response has arrived or succeeded.
		refresh_gvgoodslist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				marketLogic.requestMerchantList(typeid, String.valueOf(page), String.valueOf(ExchangeFragment.longitude), String.valueOf(ExchangeFragment.latitude));
				
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout
								.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Reuses the current page, which the previous successful response has already advanced.
				marketLogic.requestMerchantList(typeid, String.valueOf(page), String.valueOf(ExchangeFragment.longitude), String.valueOf(ExchangeFragment.latitude));
				
				// 上拉加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		
		// Goods-mode listener, with the same pattern as the merchant one but calling the goods
		// request with shoptype.
		refresh_goodslist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				
				// Must be reset before the call so the request asks for page "1" and the response
				// takes the replace branch.
				page = 1;
				marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout
								.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				
				// Reuses the current page, which the previous successful response has already advanced.
				marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
				// 上拉加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
