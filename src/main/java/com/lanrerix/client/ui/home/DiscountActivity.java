/*
 * Shows a paged, pull-to-refresh list of activity-area items, titled by titlestr, for parameters
 * that the caller puts in the static fields before starting the activity. onCreate builds the
 * views and adapter, sends the request for page 1, then wires pull-down refresh and load-more.
 * Every request goes through the market logic. Responses come back as state messages, whose items
 * are placed in the adapter's list. The page counter is shared by the request calls and the
 * response handler.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.DiscountAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class DiscountActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshLayout refresh_discountlist;
    private PullableListView lv_discountlist;
    private DiscountAdapter adapter;
    /**
     * One-based number of the page that the next request asks for. It is reset to 1 by pull-down
     * refresh and advanced by each successful response.
     */
    public int page = 1;
    private IMarketLogic marketLogic;
    /**
     * Starts empty and only serves as the list the adapter is built with.
     */
    public ArrayList<ActivityAreaModel> arealist = new ArrayList<ActivityAreaModel>();
    /**
     * Set by the caller before launch, except weid, which initRequest overwrites from
     * PlatformConfig.
     */
    public static String type, shoptype, field, weid, titlestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discountactivity);
        initViews();
        initRequest();
        initRefreshLoader();
    }

    private void initViews() {
        refresh_discountlist = (PullToRefreshLayout) findViewById(R.id.refresh_discountlist);
        lv_discountlist = (PullableListView) findViewById(R.id.lv_discount);
        TextView title = ((TextView) findViewById(R.id.center));
        title.setVisibility(View.VISIBLE);
        title.setText(titlestr);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        // The adapter also gets the static type, so it must be set before this runs.
        adapter = new DiscountAdapter(this, arealist, type);
        lv_discountlist.setAdapter(adapter);
    }

    private void initRequest() {
        // Picks the weid sent with every request: belong_to_weid when the shangjia setting is "1",
        // otherwise wedid. Refresh and load-more reuse this value.
        if (PlatformConfig.getString("shangjia").equals("1")) {
            weid = PlatformConfig.getString("belong_to_weid");
        } else {
            weid = PlatformConfig.getString("wedid");
        }
        // Asks for page 1. marketLogic comes from initLogics, which has to have run by this point.
        marketLogic.requestActivityArea(shoptype, field, weid, String.valueOf(page));
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS:
                ActivityAreaItem item = (ActivityAreaItem) msg.obj;
                // A code of 1 counts as success; any other code shows the message from the
                // response as a toast and leaves page unchanged.
                if (item.code == 1) {
                    // Page 1 replaces the adapter's list outright, so a refresh drops older rows
                    // and the arealist field no longer tracks what is shown. Later pages append,
                    // skipping a null list, or replace it while the adapter has none.
                    if (page == 1 || adapter.arealist == null) {
                        adapter.arealist = item.arealist;
                    } else {
                        if (item.arealist != null) {
                            adapter.arealist.addAll(item.arealist);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // Advances only on success, so the next load-more asks for the following page
                    // and a failed one is asked for again. After the first response, page is 2.
                    page++;
                } else {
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
        // Looks up the market logic that all requests from this screen go through.
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header's back area closes the screen.
            case R.id.left_ll:
                finish();
                break;
            default:
                break;
        }

    }

    // 初始化刷新数据
    private void initRefreshLoader() {
        // Both callbacks send a request and then report completion to the layout after a fixed
        // 1000 ms delay, whether or not the response has arrived.
        refresh_discountlist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                page = 1;
                // Page 1 makes the response handler replace the adapter's list instead of
                // appending to it.
                marketLogic.requestActivityArea(shoptype, field, weid, String.valueOf(page));   //刷新后重新请求
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            // Asks for the current page, which is already the next one: after page 1 loads, page
            // is 2, so load-more requests "2".
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                marketLogic.requestActivityArea(shoptype, field, weid, String.valueOf(page));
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
