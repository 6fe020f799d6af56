package com.lanrerix.client.ui.membership.distribution;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * Shop QR code, opened from MemberFragment and DistributionActivity: the QR code of shopurl and the
 * url under it.
 */
public class CodeActivty extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by MemberFragment / DistributionActivity before the start: the shared url (may be null).
	 */
	public static String shopurl;

	private static final int QR_SIZE = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_code);
		center.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_shopurl)).setText(shopurl);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(shopurl, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = matrix.get(i % QR_SIZE, i / QR_SIZE) ? Color.BLACK : Color.WHITE;
			}
			((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888));
		} catch (Exception e) {
			// no url yet (null or empty): no code to show
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
