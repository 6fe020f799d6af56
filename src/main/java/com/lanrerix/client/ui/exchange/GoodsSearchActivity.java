/*
 * Searches goods as the user types and lists the results with pull-to-refresh and load-more. Each
 * text change and each refresh resets page to 1 and sends the trimmed query through mMarketLogic.
 * Load-more sends the current page. handleStateMessage replaces the adapter's list when the
 * response is page "1" and appends to it otherwise. It then sets page to one more than the page
 * number the response reports.
 */
package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.exchange.data.FreeExchangeSearchItem;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * 商品搜索页面
 */
public class GoodsSearchActivity extends BaseActivity {

    private RelativeLayout rl_search;
    private ClearEditText et_search;
    /**
     * Next page to request; it is taken from the last successful response, not from the last
     * request sent.
     */
    public int page = 1;
    private PullableListView gv_search;
    private HomeListAdapter adapter;
    /**
     * Initial backing list only; a first-page result replaces adapter.list by reference, so this
     * list no longer tracks what is shown.
     */
    private ArrayList<ActivityAreaModel> searchlist = new ArrayList<ActivityAreaModel>();
    private IMarketLogic mMarketLogic;
    private PullToRefreshLayout refresh_goodsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodssearchactivity);
        initView();
    }


    private void initView() {
        refresh_goodsearch=(PullToRefreshLayout)findViewById(R.id.refresh_goodsearch);
        gv_search = (PullableListView) findViewById(R.id.gv_search);
        rl_search = (RelativeLayout)findViewById(R.id.rl_search);
        rl_search.setVisibility(View.VISIBLE);
        et_search = (ClearEditText) findViewById(R.id.et_search);
        et_search.setHint("输入商品关键字");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, clearing the field included, so each keystroke sends a new
                // page-1 request.
                page = 1;
                mMarketLogic.requestFreeExchangeSearch(et_search.getText().toString().trim(), String.valueOf(page));
            }
        });

        adapter = new HomeListAdapter(this, searchlist);
        gv_search.setAdapter(adapter);
        initRefreshLoader();

    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        switch (message.what) {
            case MarketMessage.REQUEST_EXCHANGE_SEARCH_SUCCESS:
                final FreeExchangeSearchItem item = (FreeExchangeSearchItem) message.obj;
                if (item.code == 1) {
                    // A null adapter.list is also replaced rather than appended to, so a null
                    // result list on page 1 is recovered by the next response.
                    if ("1".equals(item.page) || adapter.list == null) {
                        adapter.list = item.searchgoodslist;
                    } else {
                        if (item.searchgoodslist != null) {
                            adapter.list.addAll(item.searchgoodslist);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // For a response page "3" the next request asks for 4; a page value that is
                    // not an integer makes parseInt throw NumberFormatException.
                    page = Integer.parseInt(item.page) + 1;
                } else {
                    // On failure page keeps its value, so the next load-more retries the same
                    // page.
                    showToast(item.msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }

    private void initRefreshLoader(){
        refresh_goodsearch.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                page=1;
                // Refresh restarts from page 1 with the current trimmed text.
                mMarketLogic.requestFreeExchangeSearch(et_search.getText().toString().trim(),String.valueOf(page));
                // The finish signal is sent after a fixed one-second delay, not when the response
                // arrives.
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

                mMarketLogic.requestFreeExchangeSearch(et_search.getText().toString().trim(),String.valueOf(page));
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
