// Stand-in for the support library's Fragment: a framework Fragment whose callbacks call the shrunk hooks.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		return a(inflater, container, state);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		a(activity);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		d(state);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		a(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		o();
	}

	@Override
	public void onPause() {
		super.onPause();
		p();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		q();
	}

	/** Creates the view. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
		return null;
	}

	/** Attached. */
	public void a(Activity activity) {
	}

	/** Activity created. */
	public void d(Bundle state) {
	}

	/** Activity result. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** Resumed. */
	public void o() {
	}

	/** Paused. */
	public void p() {
	}

	/** View torn down. */
	public void q() {
	}

	public final Activity h() {
		return getActivity();
	}

	public final Resources i() {
		return getResources();
	}

	/** Arguments. */
	public final Bundle g() {
		return getArguments();
	}

	public void g(Bundle args) {
		setArguments(args);
	}

	public final String a(int id) {
		return getString(id);
	}

	public void a(Intent intent) {
		startActivity(intent);
	}

	public void a(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
