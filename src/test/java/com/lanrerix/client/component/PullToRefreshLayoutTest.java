/*
 * Checks PullToRefreshLayout's two gestures on a plain list: pulling down at the top calls
 * onRefresh, and pulling up at the end calls onLoadMore, each only past PULL_DISTANCE. The
 * listener appends a word to calls for each callback, so every assert compares the exact sequence
 * so far.
 */
package com.lanrerix.client.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

	private PullToRefreshLayout layout;
	private PullableListView list;
	private final StringBuilder calls = new StringBuilder();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new PullToRefreshLayout(activity, null);
		list = new PullableListView(activity, null);
		// A hundred rows make the list taller than the screen, so its top and its end are
		// different positions.
		String[] rows = new String[100];
		java.util.Arrays.fill(rows, "row");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		layout.addView(list);
		activity.setContentView(layout);
		// Idling lays out the views before any touch is sent.
		shadowOf(Looper.getMainLooper()).idle();
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout l) {
				calls.append("refresh ");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout l) {
				calls.append("more ");
			}
		});
	}

	/**
	 * Sends DOWN at y=300, one MOVE to 300+dy, then UP there; a positive dy pulls down and a
	 * negative one pulls up.
	 */
	private void pull(float dy) {
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	@Test
	public void aPullAtTheTopRefreshesAndAShortMoveDoesNothing() {
		pull(PullToRefreshLayout.PULL_DISTANCE - 10);
		assertEquals("", calls.toString());
		pull(PullToRefreshLayout.PULL_DISTANCE + 10);
		assertEquals("refresh ", calls.toString());
		// A second full pull before refreshFinish adds nothing while the first refresh is still
		// running.
		pull(PullToRefreshLayout.PULL_DISTANCE + 10);
		assertEquals("refresh ", calls.toString());
		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	@Test
	public void aPullAtTheEndLoadsMoreAndAShortOneDoesNothing() {
		// Jumping to the last of the 100 rows puts the list at its end, where a pull up can load
		// more.
		list.setSelection(99);
		shadowOf(Looper.getMainLooper()).idle();
		pull(-PullToRefreshLayout.PULL_DISTANCE + 10);
		assertEquals("", calls.toString());
		pull(-PullToRefreshLayout.PULL_DISTANCE - 10);
		assertEquals("more ", calls.toString());
	}
}
