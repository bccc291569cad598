/*
 * Dismisses the owning dialog once an animation ends; the cancel button attaches it to the panel's
 * slide-out animation.
 */
package net.lantavia.perfume.ui.menuTopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DialogDismissListener extends AnimatorListenerAdapter {
    final FragmentDialog fragmentDialog;

    DialogDismissListener(FragmentDialog fragmentDialog) {
        this.fragmentDialog = fragmentDialog;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragmentDialog.dialog.dismiss();
    }
}
