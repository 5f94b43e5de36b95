// Stand-in for the support library's SearchView: a magnifier icon and a text field; text changes and the keyboard's search action go to the listener, as in the framework's SearchView.
package android.support.v7.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {
	private final EditText field;
	private SearchableInfo searchable;
	private OnQueryTextListener listener;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(android.view.Gravity.CENTER_VERTICAL);
		ImageView icon = new ImageView(context);
		icon.setId(context.getResources().getIdentifier("search_mag_icon", "id", context.getPackageName()));
		icon.setImageResource(android.R.drawable.ic_menu_search);
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only shows the field. Unlike the support SearchView, the tap neither focuses it
				// nor opens the keyboard, and there is no close button to iconify it again.
				field.setVisibility(VISIBLE);
			}
		});
		addView(icon);
		field = new EditText(context);
		field.setSingleLine(true);
		field.setInputType(InputType.TYPE_CLASS_TEXT);
		field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		field.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (listener != null) {
					listener.onQueryTextChange(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				submit();
				return true;
			}
		});
		addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setSearchableInfo(SearchableInfo searchable) {
		this.searchable = searchable;
	}

	public void setQueryHint(CharSequence hint) {
		field.setHint(hint);
	}

	/** Iconified shows the icon alone until it is tapped. */
	public void setIconifiedByDefault(boolean iconified) {
		field.setVisibility(iconified ? GONE : VISIBLE);
	}

	public void setOnQueryTextListener(OnQueryTextListener listener) {
		this.listener = listener;
	}

	/** Sets the query, submitting it when asked. */
	public void setQuery(CharSequence query, boolean submit) {
		field.setText(query);
		field.setSelection(field.length());
		if (submit) {
			submit();
		}
	}

	private void submit() {
		String query = field.getText().toString();
		if (query.trim().isEmpty()) {
			return;
		}
		if ((listener == null || !listener.onQueryTextSubmit(query)) && searchable != null) {
			// The intent carries only the query, without the user-query extra or new-task flag
			// that the support SearchView adds.
			Intent intent = new Intent(Intent.ACTION_SEARCH);
			intent.setComponent(searchable.getSearchActivity());
			intent.putExtra(SearchManager.QUERY, query);
			getContext().startActivity(intent);
		}
	}

	public interface OnQueryTextListener {
		/** Query submitted; true when handled. */
		boolean onQueryTextSubmit(String query);

		boolean onQueryTextChange(String text);
	}
}
