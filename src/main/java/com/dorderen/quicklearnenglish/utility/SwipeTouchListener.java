/*
 * Turns fling gestures on a view into four swipe callbacks that a subclass overrides; the base
 * callbacks do nothing. onTouch hands each event to a GestureDetector, and the inner listener
 * decides the direction and whether the fling was long and fast enough.
 */
package com.dorderen.quicklearnenglish.utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener
{
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the detector receiving the rest of the gesture;
            // without it, onFling would not fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;

            try
            {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A tie counts as vertical: for a move of 150 right and 150 down, only the
                // vertical test runs.
                if (Math.abs(diffX) <= Math.abs(diffY))
                {
                    // Both the distance in pixels and the velocity must exceed 100, so a 150-pixel
                    // drag at 80 pixels per second is ignored.
                    if (!(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD))
                        return result;

                    // Screen y grows downward, so a negative difference is an upward swipe.
                    if (diffY < 0) onSwipeTop();
                    else onSwipeBottom();

                    result = true;
                }
                else
                {
                    if (!(Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD))
                        return result;

                    if (diffX > 0) onSwipeRight();
                    else onSwipeLeft();

                    result = true;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return result;
        }
    }
}
