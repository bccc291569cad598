// Stand-in for the com.ethanhua.skeleton library (loading placeholders), which no registry here
// serves: shows a number of placeholder rows in a RecyclerView while shown, and puts the list's
// real adapter back on hide().
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private final boolean frozen;
    private final boolean shimmer;
    private final int duration;
    private boolean shown;
    private ValueAnimator animator;

    /** Swallows every touch, so the placeholder rows can't be scrolled or tapped. */
    private final RecyclerView.OnItemTouchListener freezer = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        placeholderAdapter = new PlaceholderAdapter(builder.layoutRes, builder.count);
        frozen = builder.frozen;
        shimmer = builder.shimmer;
        duration = builder.duration;
    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        recyclerView.setAdapter(placeholderAdapter);
        if (frozen) {
            recyclerView.addOnItemTouchListener(freezer);
        }
        if (shimmer) {
            animator = Skeleton.shimmer(recyclerView, duration);
        }
    }

    @Override
    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
            recyclerView.setAlpha(1f);
        }
        recyclerView.removeOnItemTouchListener(freezer);
        recyclerView.setAdapter(actualAdapter);
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;

        PlaceholderAdapter(int layoutRes, int count) {
            this.layoutRes = layoutRes;
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        /**
         * With no load() call, layoutRes stays 0 in this stub, while the library falls back to its
         * own default placeholder row.
         */
        private int layoutRes;
        private int count = 10;
        private boolean frozen = true;
        /**
         * Shimmer is off unless shimmer(true) is called, unlike the library, whose builder
         * shimmers by default.
         */
        private boolean shimmer;
        private int duration = 1000;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The list's real adapter, set back on the list by hide(). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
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

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
