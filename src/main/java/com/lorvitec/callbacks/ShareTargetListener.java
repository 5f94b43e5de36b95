/*
 * Single-method listener that receives a resolved share target together with the Intent passed to
 * it.
 */
package com.lorvitec.callbacks;

import android.content.Intent;
import android.content.pm.ResolveInfo;

public interface ShareTargetListener {
	void onTargetSelected(ResolveInfo target, Intent componentStarter);
}
