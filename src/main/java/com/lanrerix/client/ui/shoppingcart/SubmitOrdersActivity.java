package com.lanrerix.client.ui.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * Order confirmation, opened by HomeGoodsDetailActivity's buy buttons. For now the title bar and an empty list.
 */
public class SubmitOrdersActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by HomeGoodsDetailActivity before the start: the chosen option id (null without options).
	 */
	public static String itemid;
	/**
	 * Set by HomeGoodsDetailActivity before the start: the goods id.
	 */
	public static String goodsid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitorders);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_submitorders);
		center.setVisibility(View.VISIBLE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
