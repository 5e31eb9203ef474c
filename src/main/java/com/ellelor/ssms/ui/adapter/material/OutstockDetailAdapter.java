/*
 * Binds a list of material records into rows of one of two layouts, chosen by the type given at
 * construction. Type 1 shows each item's sequence and name. Type 2 shows model, unit, outbound
 * quantity, unit price and total price. getView inflates a view and caches its ViewHolder only
 * when no recycled row is passed in, then fills the fields that match the type.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

public class OutstockDetailAdapter extends BaseAdapter {

	private Context mContext;

	private List<MaterialInfo> mDatas = new ArrayList<>();
	private MaterialInfo entity = null;

	private LayoutInflater inflater;

	/**
	 * Shared across getView calls and reassigned on every call, so it only ever holds the holder
	 * of the row currently being bound.
	 */
	private ViewHolder holder;

	/**
	 * 1 selects the name layout and 2 the figures layout; the same value decides which holder
	 * views getView looks up and fills.
	 */
	private int type = 0;

	public OutstockDetailAdapter(Context context, List<MaterialInfo> mDatas,
			LayoutInflater inflater, int type) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.inflater = inflater;
		this.type = type;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		// A view is inflated only when none is recycled; otherwise the holder stored as the view's
		// tag is reused, which keeps findViewById out of repeat binds.
		if (convertView == null) {
			holder = new ViewHolder();

			if (type == 1) {

				convertView = inflater.inflate(
						R.layout.item_ssms_order_detail_left, null);

				holder.tvMaterialName = (TextView) convertView
						.findViewById(R.id.tvMaterialName);
				holder.tvSeq = (TextView) convertView.findViewById(R.id.tvSeq);

			} else if (type == 2) {
				convertView = inflater.inflate(
						R.layout.item_ssms_outstock_detail_right, null);

				holder.tvModel = (TextView) convertView
						.findViewById(R.id.tvModel);
				holder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
				holder.tvUseNum = (TextView) convertView
						.findViewById(R.id.tvUseNum);
				holder.tvPrice = (TextView) convertView
						.findViewById(R.id.tvPrice);
				holder.tvTotalPrice = (TextView) convertView
						.findViewById(R.id.tvTotalPrice);

			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		entity = mDatas.get(position);

		if (type == 1) {

			holder.tvSeq.setText(entity.getSeq());
			holder.tvMaterialName.setText(entity.getMaterialName());

		} else if (type == 2) {
			holder.tvModel.setText(entity.getMaterialModel());
			holder.tvUnit.setText(entity.getMaterialUnit());
			// Quantities go through the three-decimal formatter, while unit price and total use
			// the two-decimal one.
			holder.tvUseNum.setText(MaterialUtilHelper.getInstance()
					.floatRetainThreeDecimal(entity.getOutboundQuantity()));

			holder.tvPrice.setText(MaterialUtilHelper.getInstance()
					.floatRetainDoubleDecimal(entity.getMaterialUnitPrice()));

			holder.tvTotalPrice
					.setText(MaterialUtilHelper
							.getInstance()
							.floatRetainDoubleDecimal(entity.getTotalPrice()));
		}

		return convertView;
	}

	/**
	 * Holds views for both layouts; only those for the adapter's type are looked up, and the rest
	 * stay null.
	 */
	class ViewHolder {
		TextView tvMaterialName, tvUnit, tvSeq;
		TextView tvModel, tvUseNum, tvPrice, tvTotalPrice, tvUsePart, tvNeedTime;
	}

	private IOnClickLisenter listener;

	public void setOnItemClickListener(IOnClickLisenter listener) {
		this.listener = listener;
	}

	public interface IOnClickLisenter {
		void setOnItemClickLisenter(int position);
	}

}
