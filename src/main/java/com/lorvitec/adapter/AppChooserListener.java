/*
 * Callback for a chosen app row, which receives its ResolveInfo and the adapter's intent.
 */
package com.lorvitec.adapter;

import android.content.Intent;
import android.content.pm.ResolveInfo;

public interface AppChooserListener {

    public void onAppSelected(ResolveInfo info, Intent intent);
}
