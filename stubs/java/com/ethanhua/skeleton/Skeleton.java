// Stand-in for the com.ethanhua.skeleton library (loading placeholders), which no registry here
// serves: the entry point that binds a placeholder screen to a RecyclerView or to any view.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /**
     * The shimmer is drawn as a pulse of the placeholder's opacity over the given duration; the
     * angle and the highlight colour of a sweeping shimmer have nothing to draw on here.
     */
    static ValueAnimator shimmer(View placeholder, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(placeholder, View.ALPHA, 1f, 0.4f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }
}
