// Stand-in for the support library's SwipeRefreshLayout: a downward pull on its content calls the listener; a small spinner shows while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
	private final ProgressBar spinner;
	private final int slop;
	private final float distance;
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		spinner.setIndeterminate(true);
		spinner.setVisibility(GONE);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		distance = 64 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setColorSchemeColors(int... colors) {
		// Only the first color tints the spinner, whereas the support SwipeRefreshLayout cycles
		// its spinner through every color given.
		if (colors.length > 0) {
			spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
		}
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		spinner.setVisibility(refreshing ? VISIBLE : GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pull(event) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pull(event);
		return true;
	}

	// True while the touch is a downward pull the content cannot scroll for; a release far enough down refreshes.
	private boolean pull(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		float dy = event.getY() - downY;
		View content = getChildAt(0);
		boolean pulling = !refreshing && dy > slop && (content == spinner || !content.canScrollVertically(-1));
		if (pulling && action == MotionEvent.ACTION_UP && dy > distance) {
			setRefreshing(true);
			if (listener != null) {
				listener.onRefresh();
			}
		}
		return pulling;
	}

	/** Refresh asked for. */
	public interface OnRefreshListener {
		void onRefresh();
	}
}
