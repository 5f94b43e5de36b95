/*
 * Forwards a click on a row to the selection listener held by that row's view holder, passing
 * along the item the row was bound to.
 */
package com.lorvitec.adapter2;

import android.view.View;

import com.lorvitec.core.model.TextItem;

class TrainClickListener implements View.OnClickListener {
    final TrainViewHolder holder;
    final TextItem train;

    TrainClickListener(TrainViewHolder holder, TextItem train) {
        this.holder = holder;
        this.train = train;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onSelected(train);
    }
}
