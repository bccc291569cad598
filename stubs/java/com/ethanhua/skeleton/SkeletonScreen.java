// Stand-in for the com.ethanhua.skeleton library (loading placeholders), which no registry here
// serves: the screen that puts placeholders over a view or a list until its data arrives.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
