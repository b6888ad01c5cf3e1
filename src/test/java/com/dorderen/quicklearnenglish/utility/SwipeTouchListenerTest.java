package com.dorderen.quicklearnenglish.utility;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeTouchListenerTest {

    /** A quick fling by (dx, dy) from (400, 400); returns the direction the listener chose, or "". */
    static String fling(float dx, float dy) {
        final StringBuilder seen = new StringBuilder();
        SwipeTouchListener listener = new SwipeTouchListener(RuntimeEnvironment.getApplication()) {
            @Override public void onSwipeLeft() { seen.append("left"); }
            @Override public void onSwipeRight() { seen.append("right"); }
            @Override public void onSwipeTop() { seen.append("top"); }
            @Override public void onSwipeBottom() { seen.append("bottom"); }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 400, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400 + dx / 2, 400 + dy / 2, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
        return seen.toString();
    }

    @Test
    public void theLongerAxisPicksTheDirection() {
        assertEquals("left", fling(-300, 50));
        assertEquals("right", fling(300, -50));
        assertEquals("top", fling(50, -300));
        assertEquals("bottom", fling(-50, 300));
        assertEquals("a tie counts as vertical", "bottom", fling(200, 200));
    }

    @Test
    public void aSwipeOfAHundredPixelsOrLessIsIgnored() {
        assertEquals("", fling(-100, 0));
        assertEquals("", fling(0, 100));
        assertEquals("left", fling(-101, 0));
    }
}
