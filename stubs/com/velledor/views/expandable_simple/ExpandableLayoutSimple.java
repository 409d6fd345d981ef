// Stand-in for an unserved view library class (see the class comment below).
package com.velledor.views.expandable_simple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Stand-in for the unserved expandable layout library: a FrameLayout whose height follows an
 * expansion fraction (0 = collapsed, 1 = expanded), animated or set at once. Only the members
 * the app calls.
 */
public class ExpandableLayoutSimple extends FrameLayout {
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction);
    }

    public float expansion = 0f;
    public Interpolator interpolator;
    public OnExpansionUpdateListener listener;
    public ValueAnimator animator;

    public ExpandableLayoutSimple(Context context) {
        super(context);
    }

    public ExpandableLayoutSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expansion > 0.5f;
    }

    public void setExpanded(boolean expand, boolean animate) {
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || expansion == target) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(300);
        animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void setExpansion(float value) {
        expansion = value;
        setVisibility(value == 0f ? GONE : VISIBLE);
        if (listener != null) {
            listener.onExpansionUpdate(value);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.round(getMeasuredHeight() * Math.max(0f, Math.min(1f, expansion)));
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
