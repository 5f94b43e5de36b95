/*
 * Callback interface with one method that takes a raw, untyped item list and one method that takes
 * no arguments.
 */
package com.lorvitec.callbacks;

import java.util.ArrayList;

public interface ItemsCallback {
	
	void onItemsLoaded(ArrayList items);
	void onReset();


}
