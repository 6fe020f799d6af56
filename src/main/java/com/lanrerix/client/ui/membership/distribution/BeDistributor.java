/*
 * Shows up to three membership tiers and lets the user ask to move up to one of them. onCreate
 * binds one text, image, button and container per tier and then requests grade info. The
 * REQUEST_GRADE_SUCCESS message hides the upgrade buttons for tiers at or below the current grade
 * and fills in each tier that was returned. An upgrade button opens a confirmation dialog whose
 * submit sends that tier's code to updategrade. The REQUEST_UPDATEGRADE_SUCCESS reply then either
 * closes the screen or shows the server's message.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class BeDistributor extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned only in initLogics and used by onCreate and the dialog callbacks, so initLogics
	 * must have run before onCreate reaches its last line.
	 */
	private IUserLogic mUserLogic;
	/**
	 * The digit in each view name matches the tier code ("1", "2", "3") that initdata and the
	 * upgrade buttons use.
	 */
	private TextView tv_vip1,tv_vip2,tv_vip3;
	private ImageView iv_vip1,iv_vip2,iv_vip3;
	private Button btn_upgradetovip1,btn_upgradetovip2,btn_upgradetovip3;
	private RelativeLayout rl_vip1,rl_vip2,rl_vip3;
	@Override
	protected void onCreate(Bundle savedInstanceStates) {
		super.onCreate(savedInstanceStates);
		setContentView(R.layout.distribution_upgrade);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.bedistributor);
		center.setVisibility(View.VISIBLE);
		
		tv_vip1 = (TextView) findViewById(R.id.tv_vip1);
		tv_vip2 = (TextView) findViewById(R.id.tv_vip2);
		tv_vip3 = (TextView) findViewById(R.id.tv_vip3);
		
		iv_vip1 = (ImageView) findViewById(R.id.iv_vip1);
		iv_vip2 = (ImageView) findViewById(R.id.iv_vip2);
		iv_vip3 = (ImageView) findViewById(R.id.iv_vip3);
		
		btn_upgradetovip1 = (Button) findViewById(R.id.btn_upgradetovip1);
		btn_upgradetovip1.setOnClickListener(this);
		btn_upgradetovip2 = (Button) findViewById(R.id.btn_upgradetovip2);
		btn_upgradetovip2.setOnClickListener(this);
		btn_upgradetovip3 = (Button) findViewById(R.id.btn_upgradetovip3);
		btn_upgradetovip3.setOnClickListener(this);
		
		rl_vip1 = (RelativeLayout) findViewById(R.id.rl_vip1);
		rl_vip2 = (RelativeLayout) findViewById(R.id.rl_vip2);
		rl_vip3 = (RelativeLayout) findViewById(R.id.rl_vip3);
		
		// The reply arrives later as REQUEST_GRADE_SUCCESS in handleStateMessage; until then the
		// tier containers stay as the layout defines them, since initdata only ever makes them
		// VISIBLE.
		mUserLogic.gradeinfo();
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
		// grade info loaded
		case UserMessage.REQUEST_GRADE_SUCCESS:
			GradeinfoResult result =(GradeinfoResult) msg.obj;
			// Hides every button up to and including the current grade: gradecode "2" hides tiers
			// 1 and 2 so only tier 3 can be chosen, and any other code such as "0" leaves all
			// three buttons shown.
			if(result.gradecode.equals("1")){
				btn_upgradetovip1.setVisibility(View.GONE);
			}else if(result.gradecode.equals("2")){
				btn_upgradetovip1.setVisibility(View.GONE);
				btn_upgradetovip2.setVisibility(View.GONE);
			}else if(result.gradecode.equals("3")){
				btn_upgradetovip1.setVisibility(View.GONE);
				btn_upgradetovip2.setVisibility(View.GONE);
				btn_upgradetovip3.setVisibility(View.GONE);
			}
			// A null list skips the tier details, but the button hiding above has already been
			// applied.
			if(result.gradinfoList !=null){
				initdata(result.gradinfoList);
			}
			break;
		// grade upgrade finished
		case UserMessage.REQUEST_UPDATEGRADE_SUCCESS:
			DistributionInfoResult updaterresult =(DistributionInfoResult) msg.obj;
			// Code 1 means the upgrade went through ("upgrade succeeded, enjoy your new
			// privileges"); any other code shows the server's msg and keeps the screen open for
			// another try.
			if(updaterresult.code == 1){
				finish();
				showToast("升级成功，恭喜您获得新特权！");
			}else{
				showToast(updaterresult.msg);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Matches each Gradinfo to the view set whose number equals its code and ignores entries with
	 * any other code; a repeated code overwrites the earlier entry's image and text. Each matched
	 * tier's container becomes visible, with u360 as the placeholder and error image while the
	 * thumb loads.
	 */
	private void initdata(ArrayList<Gradinfo> gradinfoList) {
		for(Gradinfo model : gradinfoList){
			if(model.code.equals("1")){
				ImageLoaderManager.getIntance().display(BeDistributor.this, model.thumb, iv_vip1, R.drawable.u360, R.drawable.u360);
				tv_vip1.setText(model.goldcoin);
				rl_vip1.setVisibility(View.VISIBLE);
			}else if(model.code.equals("2")){
				ImageLoaderManager.getIntance().display(BeDistributor.this, model.thumb, iv_vip2, R.drawable.u360, R.drawable.u360);
				tv_vip2.setText(model.goldcoin);
				rl_vip2.setVisibility(View.VISIBLE);
			}else if(model.code.equals("3")){
				ImageLoaderManager.getIntance().display(BeDistributor.this, model.thumb, iv_vip3, R.drawable.u360, R.drawable.u360);
				tv_vip3.setText(model.goldcoin);
				rl_vip3.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回键
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_upgradetovip1:
			// Nothing is sent until the user confirms and cancel does nothing; submit asks for
			// tier "1", and the outcome comes back as REQUEST_UPDATEGRADE_SUCCESS.
			ConfirmDialog dialog1=new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {
				@Override
				public void submit() {
					mUserLogic.updategrade("1");
				}
				@Override
				public void cancel() {

				}
			});
			dialog1.setSureTip("升级");
			dialog1.setTip("确认升级？");
			dialog1.show();
			break;
		case R.id.btn_upgradetovip2:
			// Same confirm-then-request flow as tier 1, sending code "2".
			ConfirmDialog dialog2=new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {
				@Override
				public void submit() {
					mUserLogic.updategrade("2");
				}
				@Override
				public void cancel() {

				}
			});
			dialog2.setSureTip("升级");
			dialog2.setTip("确认升级？");
			dialog2.show();
			break;
		case R.id.btn_upgradetovip3:
			// Same flow again, sending code "3".
			ConfirmDialog dialog3=new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {
				@Override
				public void submit() {
					mUserLogic.updategrade("3");
				}
				@Override
				public void cancel() {

				}
			});
			dialog3.setSureTip("升级");
			dialog3.setTip("确认升级？");
			dialog3.show();
			break;
		default:
			break;
		}
	}
}
