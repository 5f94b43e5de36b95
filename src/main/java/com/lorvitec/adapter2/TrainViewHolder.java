/*
 * Holds one list row's name, number and indicator views, looked up once at construction, then
 * fills them from a TextItem on each bind and routes the row's click to the shared selection
 * listener.
 */
package com.lorvitec.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.callbacks.SelectionListener;
import com.lorvitec.core.model.TextItem;

public class TrainViewHolder extends RecyclerView.ViewHolder {
    private TextView trainNameView;
    private TextView trainNumberView;
    private ImageView indicatorView;
    SelectionListener listener;
    private View rowView;

    public TrainViewHolder(View v, SelectionListener listener) {
        super(v);

        trainNameView = (TextView) v.findViewById(R.id.train_name);
        trainNumberView = (TextView) v.findViewById(R.id.train_number);
        indicatorView = (ImageView) v.findViewById(R.id.indicator);
        this.listener = listener;
        rowView = v;
    }

    public void bind(final TextItem item) {
        String name = item.getSubtitle();
        // A null subtitle is shown as empty text.
        trainNameView.setText(name == null ? "" : name);
        trainNumberView.setText(item.getTitle());
        indicatorView.setImageResource(item.isSelected() ? R.drawable.ic_recents : R.drawable.ic_search);
        // A new listener is attached on every bind, so a recycled row reports the item it
        // currently shows rather than an earlier one.
        rowView.setOnClickListener(new TrainClickListener(this, item));
    }
}
