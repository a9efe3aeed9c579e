/*
 * A pattern lock view. Touches map to cells of a 3x3 grid, and each newly entered dot is appended
 * once to path and reported. On release, the path is compared with the answer and the result is
 * reported. The view lays out no children and draws everything itself: the lines between
 * consecutive dots, then the nine dots, green once used. In set mode each release stores the drawn
 * pattern as the new answer after the comparison, so matched reflects the answer held before.
 */
package com.dalvevan.cleaner.ui.widgets.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 dot pattern lock. A drawn pattern is the list of dot indexes (0-8, row by row) in the order
 * they were touched. Each finished gesture is compared with the answer; in set mode the drawn
 * pattern then becomes the answer.
 */
public class GestureViewGroup extends ViewGroup {
    /**
     * The dots touched in the current gesture, in order, each at most once. It is cleared on every
     * down and by reset.
     */
    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until set, or until a release in set mode; a null answer never matches.
     */
    private int[] answer;
    private boolean gestureLockSet;
    private GestureStateListener listener;

    public interface GestureStateListener {
        void onGestureStart();

        void onGestureProgress(int dot);

        void onGestureResult(boolean matched);
    }

    public GestureViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroup skips onDraw by default, and this turns that drawing back on.
        setWillNotDraw(false);
    }

    public int[] getAnswer() {
        // Returns an empty array when no answer is held, and otherwise the held array itself.
        return answer != null ? answer : new int[0];
    }

    public void setAnswer(int[] answer) {
        // The array is kept as given.
        this.answer = answer;
    }

    public void setGestureLockSet(boolean gestureLockSet) {
        this.gestureLockSet = gestureLockSet;
    }

    public void setOnGestureLockViewListener(GestureStateListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the drawn path without touching the answer or notifying the listener.
     */
    public void reset() {
        path.clear();
        invalidate();
    }

    private float cell() {
        // A cell's side is a third of the shorter side. On a 300x450 view each cell is 100 px, and
        // the grid fills the top-left 300x300.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    // The dot whose circle holds the point, or -1
    private int dotAt(float x, float y) {
        float cell = cell();
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        // A negative coordinate truncates toward zero and lands in column or row 0. The circle
        // test below still rejects such a point, because it lies more than half a cell from the
        // centre.
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - (col + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        // A point counts only within a third of a cell of the cell's centre. With cell 90, the
        // point (50, 40) is 5 px from (45, 45), and 50 is within 900, so it selects dot 0. The
        // point (80, 80) gives 2450, which is over 900, so it returns -1.
        return dx * dx + dy * dy <= cell * cell / 9 ? row * 3 + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture discards the previous pattern.
                path.clear();
                if (listener != null) {
                    listener.onGestureStart();
                }
                // fall through: the first touch may select a dot
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                // Dots already in the path are skipped. A dot passed over between two samples
                // without a sample inside its circle is not added.
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                    if (listener != null) {
                        listener.onGestureProgress(dot);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no dot selected reports nothing.
                if (!path.isEmpty()) {
                    int[] drawn = new int[path.size()];
                    for (int i = 0; i < drawn.length; i++) {
                        drawn[i] = path.get(i);
                    }
                    // Arrays.equals compares element by element, order included, so 0,1,2 does not
                    // match 2,1,0.
                    boolean matched = answer != null && Arrays.equals(drawn, answer);
                    if (gestureLockSet) {
                        // Storing after the comparison means the result is judged against the
                        // previous answer.
                        answer = drawn;
                    }
                    if (listener != null) {
                        listener.onGestureResult(matched);
                    }
                }
                break;
            default:
                break;
        }
        // Redraws after every event, so lines and dot colours follow the path.
        invalidate();
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    /**
     * There are no children to place; all content is drawn in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // The line width is a twentieth of a cell, so 5 px for a 100 px cell.
        paint.setStrokeWidth(cell / 20);
        paint.setColor(Color.WHITE);
        for (int i = 1; i < path.size(); i++) {
            int from = path.get(i - 1);
            int to = path.get(i);
            // A dot index maps to column index % 3 and row index / 3, so dot 5 is centred at (2.5,
            // 1.5) cells.
            canvas.drawLine((from % 3 + 0.5f) * cell, (from / 3 + 0.5f) * cell, (to % 3 + 0.5f) * cell, (to / 3 + 0.5f) * cell, paint);
        }
        // Dots are drawn after the lines, so they cover the line ends. Their radius is a sixth of
        // a cell, half the radius that counts as a touch.
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(path.contains(dot) ? Color.rgb(0x3D, 0xDC, 0x84) : Color.rgb(0xC8, 0xC8, 0xD8));
            canvas.drawCircle((dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, cell / 6, paint);
        }
    }
}
