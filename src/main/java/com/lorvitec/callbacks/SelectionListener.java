/*
 * Single-method listener that receives the TextItem a caller passes to onSelected.
 */
package com.lorvitec.callbacks;

import com.lorvitec.core.model.TextItem;

public interface SelectionListener {

	void onSelected(TextItem item);
}
