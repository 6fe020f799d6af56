/*
 * Lets the user cash out coins to one of their saved accounts. Each onResume asks the user logic
 * for the account list; the reply sets the rate used to preview the cash value and rebuilds the
 * list. Tapping a row stores that account's id and marks the row in the adapter. The code link
 * requests a verification code for the phone number stored under "user_phoneno" and starts a
 * 60-second countdown that keeps the link unclickable. Submit checks the account, code and coin
 * amount, then calls takecash. A reply with code 1 closes the screen and any other code shows the
 * server message; the top-right button opens DistributorCashRecords.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionCashListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分销佣金兑现
 */
public class DistributorCash extends BaseActivity implements View.OnClickListener {
	private IUserLogic mUserLogic;
	private String phone;
	private ArrayList<AccountDetail> acountlist;
	private DistributionCashListAdapter accountlistadapter;
	/**
	 * Taken from the account reply's phone_fee_scale and used as the divisor in the cash preview;
	 * it stays null until the first reply that is not null.
	 */
	private String rate;
	private ClearEditText et_valid_code;
	private ClearEditText et_coin_num;
	private TextView tv_cash;
	/**
	 * Shown in tv_cash only; the submit request sends coin_num, not this value.
	 */
	private float cash;

	private String coin_num;
	private String valid_code;
	/**
	 * Empty until a row is tapped, and isNoNull blocks submission while it is empty.
	 */
	private String account_id;

	private TextView tv_getverificode;		// 获取验证码按钮

	private ListView lv_acount_list;// 账户列表
	private Button btn_record;

	@Override
	protected void onResume() {
		super.onResume();
		// The accounts are reloaded on every return to the screen, not only on creation, so
		// accounts added or edited elsewhere show up here.
		mUserLogic.account();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its callbacks no longer update views of a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_cash);
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.center);
		et_valid_code = (ClearEditText) findViewById(R.id.et_valid_code);
		et_coin_num=(ClearEditText) findViewById(R.id.et_coin_num);
		title.setText(R.string.cash);
		title.setVisibility(View.VISIBLE);
		View rightView = findViewById(R.id.right_ll);
		rightView.setVisibility(View.VISIBLE);
		ImageView rightImageView = (ImageView) findViewById(R.id.right_image);
		rightImageView.setVisibility(View.GONE);
		btn_record = (Button) findViewById(R.id.save_userinfo_btn);
		btn_record.setVisibility(View.VISIBLE);
		btn_record.setText("兑现记录");
		btn_record.setOnClickListener(this);
		lv_acount_list = (ListView) findViewById(R.id.lv_acount_list);
		tv_getverificode = (TextView) findViewById(R.id.tv_getverificode);
		tv_cash=(TextView) findViewById(R.id.tv_cash);
		tv_getverificode.setOnClickListener(this);
		findViewById(R.id.btn_sumbit).setOnClickListener(this);
		et_coin_num.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so clearing the field shows the toast each time and
				// resets the preview to 0.
				if(StringUtil.isEmpty(et_coin_num.getText().toString().trim())){
					showToast("申请金币数量不能为空");
					coin_num="0";
				}else{
					coin_num=et_coin_num.getText().toString().trim();
				}
				// The division is done in float, so the fraction is kept: 250 coins at rate "100"
				// gives 2.5. rate is the account reply's numeric string; until a reply brings it the
				// cash is 0. An amount that isn't a number counts as 0 here; submitting it is refused.
				cash=isNumeric(coin_num)&&rate!=null?(float)Integer.parseInt(coin_num)/Integer.parseInt(rate):0;
				tv_cash.setText(String.valueOf(cash));
			}
		});
		lv_acount_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes acountlist, the same list the adapter was built from, so the
				// tapped row and the stored id match.
				AccountDetail cmodel = acountlist.get(position);
				account_id = cmodel.id;
				accountlistadapter.isCheck(position);
				accountlistadapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case UserMessage.REQUEST_ACCOUNT_SUCCESS:
			AccountAllResult result = (AccountAllResult) message.obj;
			// Rate and list are handled separately: a reply with no account list still updates the
			// rate.
			if (result != null) {
				rate = result.phone_fee_scale;
			}
			if (result != null && result.accountdetailList != null) {
				initdata(result.accountdetailList);
			}
			break;
		case UserMessage.REQUEST_TAKECASH_SUCCESS:
			CashinfoResult cashresult = (CashinfoResult) message.obj;
			// Only code 1 counts as a successful request; on any other code the server's msg is
			// shown and the form stays open.
			if (cashresult.code==1) {
				showToast("申请兑现成功！");
				finish();
			}else {
				showToast(cashresult.msg);
			}
			break;
		default:
			break;
		}
	}

	// 账户数据
	private void initdata(ArrayList<AccountDetail> accountdetailList) {
		// Each account reply builds a new list and adapter, so the rows always mirror the latest
		// reply.
		acountlist = new ArrayList<AccountDetail>();
		acountlist.addAll(accountdetailList);
		accountlistadapter = new DistributionCashListAdapter(this, acountlist);
		lv_acount_list.setAdapter(accountlistadapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_getverificode:
			checkCode();
			break;
		case R.id.btn_sumbit:
			if(isNoNull()){
				getText();
				// coin_num is reread by getText here, so the "0" fallback set by the text watcher
				// is never what gets submitted.
				mUserLogic.takecash(account_id,valid_code,coin_num);
			}
			break;
		case R.id.save_userinfo_btn:
			startActivity(new Intent(this,DistributorCashRecords.class));
			break;
		default:
			break;
		}
	}
	private void checkCode() {
		phone = PlatformConfig.getString("user_phoneno");
		// The second argument "2" is passed as given; a new countdown is started on each click
		// while the request is sent.
		mUserLogic.cashcode(phone, "2");
		timer = new TimeCount(TIME_ALL, TIME_PER);
		timer.start();
	}
	/**
	 * 判断字符串是否是数字
	 */
	public  boolean isNumeric(String str) {
		// The pattern "[0-9]*" accepts digits only and also the empty string, so "" passes but
		// "12a", "-5" and "1.5" do not; isNoNull tests for emptiness before calling this.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
	// 提交验证
	private boolean isNoNull() {
		boolean flag = false;
		// Checks run in order (account, code, amount present, amount numeric), and only the first
		// failure is shown.
		if (StringUtil.isEmpty(account_id)) {
			showToast("请选择一个帐户");
		}else if (StringUtil.isEmpty(et_valid_code.getText().toString().trim())) {
			showToast("验证码不能为空");
		}else if(StringUtil.isEmpty(et_coin_num.getText().toString().trim())){
			showToast("申请金币数量不能为空");
		}else if(!isNumeric(et_coin_num.getText().toString().trim())){
			showToast("金币数量必须为数字，请查证");
		}else {
			flag = true;
		}
		return flag;
	}

	private void getText() {
		valid_code=et_valid_code.getText().toString().trim();
		coin_num=et_coin_num.getText().toString().trim();
	}
	private TimeCount timer;
	/**
	 * 60 000 ms counted down in steps of 1000 ms.
	 */
	private static final int TIME_ALL = 60 * 1000;
	private static final int TIME_PER = 1 * 1000;
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the link is made clickable again so a new code can be
			// requested.
			tv_getverificode.setText("重新验证");
			tv_getverificode.setClickable(true);
			timer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_getverificode.setClickable(false);
			// Integer division drops the remainder, so 45 300 ms left shows "45秒后重发".
			tv_getverificode.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}
}
