/*
 * Sets up process-wide client state when the app process starts: crash reporting, server settings
 * and defaults in PlatformConfig, logic singletons in LogicFactory, storage directories, sounds,
 * content observers, contact loading, push and location. onCreate runs these steps in a fixed
 * order, so the logic is registered before contacts are loaded and directories exist before the
 * image cache is pointed at one of them. The location callback hands its results to other code
 * through static fields of ExchangeFragment instead of returning them. onTerminate unregisters the
 * observers and stops LinphoneService.
 */
package com.lanrerix.client;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.component.Observer.CallLogObserver;
import com.lanrerix.client.component.Observer.ContactObserver;
import com.lanrerix.client.component.sound.SoundManager;
import com.lanrerix.client.logic.ContactLogic;
import com.lanrerix.client.logic.MarketLogic;
import com.lanrerix.client.logic.MessageLogic;
import com.lanrerix.client.logic.SettingLogic;
import com.lanrerix.client.logic.TimerTaskLogic;
import com.lanrerix.client.logic.UserLogic;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IMessageLogic;
import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.client.logic.i.ITimerTaskLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.platform.BaseApplication;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.FileUtil;

import org.linphone.LinphoneService;

public class ClientApplication extends BaseApplication {

	private ContactObserver contactObserver;
	private CallLogObserver callLogObserver;  

	@Override
	public void onCreate() {
		super.onCreate();
		String appId = "YOUR_BUGLY_APP_ID";
		// Crash reporting starts right after the base class and before every other step, so
		// failures in the later setup can be reported; the last argument false turns off the
		// reporter's debug mode.
		CrashReport.initCrashReport(getApplicationContext(), appId, false);
		
		initServices();
		initLogic();
		setDefaultConfig();
		initDirAndPath();
		initSound();
		initListener();
		// This relies on the IContactLogic instance that initLogic registered a few steps earlier.
		LogicFactory.getLogicByClass(IContactLogic.class).loadContact();

		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);     		// 初始化 JPush
		location();
	}

	/**
	 * Copies the endpoint and id constants into PlatformConfig under string keys, so they can be
	 * read back by key name.
	 */
	private void initServices() {
		PlatformConfig.setValue("services_url", ClientConfig.ServerUrl);
		PlatformConfig.setValue("services_url_shop", ClientConfig.ServerShopUrl);
		PlatformConfig.setValue("client_mcid", ClientConfig.Mcid);
		PlatformConfig.setValue("client_market_appid", ClientConfig.Market_Appid);
	}

	private void initLogic() {
		LogicFactory.registerLogic(IContactLogic.class, new ContactLogic(getApplicationContext()));
		LogicFactory.registerLogic(IUserLogic.class, new UserLogic(getApplicationContext()));
		LogicFactory.registerLogic(ISettingLogic.class, new SettingLogic(getApplicationContext()));
		LogicFactory.registerLogic(IMessageLogic.class, new MessageLogic(getApplicationContext()));
		LogicFactory.registerLogic(ITimerTaskLogic.class, new TimerTaskLogic(getApplicationContext()));
		LogicFactory.registerLogic(IMarketLogic.class, new MarketLogic(getApplicationContext()));
	}

	/**
	 * Most keys are written only when absent, so a stored user choice survives restarts; shangjia
	 * and isDownload are instead reset on every launch.
	 */
	private void setDefaultConfig() {
		// 默认自动接听
		if (!PlatformConfig.hasValue("flag_auto_answer")) {
			PlatformConfig.setValue("flag_auto_answer", true);
		}
		// 默认拨打方式
		if (!PlatformConfig.hasValue("flag_call_direct_or_back")) {
			PlatformConfig.setValue("flag_call_direct_or_back", 1);
		}
		// 默认播放拨号声音
		if (!PlatformConfig.hasValue("flag_dial_tone")) {
			PlatformConfig.setValue("flag_dial_tone", true);
		}
		//企业id，默认为19
		if (!PlatformConfig.hasValue("wedid")) {
			// Only a missing key receives ClientConfig.weid ("19"); in both other branches the
			// stored value is written back unchanged.
			PlatformConfig.setValue("wedid", ClientConfig.weid);
		} else if(PlatformConfig.getString("wedid").equals("19")){
			PlatformConfig.setValue("wedid", "19");
		}else {
			PlatformConfig.setValue("wedid", PlatformConfig.getString("wedid"));
		}
		//默认商家id
		PlatformConfig.setValue("shangjia", "0");
		//默认商铺类型
		if (!PlatformConfig.hasValue("shop_typ")) {
			PlatformConfig.setValue("shop_typ", ClientConfig.shop_type);
		}
		//默认是下载图片
		PlatformConfig.setValue("isDownload", true);
	}

	private void initDirAndPath() {
		// The parent directory is created before its children; the .nomedia file asks Android's
		// media scanner to skip this tree, which keeps cached images out of gallery apps.
		FileUtil.createDirIfNotExist(ClientConfig.Path.ClientDir);
		FileUtil.createFileIfNotExist(ClientConfig.Path.NoMediaPath);

		FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheDir);
		FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheImageDir);
		FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheAdDir);

		FileUtil.createDirIfNotExist(ClientConfig.Path.ClientDownloadDir);

		// The cache path is set only after the directory above has been created.
		ImageLoaderManager.getIntance().setCachePath(ClientConfig.Path.ClientCacheImageDir);
	}

	private void initSound() {
		SoundManager.getInstance().loadAll(getApplicationContext());
	}

	private void initListener() {
		// With a null Handler, change callbacks run on a binder thread instead of being posted to
		// a Looper.
		contactObserver = new ContactObserver(null);
		callLogObserver = new CallLogObserver(null);
		
		// Passing false reports changes to the exact URI only, not to URIs beneath it.
		getContentResolver().registerContentObserver(
				ContactObserver.CONTENT_URI, false, contactObserver);
		getContentResolver().registerContentObserver(
				 CallLogObserver.CONTENT_URI, false, callLogObserver);
	}

	private void unregisterListener() {
		// The null checks keep this harmless if initListener never ran.
		if (contactObserver != null) {
			getContentResolver().unregisterContentObserver(contactObserver);
		}
		if (callLogObserver != null) {
			getContentResolver().unregisterContentObserver(callLogObserver);
		}
	}

	@Override
	public void onTerminate() {
		unregisterListener();

		stopService(new Intent(Intent.ACTION_MAIN).setClass(this, LinphoneService.class));
		super.onTerminate();
	}


	/**
	 * 百度定位，获取地理 得出当前用户所在的地址
	 */
	private String city;
	private LocationClient mLocClient;

	/**
	 * Starts periodic location updates. Each fix overwrites shared static fields, so readers
	 * always see the latest position.
	 */
	private void location() {
		mLocClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				ExchangeFragment.longitude = location.getLongitude();
				// A fix without a city keeps the previous address.
				ExchangeFragment.latitude = location.getLatitude();
				// 去掉城市名中的“市”；没有地址时城市为 null
				if (location.getCity() != null) {
					// For example "杭州市" becomes "杭州"; replace removes every "市" in the name, not
					// only the suffix.
					ExchangeFragment.address = location.getCity().replace("市", "");
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开gps
		option.setIsNeedAddress(true); // 设置获取详细地址信息
		option.setCoorType("bd09ll"); // 设置坐标类型
		// 520000 ms is roughly 8.7 minutes between fixes.
		option.setScanSpan(520000); // 时间间隔单位：ms
		mLocClient.setLocOption(option);
		// The listener and options are set before start, so the first fix goes to the listener
		// with the intended settings.
		mLocClient.start();
	}
}
