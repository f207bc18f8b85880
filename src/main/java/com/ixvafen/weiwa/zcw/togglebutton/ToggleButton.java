/*
 * A TextView used as an on/off switch. Its state lives in the on field, and show() redraws the
 * label and background from it. A click flips the state, redraws it and then tells the listener.
 * setToggleOn and setToggleOff redraw without notifying the listener.
 */
package com.ixvafen.weiwa.zcw.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 开关：每次点击切换开、关，并告知监听 */
public class ToggleButton extends TextView {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private boolean on;
	private OnToggleChanged listener;

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.white));
		// Draws the initial off state before any click happens.
		show();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				on = !on;
				show();
				if (listener != null) {
					// The listener gets the state after the flip.
					listener.onToggle(on);
				}
			}
		});
	}

	public void setToggleOn() {
		// Programmatic changes skip the listener, so restoring a saved state fires no callback.
		on = true;
		show();
	}

	public void setToggleOff() {
		on = false;
		show();
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	private void show() {
		setText(on ? "开" : "关");
		setBackgroundColor(getResources().getColor(on ? R.color.toggle_on : R.color.text_gray2));
	}
}
