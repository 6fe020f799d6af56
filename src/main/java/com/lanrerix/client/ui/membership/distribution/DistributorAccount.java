/*
 * Lists the user's payout accounts and routes to adding, editing and deleting them. Every onResume
 * requests the list, and the REQUEST_ACCOUNT_SUCCESS handler rebuilds acountlist and a fresh
 * adapter from it. Tapping a row passes the chosen AccountDetail and the mode "edit" through
 * static fields on the bank or Alipay screen, chosen by account_type. The two new-account rows set
 * the mode "add", and a long press asks for confirmation and then sends a delete request for that
 * row's id.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionAccountListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class DistributorAccount extends BaseActivity implements View.OnClickListener {
	private IUserLogic mUserLogic;
	private ListView lv_acount_list;
	private DistributionAccountListAdapter accountlistadapter;
	/**
	 * Null until the first successful reply; the item listeners index into it, and rows exist only
	 * after initdata has built the adapter from this same list.
	 */
	private ArrayList<AccountDetail> acountlist;
	/**
	 * Set by the long-press handler and read when the delete dialog is confirmed.
	 */
	private String account_id_delete;
	/**
	 * Keeps its previous value when the pressed row's type is neither "1" nor "2".
	 */
	private String account_name;
	@Override
	protected void onResume() {
		super.onResume();
		mUserLogic.account();
	}
	@Override
	protected void onCreate(Bundle savedInstanceStates) {
		super.onCreate(savedInstanceStates);
		setContentView(R.layout.distribution_acount_management);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.distribution_acount);
		center.setVisibility(View.VISIBLE);
		
		lv_acount_list = (ListView) findViewById(R.id.lv_acount_list);
		
		findViewById(R.id.rl_acount_bank_new).setOnClickListener(this);
		findViewById(R.id.rl_acount_alipay_new).setOnClickListener(this);
		
		//跳转到单项账户信息
		lv_acount_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AccountDetail cmodel = acountlist.get(position);
				// account_type "1" opens the bank-card screen and "2" the Alipay screen; a row of
				// any other type does nothing on tap.
				if(cmodel.account_type.equals("1")){
					DistributorAccountBank.type = "edit";
					DistributorAccountBank.model = cmodel;
					Intent intent = new Intent(DistributorAccount.this,DistributorAccountBank.class);
					startActivity(intent);
				}else if(cmodel.account_type.equals("2")){
					DistributorAccountAlipay.type = "edit";
					DistributorAccountAlipay.model = cmodel;
					Intent intent = new Intent(DistributorAccount.this,DistributorAccountAlipay.class);
					startActivity(intent);
				}
			}
		});
		//单项账户信息删除
		lv_acount_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				AccountDetail cmodel = acountlist.get(position);
				account_id_delete = cmodel.id;
				if(cmodel.account_type.equals("1")){
					account_name = cmodel.account_name;
				}else if(cmodel.account_type.equals("2")){
					account_name = "支付宝";
				}
				ConfirmDialog dialog1 = new ConfirmDialog(DistributorAccount.this,new ConfirmDialog.DialogCallBack() {
					@Override
					public void submit() {
						// A delete needs only the account id, so the other fields are passed
						// empty.
						mUserLogic.addoreditaccount("delete", "", account_id_delete, "", "","");
						finish();
					}
					@Override
					public void cancel() {}
				});
				dialog1.setSureTip("删除");
				dialog1.setTip("确认删除 " + account_name + " ？");
				dialog1.show();
				// Returning true consumes the long press, so the normal item click does not fire
				// as well.
				return true;
			}
		});
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// account list loaded
		case UserMessage.REQUEST_ACCOUNT_SUCCESS:
			AccountAllResult result = (AccountAllResult) msg.obj;
			if (result.code == 1) {
				if(result.accountdetailList !=null){
					initdata(result.accountdetailList);
				}
			} else{
				showToast(result.msg);
			}
			break;
		default:
			break;
		}
	}
	private void initdata(ArrayList<AccountDetail> accountdetailList) {
		// Builds a new list and a new adapter on each reply rather than updating in place, so the
		// rows the listeners index always match what the adapter shows.
		acountlist = new ArrayList<>();
		acountlist.addAll(accountdetailList);
		accountlistadapter = new DistributionAccountListAdapter(this,acountlist);
		lv_acount_list.setAdapter(accountlistadapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回键
		case R.id.left_ll:
			finish();
			break;
		//创建银行卡账户
		case R.id.rl_acount_bank_new:
			// The target screen reads this static type to decide between adding and editing; for
			// adding, type is the only field set.
			DistributorAccountBank.type = "add";
			startActivity(new Intent(this,DistributorAccountBank.class));
			break;
		//创建支付宝账户
		case R.id.rl_acount_alipay_new:
			DistributorAccountAlipay.type = "add";
			startActivity(new Intent(this,DistributorAccountAlipay.class));
			break;
		default:
			break;
		}
	}
}
