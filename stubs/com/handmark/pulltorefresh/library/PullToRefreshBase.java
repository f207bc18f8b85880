/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (not served): a view holding a
 * scrollable view. A pull down while it shows its top, or up while it shows its end, farther than
 * PULL_DISTANCE and let go, calls onPullDownToRefresh / onPullUpToRefresh; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float PULL_DISTANCE = 60;

	protected final T refreshableView;
	/** The label shown above the content while pulling down, and below it while pulling up. */
	protected final TextView header, footer;
	private CharSequence pullLabel = "", releaseLabel = "", refreshingLabel = "", lastUpdatedLabel = "";
	private OnRefreshListener2<T> listener;
	private float downY;
	/** 1 while pulling down, -1 while pulling up, 0 otherwise. */
	private int pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = label(context);
		footer = label(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private static TextView label(Context context) {
		TextView label = new TextView(context);
		label.setPadding(0, 12, 0, 12);
		label.setGravity(android.view.Gravity.CENTER);
		label.setVisibility(GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/**
	 * The mode is ignored in this stub, which always lets both ends pull, unlike the library,
	 * where setMode chooses which ends may pull.
	 */
	public void setMode(Mode mode) {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener = listener;
	}

	/**
	 * includeStart and includeEnd are ignored in this stub: every label and the drawable apply to
	 * both ends, unlike the library, whose proxy covers only the chosen ends.
	 */
	public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				pullLabel = label;
			}

			public void setReleaseLabel(CharSequence label) {
				releaseLabel = label;
			}

			public void setRefreshingLabel(CharSequence label) {
				refreshingLabel = label;
			}

			public void setLastUpdatedLabel(CharSequence label) {
				lastUpdatedLabel = label;
			}

			public void setLoadingDrawable(Drawable drawable) {
				drawable.setBounds(0, 0, 32, 32);
				header.setCompoundDrawables(drawable, null, null, null);
				footer.setCompoundDrawables(drawable, null, null, null);
			}
		};
	}

	public void onRefreshComplete() {
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			pulling = dy > 0 && isReadyForPullStart() ? 1 : dy < 0 && isReadyForPullEnd() ? -1 : 0;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0) {
			return super.onTouchEvent(event);
		}
		TextView label = pulling > 0 ? header : footer;
		boolean far = Math.abs(event.getY() - downY) > PULL_DISTANCE;
		label.setVisibility(VISIBLE);
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			label.setText((far ? releaseLabel : pullLabel) + "\n" + lastUpdatedLabel);
		} else if (event.getAction() == MotionEvent.ACTION_UP && far) {
			label.setText(refreshingLabel);
			if (listener != null && pulling > 0) {
				listener.onPullDownToRefresh(this);
			} else if (listener != null) {
				listener.onPullUpToRefresh(this);
			}
		} else {
			label.setVisibility(GONE);
		}
		pulling = event.getAction() == MotionEvent.ACTION_MOVE ? pulling : 0;
		return true;
	}
}
