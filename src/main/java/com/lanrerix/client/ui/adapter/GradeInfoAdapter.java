/*
 * Pages a ViewPager through Gradinfo records, one gradeinfo_grid page per grade showing its
 * description, invitation coin, three commission values, phone and flow numbers and
 * isbecomebusiness. A page view is inflated and added to the container the first time its position
 * is requested, then kept in viewMap and reused. destroyItem removes nothing, so pages stay
 * attached. Because getItemPosition reports POSITION_NONE, notifyDataSetChanged makes the pager
 * call instantiateItem again, which re-binds the cached view from the current list.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GradeInfoAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<Gradinfo> gradeList;
	/**
	 * Page views keyed by position; entries are never removed, so a position keeps the same view
	 * for the adapter's lifetime.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private PagerCallback callback;

	public GradeInfoAdapter(Context context, ArrayList<Gradinfo> gradeList) {
		super();
		this.context = context;
		this.gradeList = gradeList;
		
		// The constructor needs a non-null list because it iterates it to log each goldcoin value,
		// even though getCount tolerates null.
		for(int i =0; i < gradeList.size(); i++){
			Log.i("tag", "chen==>>"+gradeList.get(i).goldcoin);
		}
	}

	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return (gradeList == null) ? 0 : gradeList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Left empty: pages are neither removed from the container nor dropped from viewMap, which is
	 * what lets instantiateItem reuse them without adding them twice.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// 填充一个view对象
		View view = viewMap.get(position);	
		Gradinfo gradeinfo = gradeList.get(position);		
		if (view == null) {
			// Only a freshly inflated view is added; a cached view is already a child of the
			// container, and adding a view that has a parent throws.
			view = View.inflate(context, R.layout.gradeinfo_grid, null);
			container.addView(view);

			viewMap.put(position, view);
		}		
		// No holder is kept, so child views are found by id on every call and all fields are
		// re-bound, which makes changed list contents show up.
		ImageView iv=(ImageView) view.findViewById(R.id.grid_iv);
		TextView chongzi_descripe=(TextView) view.findViewById(R.id.grid_chongzi_descripe);
		TextView invitation_coin=(TextView) view.findViewById(R.id.grid_invitation_coin);
		TextView commission1=(TextView) view.findViewById(R.id.grid_commission1);
		TextView commission2=(TextView) view.findViewById(R.id.grid_commission2);
		TextView commission3=(TextView) view.findViewById(R.id.grid_commission3);
	    TextView phone_num=(TextView) view.findViewById(R.id.grid_phone_num);
        TextView flow_num=(TextView) view.findViewById(R.id.grid_flow_num);
        TextView merchant_account=(TextView) view.findViewById(R.id.grid_merchant_account);
        chongzi_descripe.setText(gradeinfo.desc);
        invitation_coin.setText(gradeinfo.invitationcoin);
        commission1.setText(gradeinfo.commission1);
        commission2.setText(gradeinfo.commission2);
        commission3.setText(gradeinfo.commission3);
        phone_num.setText(gradeinfo.phone_num);
        flow_num.setText(gradeinfo.flow_num);
        merchant_account.setText(gradeinfo.isbecomebusiness);
       Log.i("tag", "chen1==>"+gradeinfo.goldcoin);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// For example, with three grades every page counts as changed, so after
		// notifyDataSetChanged positions 0 to 2 are instantiated again; with an empty list the
		// PagerAdapter default applies.
		return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
	}

}
