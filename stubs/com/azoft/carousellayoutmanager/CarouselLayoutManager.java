// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager (CarouselLayoutManager library, not served by
// Maven Central): a linear vertical/horizontal layout manager that tracks the item closest to the middle of the list,
// tells OnCenterItemSelectionListeners when it changes and lets a PostLayoutListener transform the children.
package com.azoft.carousellayoutmanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose carousel extends RecyclerView.LayoutManager directly, this stub
 * extends LinearLayoutManager, so items keep a plain linear layout and only the PostLayoutListener
 * changes how they look.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    private final List<OnCenterItemSelectionListener> onCenterItemSelectionListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PostLayoutListener postLayoutListener;
    private RecyclerView recyclerView;
    private int centerItemPosition = RecyclerView.NO_POSITION;
    private int pendingCenterPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        onCenterItemSelectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        return centerItemPosition;
    }

    /** Brings the item at {@code position} to the middle of the list. */
    @Override
    public void scrollToPosition(int position) {
        // The item is first scrolled to the start edge; onLayoutCompleted then posts a scroll that
        // moves it to the middle, so for a moment it sits at the edge, unlike the library, which
        // lays it out centred.
        pendingCenterPosition = position;
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updateCenterItem();
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (pendingCenterPosition != RecyclerView.NO_POSITION && recyclerView != null) {
            View view = findViewByPosition(pendingCenterPosition);
            if (view != null) {
                pendingCenterPosition = RecyclerView.NO_POSITION;
                final int offset = getOffsetOf(view);
                if (offset != 0) {
                    final RecyclerView target = recyclerView;
                    handler.post(() -> {
                        if (getOrientation() == VERTICAL) {
                            target.scrollBy(0, offset);
                        } else {
                            target.scrollBy(offset, 0);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateCenterItem();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateCenterItem();
        return scrolled;
    }

    /** Distance in pixels the list has to scroll so that the centre item sits exactly in the middle. */
    public int getOffsetCenterView() {
        View center = findCenterView();
        return center == null ? 0 : getOffsetOf(center);
    }

    private int getOffsetOf(View child) {
        return childCenter(child) - parentCenter();
    }

    private int parentCenter() {
        if (getOrientation() == VERTICAL) {
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    private int childCenter(View child) {
        if (getOrientation() == VERTICAL) {
            return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
        }
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
    }

    private int childSize(View child) {
        return getOrientation() == VERTICAL ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
    }

    private View findCenterView() {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getOffsetOf(child));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void updateCenterItem() {
        if (postLayoutListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int size = Math.max(1, childSize(child));
                postLayoutListener.transformChild(child, (float) getOffsetOf(child) / size, getOrientation());
            }
        }
        View center = findCenterView();
        if (center == null) {
            return;
        }
        final int position = getPosition(center);
        if (position != centerItemPosition) {
            centerItemPosition = position;
            handler.post(() -> {
                for (OnCenterItemSelectionListener listener : onCenterItemSelectionListeners) {
                    listener.onCenterItemChanged(position);
                }
            });
        }
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    public abstract static class PostLayoutListener {
        public abstract void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
