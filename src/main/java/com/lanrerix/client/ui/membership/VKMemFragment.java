/*
 * Builds a pull-to-refresh screen with an ad pager, a fallback ad image and two grids of entries,
 * all filled from one market interaction request. The request goes out on every onStart and on
 * each pull. The result comes back through handleStateMessage as REQUEST_SHOP_INTERACTION_SUCCESS:
 * classList fills the first grid, linklist the second and adlsit the pager. The grid adapters hold
 * the fragment's own lists, so those lists are changed in place and the adapters are then
 * notified. The fragment can also download an APK with a progress dialog and open the installer
 * when the download finishes.
 */
package com.lanrerix.client.ui.membership;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.MsgMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.membership.share.ShareListActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.interact.data.BasicClassIfication;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.shop5_sm8641.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class VKMemFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built over bodylist, so clearing and refilling bodylist and then calling
     * notifyDataSetChanged changes what the first grid shows.
     */
    private MemberGridAdapter interactionAdapter;   //互动 适配器
    /**
     * Built over bodylist1 in the same way, for the second grid.
     */
    private MemberGridAdapter bianmingAdapter; //辩明管理适配器
    private TextView center;
    private ImageView setting;
    /**
     * Pages of the ad pager; click handlers read it by page position, so its order must match the
     * pages.
     */
    private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
    /**
     * Shown only when a result carries no ad list; it and keyboard_viewpager are switched so that
     * just one of them is visible.
     */
    private ImageView daial_ad;
    private TipViewPager keyboard_viewpager;
    private KeyboardAdapter adPagerAdapter;
    /**
     * Refilled from fixedArray by setGridView and emptied by clearData.
     */
    private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
    /**
     * Rebuilt on each initFixedArray call; it is cleared first so repeated calls do not pile up
     * duplicate entries.
     */
    private ArrayList<AdModel> fixedArray = new ArrayList<AdModel>();
    private ScrollGridView gv_bianming, gv_interaction;
    private LinearLayout ad_high,hdLayout;
    private ArrayList<InteractionBodyModel> bodylist = new ArrayList<InteractionBodyModel>();
    private ArrayList<InteractionBodyModel> bodylist1 = new ArrayList<InteractionBodyModel>();
    private ArrayList<BasicClassIfication> arraylist = new ArrayList<BasicClassIfication>();
    private IMarketLogic mMarketLogic;
    /**
     * Its refresh spinner is closed on a success result, LOGIN_SUCCESS and LOGIN_ERROR, and on no
     * other message.
     */
    PullToRefreshScrollView mPullRefreshScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_vk, null);
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // Only a pull from the top starts a refresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Sends the same request as onStart; the spinner keeps turning until one of the
                // handled messages calls onRefreshComplete.
                mMarketLogic.requestInteraction();
            }
        });
        center = (TextView) view.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.hudong));
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.right_ll);
        setting = (ImageView) view.findViewById(R.id.right_image1);
        setting.setImageResource(R.drawable.addsetting);
        setting.setOnClickListener(this);
        daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
        keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
        setPagerLayout();
        // Starts over adArray, which is still empty here, so the pager has no pages until a result
        // arrives.
        adPagerAdapter = new KeyboardAdapter(getActivity(), null, adArray, "key");
        adPagerAdapter.setListener(new PagerCallback() {
            @Override
            public void onClick(int position) {
                // The page position indexes adArray directly.
                Util.openByWebView(getActivity(), adArray.get(position).url
                        , adArray.get(position).title);
            }
        });
        keyboard_viewpager.setAdapter(adPagerAdapter);

        gv_interaction = (ScrollGridView) view.findViewById(R.id.gv_interaction);     //初始化互动
        gv_bianming = (ScrollGridView) view.findViewById(R.id.gv_bianming);
        interactionAdapter = new MemberGridAdapter(getActivity(), bodylist);
        gv_interaction.setAdapter(interactionAdapter);
        bianmingAdapter = new MemberGridAdapter(getActivity(), bodylist1);
        gv_bianming.setAdapter(bianmingAdapter);
        gv_interaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position picks the entry at the same index in bodylist, the list
                // behind this grid.
                Util.onAppClick(getActivity(), bodylist.get(position));
            }
        });
        gv_bianming.setOnItemClickListener(new AdapterView.OnItemClickListener() {    //点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Util.onAppClick(getActivity(), bodylist1.get(position));
            }
        });

        hdLayout = (LinearLayout) view.findViewById(R.id.hd_layout);

        // setGridView notifies both grid adapters, so it can run only after they are created
        // above.
        setGridView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another activity, so the data is fetched
        // again each time the fragment comes back.
        mMarketLogic.requestInteraction();
    }

    private void setPagerLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case UserMessage.LOGIN_SUCCESS:
                mPullRefreshScrollView.onRefreshComplete();
                setGridView();
                break;

            case UserMessage.QHSJ_SUCCESS:
                // Empties the ad and fixed-entry lists.
                clearData();
                break;
            case ContactMessage.KEYBOARD_AD_LAYOUT:
                setPagerLayout();
                break;
            case TaskMessage.VIEWPAGER_SCROLL:
                if (adPagerAdapter.getCount() > 0) {
                    // Advances one page and wraps: with 3 pages at item 2, (2+1)%3 = 0 goes back
                    // to the first page. The count check avoids a modulo by zero when there are no
                    // ads.
                    int index = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % (adPagerAdapter.getCount());
                    keyboard_viewpager.getViewPager().setCurrentItem(index, true);
                }
                break;

            case MarketMessage.REQUEST_SHOP_INTERACTION_SUCCESS:         //显示数据
                mPullRefreshScrollView.onRefreshComplete();
                // Both lists are emptied first so a repeated result does not add duplicates; a
                // grid stays empty if its list is null in the result.
                bodylist.clear();
                bodylist1.clear();

                final ShopInteractionResult rt = (ShopInteractionResult) msg.obj;
                // A null result or a null ad list hides the pager and shows daial_ad instead.
                if (rt != null && rt.adlsit != null) {
                    adArray.clear();
                    adArray.addAll(rt.adlsit);
                    // A new adapter is built over the refilled adArray and set on the pager.
                    adPagerAdapter = new KeyboardAdapter(getActivity(), null, adArray, "key");
                    adPagerAdapter.setListener(new PagerCallback() {
                        @Override
                        public void onClick(int position) {
                        }
                    });
                    keyboard_viewpager.setAdapter(adPagerAdapter);
                    keyboard_viewpager.setVisibility(View.VISIBLE);
                    daial_ad.setVisibility(View.GONE);

                    // This listener is set last and handles taps; it reads the result's own ad
                    // list, which holds the same items in the same order as adArray.
                    adPagerAdapter.setListener(new PagerCallback() {
                        @Override
                        public void onClick(int position) {
                            Util.openByWebView(getActivity(), rt.adlsit.get(position).url
                                    , rt.adlsit.get(position).title);
                        }
                    });
                } else {
                    keyboard_viewpager.setVisibility(View.GONE);
                    daial_ad.setVisibility(View.VISIBLE);
                }

                // Each grid is filled on its own, so one missing list does not block the other.
                if (rt != null && rt.classList != null) {
                    bodylist.addAll(rt.classList);
                    interactionAdapter.notifyDataSetChanged();
                }
                if (rt != null && rt.linklist != null) {
                    bodylist1.addAll(rt.linklist);
                    bianmingAdapter.notifyDataSetChanged();
                }
                break;
            case UserMessage.LOGIN_ERROR:
                mPullRefreshScrollView.onRefreshComplete();
                break;
            case MsgMessage.MESSAGE_READ:
                setGridView();
                break;
            default:
                break;
        }
    }

    private void clearData() {
        adArray.clear();
        // The pager is told the list is empty so it drops its pages.
        keyboard_viewpager.notifyDataSetChanged();
        appArray.clear();
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        // onStart and the refresh listener call this logic, so it must be set before either runs.
        mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }

    /**
     * Rebuilds six fixed entries, each with a title and icon. Four carry a URL and opentype 4:
     * three URLs come from PlatformConfig keys and one is fixed. One carries an Intent for
     * ShareListActivity, and the first has only a title and icon.
     */
    private void initFixedArray() {
        fixedArray.clear();
        AdModel temp8 = new AdModel();
        temp8.title = getString(R.string.shangjiajieshao);
        temp8.resId = R.drawable.land;
        fixedArray.add(temp8);

        AdModel temp1 = new AdModel();
        temp1.title = getString(R.string.fenxiangyouli);
        temp1.url = PlatformConfig.getString("hd_ppgs");
        temp1.resId = R.drawable.share;
        temp1.opentype = 4;
        fixedArray.add(temp1);

        AdModel temp2 = new AdModel();
        temp2.title = getString(R.string.xiaoxizhongxin);
        temp2.url = PlatformConfig.getString("hd_zsjm");
        temp2.resId = R.drawable.news;
        temp2.opentype = 4;
        fixedArray.add(temp2);

        AdModel temp3 = new AdModel();
        temp3.title = getString(R.string.kehuzhongxin);
        temp3.url = PlatformConfig.getString("hd_zbmm");
        temp3.resId = R.drawable.hotline;
        temp3.opentype = 4;
        fixedArray.add(temp3);

        AdModel temp5 = new AdModel();
        temp5.title = getString(R.string.liuliangchongzhi);
        temp5.resId = R.drawable.hd_yecx;
        temp5.url = "http://203.0.113.10/mobile.php?act=entry&eid=23&weid=1";
        temp5.opentype = 4;
        fixedArray.add(temp5);

        AdModel temp6 = new AdModel();
        temp6.title = getString(R.string.yijianjianyi);
        temp6.resId = R.drawable.recruit;
        temp6.intent = new Intent(getActivity(), ShareListActivity.class);
        fixedArray.add(temp6);

    }

    //初始化Gridview数据
    private void setGridView() {
        // Copies the rebuilt fixed entries into appArray, then redraws both grids, which still
        // show bodylist and bodylist1.
        initFixedArray();

        appArray.clear();
        appArray.addAll(fixedArray);
        interactionAdapter.notifyDataSetChanged();
        bianmingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The settings image is the only view that registers this listener.
            case R.id.right_image1:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled while the download runs. The boolean returned by
     * startDownload decides whether the dialog shows progress or goes straight to an error state.
     */
    public void ShowUpdateDialog(String url, String appname) {
        final UpdateDialog dialog = new UpdateDialog(getActivity());
        dialog.setTip(getString(R.string.game_download));
        dialog.setCancelable(false);

        if (UpgradeMgr.getInstance(getActivity()).startDownload(url, appname, new IUpgradeListener() {
            @Override
            public void onResult(String filePath, boolean alreadyExist) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only a path ending in .apk opens the package installer, using a file Uri, the
                // APK MIME type and a new-task flag.
                if (filePath != null && filePath.endsWith(".apk")) {
                    Intent i = new Intent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    startActivity(i);
                }
            }

            @Override
            public void onProcess(long curLen, long totalLen) {
                float progress;
                // Example: 512 of 2048 bytes gives 0.25, shown as "25%" in the device's percent
                // format. An unknown total of 0 or less is skipped, which avoids dividing by zero.
                if (totalLen > 0) {
                    progress = (float) curLen / totalLen;
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    String str = percentFormat.format(progress);
                    dialog.setprogress(str);
                }
            }

            @Override
            public void onError(int err_code, Throwable e) {
                if (dialog != null)
                    dialog.setprogress(getString(R.string.upgrade_error));
            }
        })) {
            dialog.show();
        } else {
            // When startDownload returns false, the dialog still opens but shows an error title,
            // hides the progress display and changes the cancel button.
            dialog.show();
            dialog.settitle(getString(R.string.upgrade_error));
            dialog.showprogress(false);
            dialog.setcanceltitle();
        }
    }

    /**
     * Detaches the drawable's callback, then clears both the image and the background so the view
     * no longer holds either drawable.
     */
    private void releaseImageView(ImageView imageView) {
        Drawable bitmapDrawable = imageView.getDrawable();
        if (bitmapDrawable != null) {
            bitmapDrawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

}
