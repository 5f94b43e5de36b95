/*
 * Row holder for the app chooser that looks up its icon, label and root layout. It turns a click
 * on the root layout into a call on the adapter's listener.
 */
package com.lorvitec.adapter;

import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitec.R;

public class AppChooserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	  ImageView icon;
	  TextView label;
	  LinearLayout rootLayout;
	  final AppChooserAdapter adapter;
	public  AppChooserViewHolder(final AppChooserAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		icon = (ImageView) itemView.findViewById(R.id.icon);
		label = (TextView) itemView.findViewById(R.id.label);
		rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
		
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The position is read at click time rather than stored at bind time, so it matches the
		// row's current place in the adapter's list.
		int i = getAdapterPosition();
		ResolveInfo ri = (ResolveInfo) adapter.items.get(i);
		adapter.listener
		    .onAppSelected(ri, adapter.intent);
	}

}
