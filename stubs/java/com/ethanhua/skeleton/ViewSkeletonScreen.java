// Stand-in for the com.ethanhua.skeleton library (loading placeholders), which no registry here
// serves: covers one view with a placeholder layout while shown, and puts the view back on hide().
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View view;
    private final int layoutRes;
    private final boolean shimmer;
    private final int duration;
    private View placeholder;
    private ValueAnimator animator;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        layoutRes = builder.layoutRes;
        shimmer = builder.shimmer;
        duration = builder.duration;
    }

    /**
     * The placeholder takes the view's place in its parent, with the view's layout parameters and
     * id, so the layout around it stays as it was.
     */
    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (placeholder != null || parent == null) {
            return;
        }
        placeholder = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(view);
        int id = view.getId();
        parent.removeView(view);
        view.setId(View.NO_ID);
        placeholder.setId(id);
        parent.addView(placeholder, index, view.getLayoutParams());
        if (shimmer) {
            animator = Skeleton.shimmer(placeholder, duration);
        }
    }

    @Override
    public void hide() {
        if (placeholder == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int id = placeholder.getId();
        if (parent != null) {
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            placeholder.setId(View.NO_ID);
            view.setId(id);
            parent.addView(view, index, view.getLayoutParams());
        }
        placeholder = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        /**
         * Shimmer starts off here unless shimmer(true) is called, unlike the library's builder,
         * which shimmers by default.
         */
        private boolean shimmer;
        private int duration = 1000;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        // The colour and angle shape a sweeping shimmer, which this stand-in draws as a pulse.
        public Builder color(@ColorRes int color) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
