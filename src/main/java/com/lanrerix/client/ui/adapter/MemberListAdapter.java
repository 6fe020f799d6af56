/*
 * Lists MemberList records as memberlistitem rows with a circular head image and four text fields
 * filled from from_user2, gradename, age and mobile. Rows are inflated once and their views are
 * cached in a ViewHolder stored as the row's tag. Each getView call re-binds the row from the
 * record at the position and loads headimage through the project image loader, with u360 passed
 * for both default-image arguments. The public list is used as given; a null list reports no rows.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.distribution.data.MemberList;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public ArrayList<MemberList> memlist;

	public MemberListAdapter(Context context, ArrayList<MemberList> memlist) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.memlist = memlist;
	}

	@Override
	public int getCount() {
		return (memlist == null) ? 0 : memlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (memlist == null) ? null : memlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled row brings its holder in the tag, so findViewById runs only for newly
		// inflated rows.
		if (null == convertView) {
			vh = new ViewHolder();

			convertView = inflater.inflate(R.layout.memberlistitem, null);
			vh.member_head = (CircleImageView) convertView.findViewById(R.id.member_head);
			vh.tv_membername = (TextView) convertView.findViewById(R.id.tv_membername);			
			vh.tv_memberlevel = (TextView) convertView.findViewById(R.id.tv_memberlevel);			
			vh.tv_membertime = (TextView) convertView.findViewById(R.id.tv_membertime);
			vh.tv_memberphone = (TextView) convertView.findViewById(R.id.tv_memberphone);
			
		  
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		     }
		// The AdapterView only asks for positions below getCount, so the list is non-null here.
		final MemberList model = memlist.get(position);
		vh.tv_membername.setText(model.from_user2);		
		vh.tv_memberlevel.setText(model.gradename);	
		vh.tv_membertime.setText(model.age);	
		vh.tv_memberphone.setText(model.mobile);
		// The head image is loaded on every bind, not only on inflation, because a recycled row
		// may have shown another member.
		ImageLoaderManager.getIntance().display(context,model.headimage,vh.member_head,
				R.drawable.u360, R.drawable.u360);
				

		return convertView;
	}
	
	/**
	 * Row views cached as the row's tag.
	 */
	class ViewHolder {
       CircleImageView member_head;
		TextView tv_membername, tv_memberlevel, tv_membertime,tv_memberphone;
	
	}
	

}
