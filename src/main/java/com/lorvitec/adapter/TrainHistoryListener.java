/*
 * Callback fired with the TrainRequest of a tapped history row.
 */
package com.lorvitec.adapter;

import com.lorvitec.core.model.TrainRequest;

public interface TrainHistoryListener {
	void onHistorySelected(TrainRequest request);
}
