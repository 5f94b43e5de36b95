/*
 * Presents its own app chooser for a share Intent. It lists the activities that can handle the
 * Intent, sorted by their display names, in a RecyclerView. When the user picks one, the choice
 * goes back to the caller's ShareTargetListener. The adapter reports the pick through
 * onAppSelected. That method closes the dialog, forwards the app and Intent, and then drops the
 * context and listener references.
 */
package com.lorvitec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.adapter.AppChooserAdapter;
import com.lorvitec.adapter.AppChooserListener;
import com.lorvitec.callbacks.ShareTargetListener;

import java.util.Collections;
import java.util.List;

public class ShareDialog extends Dialog implements AppChooserListener {
    private String title;

    private Intent shareIntent;

    private ShareTargetListener callback;
    private Context context;

    public ShareDialog(Context context, Intent shareIntent, String dialogTitle, ShareTargetListener targetListener) {
        super(context, R.style.Share_Dialog_Theme);
        this.shareIntent = shareIntent;
        this.callback = targetListener;
        this.title = dialogTitle;
        this.context=context;
        setContentView(R.layout.custom_dialog);
        TextView textView = (TextView)findViewById(R.id.dialog_title);
        textView.setText(title);
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the list to activities that take the default category, the
        // same set an implicit startActivity could launch. An empty result simply leaves the list
        // empty.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(this.shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Sorts in place by each app's label as loaded through the PackageManager, so the list is
        // alphabetical by visible name.
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));

        RecyclerView appsList = (RecyclerView) findViewById(R.id.listView1);
        appsList.setLayoutManager(new LinearLayoutManager(context));

        AppChooserAdapter adapter = new AppChooserAdapter(appList,packageManager,this,shareIntent);
        appsList.setAdapter(adapter);
    }

    /**
     * Run after a selection, so the dialog no longer refers to the caller's Context or listener.
     */
    private void clearReferences() {
        context = null;
        callback = null;
    }

    /**
     * Dismisses before notifying the listener, so the listener can start the target without the
     * dialog still showing. Because the callback is then nulled, each dialog serves a single
     * selection.
     */
    @Override public void onAppSelected(ResolveInfo app,Intent intent) {
        dismiss();
        callback.onTargetSelected(app,intent);
        clearReferences();
    }
}
