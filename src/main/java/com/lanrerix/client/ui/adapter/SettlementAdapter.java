/*
 * Shows a settlement as an expandable list: each group is one OrderWechatsModel with a store
 * title, a freight line and a deduction checkbox, and its children are the OrderGoodsModel entries
 * in that group's ordergoodslist. When a group row is bound with is_valid set, or when its
 * checkbox is tapped, the choice is written into the model's ischeck and then
 * CheckListener.isdeductible() is called. The owner of the adapter learns of each change this way
 * and reads the state back from the models. The adapter keeps the caller's list by reference and
 * recycles rows through the two holder classes.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SettlementAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference, so edits the caller makes to this list appear once the list view is told
	 * the data changed.
	 */
	private ArrayList<OrderWechatsModel> groudlist;
	private LayoutInflater inflater;
	private Context context;
	private String weids;
	private CheckListener check;
	public SettlementAdapter(Context context, ArrayList<OrderWechatsModel> groudlist,CheckListener check) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.groudlist = groudlist;
		this.check=check;
	}

	@Override
	public int getGroupCount() {
		return groudlist == null ? 0 : groudlist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groudlist.get(groupPosition).ordergoodslist.size();

	}

	@Override
	public Object getGroup(int groupPosition) {
		return groudlist == null ? 0 : groudlist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groudlist.get(groupPosition).ordergoodslist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Group and child ids are just their positions, which move when the list changes, so they
		// are reported as unstable.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be reused, so a new one is inflated and its views
		// are cached in a holder stored as the tag. Otherwise the cached holder is taken back from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.settlemorderlist_group,
					null);
			holder.tv_storeName = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.groupcheck = (CheckBox) convertView
					.findViewById(R.id.cb_isDeductible);
			holder.tv_deductible = (TextView) convertView
					.findViewById(R.id.tv_deductible);
			holder.rl_yunfei=(RelativeLayout) convertView.findViewById(R.id.rl_yunfei);
			holder.tv_yunfei=(TextView) convertView.findViewById(R.id.tv_yunfei);
			holder.tv_yunfeipice=(TextView) convertView.findViewById(R.id.tv_yunfeipice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderWechatsModel model = groudlist.get(groupPosition);
		// An empty is_valid hides the checkbox, clears the deduction text and leaves ischeck as it
		// was. "1" checks the box and "0" clears it.
		if (!StringUtil.isEmpty(model.is_valid)) {
			if (model.is_valid.equals("1")) {
				holder.tv_deductible.setText(model.dikou_money_msg);
				holder.groupcheck.setVisibility(View.VISIBLE);
				holder.groupcheck.setChecked(true);
				model.ischeck=1;
				// The listener fires on every bind where is_valid is "1" or "0", not only on taps,
				// so it runs again each time the list redraws this group.
				check.isdeductible();
			} else if (model.is_valid.equals("0")) {
				holder.tv_deductible.setText(model.dikou_money_msg);
				holder.groupcheck.setVisibility(View.VISIBLE);
				holder.groupcheck.setChecked(false);
				model.ischeck=0;
				check.isdeductible();
			}
		} else {
			holder.groupcheck.setVisibility(View.GONE);
			holder.tv_deductible.setText("");
		}
		holder.tv_storeName.setText(model.title);
		// A missing freight price shows as "0元"; otherwise the value gets the 元 suffix, so "12"
		// becomes "12元".
		if (StringUtil.isNullOrEmpty(model.dispatchprice)) {
			holder.tv_yunfeipice.setText("0元");
		} else {
			holder.tv_yunfeipice.setText(model.dispatchprice + "元");
		}
		// A new listener is set on each bind so the click updates the model of the group this row
		// shows now, not one from an earlier use of the recycled view.
		holder.groupcheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				boolean isCheck = cb.isChecked();
				if (isCheck) {
					// ischeck is set before the callback so the listener sees the new choice.
					// is_valid is written too because the next bind applies is_valid to the
					// checkbox and would otherwise undo the tap.
					model.ischeck = 1;
					check.isdeductible();
					model.is_valid="1" ;
				} else {
					model.ischeck = 0;
					check.isdeductible();
					model.is_valid="0" ;
				}
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		cViewHolder holder;
		if (convertView == null) {
			holder = new cViewHolder();
			convertView = inflater.inflate(R.layout.ordergoodslist,
					null);
			holder.tv_goodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			holder.tv_shulian = (TextView) convertView
					.findViewById(R.id.tv_shulian);
			holder.tv_pice = (TextView) convertView
					.findViewById(R.id.tv_pice);
			holder.iv_goodspic = (ImageView) convertView
					.findViewById(R.id.iv_goodspic);
			convertView.setTag(holder);
		} else {
			holder = (cViewHolder) convertView.getTag();
		}
		final OrderGoodsModel goodsmodel = groudlist.get(groupPosition).ordergoodslist
				.get(childPosition);
		holder.tv_goodsname.setText(goodsmodel.title);
		// The goods price gets the 元 suffix, as the freight price does.
		holder.tv_pice.setText(goodsmodel.totalprice+ "元");
		holder.tv_shulian.setText(goodsmodel.total+goodsmodel.unit);
		ImageLoaderManager.getIntance().display(context, goodsmodel.thumb,
				holder.iv_goodspic, R.drawable.u360, R.drawable.u360);
		Log.i("tag", goodsmodel.title);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * 是否抵扣回调
	 */
	public interface CheckListener{
		/**
		 * Takes no arguments, so an implementer must read each group's ischeck from the models to
		 * learn what changed.
		 */
		public void isdeductible();
	}
	/**
	 * Caches the group row's views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView tv_storeName;
		TextView tv_deductible;
		CheckBox groupcheck;
		RelativeLayout rl_yunfei;
		TextView tv_yunfei;
		TextView tv_yunfeipice;
	}

	class cViewHolder {
		TextView tv_goodsname;
		ImageView iv_goodspic;
		TextView tv_shulian;
		TextView tv_pice;
	}

}
