/*
 * Hides every direct child whose tag does not match the current state's tag and shows those that
 * match. This runs once after inflation and again on each setViewState, which is the only place
 * the state changes.
 */
package com.cydevo.alldealership.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of its direct children at a time, picked by the child's android:tag: "content"
 * (state 0, the default), "error" (1), "empty" (2) or "loading" (3).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Indexed by the state constants, so this order must stay in step with the values 0 to 3
     * above.
     */
    private static final String[] TAGS = {"content", "error", "empty", "loading"};

    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showStateView();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        showStateView();
    }

    private void showStateView() {
        // A state outside 0 to 3, such as 7, gives a null tag and hides every child.
        String tag = viewState >= 0 && viewState < TAGS.length ? TAGS[viewState] : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tags are compared with String.equals, so a child with no tag or a non-string tag is
            // always hidden.
            child.setVisibility(tag != null && tag.equals(child.getTag()) ? View.VISIBLE : View.GONE);
        }
    }
}
