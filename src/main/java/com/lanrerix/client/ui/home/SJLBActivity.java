/*
 * Lists the merchants bound to the user and lets them pick one, add one by card number and
 * password, or switch to one. onResume requests the list with the stored wedid and token each time
 * the screen is shown, and a success response refills the shared list. Tapping a row checks its
 * radio button and stores that merchant's weid under "wedid", and the switch button asks for
 * confirmation before requesting the shop home for that value. A successful add also stores the
 * returned weid. A successful switch leads to a new login, and a successful login leads to
 * shopLogin.
 */
package com.lanrerix.client.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BuniessListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.setting.data.SJBean;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SJLBActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private Dialog progressDialog;
	private TextView center;
	private ScrollListView shop_sjlb_lv;
	private Button save_userinfo_btn;
	private IUserLogic iUserLogic;
	private IMarketLogic iMarketLogic;
	private BuniessListAdapter buniessListAdapter;
	private ArrayList<SJBean> list = new ArrayList<SJBean>();
	private LoadBusinessBean LoadBusinessBean;
	/**
	 * Starts null and is sent as is by qhsjBusiness.
	 */
	public String ssid=null;
	private LinearLayout ll_addshangjia;
	private LinearLayout submit;
	private CheckBox rb_add;
	private ClearEditText kahao, miyao;
	private AlertDialog adialog;
	private boolean flag=true;
	
	@Override
	protected void initLogics() {
		super.initLogics();
		iUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		iMarketLogic=LogicFactory.getLogicByClass(IMarketLogic.class);
	}
	
	/**
	 * Only shows the waiting dialog; the list request is sent by onResume, and the dialog is
	 * dismissed by the success or error case.
	 */
	private void getLoadBusiness() {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
	}
	/**
	 * Sends the switch request for the stored phone number and ssid; the outcome arrives as
	 * QHSJ_SUCCESS or QHSJ_ERROR.
	 */
	private void qhsjBusiness() {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		iUserLogic.QHSJFunction(PlatformConfig.getString("user_phoneno"),ssid);
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Last step of the chain that starts at QHSJ_SUCCESS, which logs in again.
		case UserMessage.LOGIN_SUCCESS:
			iMarketLogic.shopLogin();
			break;

		case UserMessage.LOAD_BUSINESS_SUCCESS:// 获取商家列表
			dismissDialog(progressDialog);
			setList((LoadBusinessBean) msg.obj);
			break;
		case UserMessage.LOAD_BUSINESS_ERROR:// 失败
			dismissDialog(progressDialog);
			showToast(R.string.lht_sjlb_error);
			break;
		case UserMessage.QHSJ_SUCCESS:// 切换商家成功
			dismissDialog(progressDialog);
			showToast(R.string.sjqh_success);
			iUserLogic.login(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("user_password"));
			break;
		case UserMessage.QHSJ_ERROR:// 切换商家失败
			dismissDialog(progressDialog);
			showToast(R.string.sjqh_error);
			break;
		case UserMessage.REQUEST_ADDMERCHANT_SUCCESS:
			AddMerchantItem add=(AddMerchantItem) msg.obj;
			// Code 1 stores the new weid and shows info; msg is shown for every code, so a success
			// shows two toasts in turn.
			if(add.code==1){
				PlatformConfig.setValue("wedid", add.weid);
				showToast(add.info);
			}
			showToast(add.msg);
			break;
		}
	}
	/**
	 * Refills in place because this list object was handed to the adapter in init; a null or empty
	 * response leaves the earlier entries on screen.
	 */
	private void setList(LoadBusinessBean obj) {
		if (obj != null && obj.beans != null&&obj.beans.size()>0) {
			list.clear();
			list.addAll(obj.beans);
			buniessListAdapter.notifyDataSetChanged();
		}
		
	}
	private void init() {
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_sjlb);
		getLoadBusiness();
		kahao = (ClearEditText) findViewById(R.id.et_kahao);
		miyao = (ClearEditText) findViewById(R.id.et_miyao);
		submit = (LinearLayout) findViewById(R.id.ll_submit);
		submit.setOnClickListener(this);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.lht_sjlb));
		shop_sjlb_lv = (ScrollListView) findViewById(R.id.shop_sjlb_lv);
		save_userinfo_btn = (Button) findViewById(R.id.save_userinfo_btn);
		// The switch button starts hidden.
		save_userinfo_btn.setVisibility(View.GONE);
		save_userinfo_btn.setText(getString(R.string.lht_sjqh_01));
		save_userinfo_btn.setOnClickListener(this);
		save_userinfo_btn.setTextColor(getResources().getColor(R.color.red));
		
		rb_add = (CheckBox) findViewById(R.id.rb_add);
		rb_add.setChecked(false);
		buniessListAdapter = new BuniessListAdapter(this,list);
		shop_sjlb_lv.setAdapter(buniessListAdapter);
		shop_sjlb_lv.setOnItemClickListener(this);
		ll_addshangjia = (LinearLayout) findViewById(R.id.ll_addshangjia);
		ll_addshangjia.setVisibility(View.GONE);
		// The checkbox only toggles the inline add form; unchecking it hides the form again.
		rb_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_addshangjia.setVisibility(View.VISIBLE);
				} else {
					ll_addshangjia.setVisibility(View.GONE);
				}
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.save_userinfo_btn:
			// Stops the switch when no merchants are loaded, before any confirmation is shown.
			if (list == null || list.size() == 0) {
				showToast("没有商家可切换！");
				return;
			}
			businessChargeHint();
			break;
		case R.id.ll_submit:
			isNoNull();
			break;

		default:
			break;
		}
	}
	private void businessChargeHint() {
	    // The positive button requests the shop home with "0" and whatever wedid was stored last,
	    // by a row tap or a successful add.
	    new AlertDialog.Builder(this)
	    .setTitle("温馨提示:")  
	    .setMessage("如果点击右上角的确认切换后，商家信息没有切换，请退出软件后重新打开。") 
	    .setPositiveButton("切换",new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	    	iMarketLogic.requestShopHome("0",PlatformConfig.getString("wedid"));
	        dialog.dismiss();
	      }})
	    .setNegativeButton("取消", null)
	    .show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Compares child view index i with adapter position, so the two line up only while the
		// first visible child is row 0; the merchant is stored only when some child index equals
		// position.
		for (int i = 0; i < shop_sjlb_lv.getChildCount(); i++) {
			if (i != position) {// 取消其他原来勾选的项
				((RadioButton) shop_sjlb_lv.getChildAt(i).findViewById(
						R.id.sjxz_state)).setChecked(false);
			} else {// 当前选中的项
				((RadioButton) shop_sjlb_lv.getChildAt(i).findViewById(
						R.id.sjxz_state)).setChecked(true);
				SJBean s = list.get(position);
				PlatformConfig.setValue("shangjia","0");
				PlatformConfig.setValue("wedid",s.weid);
			}
		}
	}
	
	
	/**
	 * Second add form, shown in a dialog; unlike isNoNull it sends the text untrimmed and without
	 * empty checks.
	 */
	public void showDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Translucent_NoTitle);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.addshangjiadialog,null);
		builder.setView(dialogView);
		final ClearEditText kahao = (ClearEditText) dialogView.findViewById(R.id.et_kahao);
		final ClearEditText miyao = (ClearEditText) dialogView.findViewById(R.id.et_miyao);
		adialog = builder.create();
		adialog.show();
		TextView submit=(TextView)dialogView.findViewById(R.id.tv_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String kahaostr = kahao.getText().toString();
				String miyaostr = miyao.getText().toString();
				iUserLogic.requestAddMerchant(kahaostr, miyaostr);
				adialog.dismiss();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a wedid stored by a tap or an add is used for the
		// next load.
		iUserLogic.LoadBusiness(PlatformConfig.getString("wedid"),PlatformConfig.getString("token"));
	}
	/**
	 * Checks the trimmed card number first and then the password, showing one toast for the first
	 * empty field; only when both are filled does it send the request and reset the form.
	 */
	private void isNoNull() {
		String kahaostr = kahao.getText().toString().trim();
		String miyaostr = miyao.getText().toString().trim();
		if (StringUtil.isEmpty(kahaostr)) {
			showToast("卡号不能为空");
		} else if (StringUtil.isEmpty(miyaostr)) {
			showToast("卡密码不能为空");
		} else {
			iUserLogic.requestAddMerchant(kahaostr, miyaostr);
			ll_addshangjia.setVisibility(View.GONE);
			rb_add.setChecked(false);
		}
	}
	
}
