/*
 * Makes a view draggable by giving it a touch listener that moves it with the finger and reports a
 * tap to a callback. On press it stores the offset between the view's position and the raw touch
 * point. Each move places the view at the touch point plus that offset. Release fires the callback
 * only if no move event came after the press. The screen size used for the bounds checks is read
 * once, at construction.
 */
package quarivex.app.oneplus.feedback.Utils;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class DragView {
    View myView;
    /**
     * Offsets from the raw touch point to the view's top-left corner, set on press and reused by
     * every move so the view keeps its grip point instead of jumping to the finger.
     */
    float dX = 0, dY = 0;
    int lastAction;
    int windowHeight;
    int windowWidth;
    MyViewClick myViewClick;
    public DragView(View v, MyViewClick myViewClick) {
        this.myViewClick = myViewClick;
        this.myView = v;
        DisplayMetrics displaymetrics = v.getContext().getResources().getDisplayMetrics();
        windowWidth = displaymetrics.widthPixels;
        windowHeight = displaymetrics.heightPixels;

        v.setOnTouchListener(touchListener);
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    lastAction = MotionEvent.ACTION_DOWN;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float tempX, tempY;
                    // Example: a view at x 100 pressed at raw x 130 gives dX -30; a move to raw x
                    // 180 then places the view at 150.
                    tempX = event.getRawX() + dX;
                    tempY = event.getRawY() + dY;

                    // keep the view inside the screen bounds
                    if (tempX <= 0) {
                        // A position at or past any edge drops the whole move on both axes rather
                        // than clamping it. lastAction still becomes MOVE, so the release won't
                        // count as a click.
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;
                    } else if (tempX >= windowWidth - view.getWidth()) {
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;
                    } else if (tempY <= 0) {
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;
                    } else if (tempY >= windowHeight - view.getHeight()) {
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;
                    }
                    view.setY(tempY);
                    view.setX(tempX);
                    lastAction = MotionEvent.ACTION_MOVE;
                    break;

                case MotionEvent.ACTION_UP:
                    // a press without any move counts as a click
                    if (lastAction == MotionEvent.ACTION_DOWN) {
                        myViewClick.onClick(view);
                        break;
                    }
                    break;

                default:
                    // Other actions, such as cancel or extra pointers, return false and are not
                    // consumed.
                    return false;
            }
            return true;
        }
    };

    public interface MyViewClick {
        public void onClick(View view);
    }
}
