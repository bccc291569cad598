/*
 * Fragment base that removes its existing view from the parent layout, both before a new view is
 * created and after the view is destroyed, so an old view is not left attached when the fragment
 * builds another.
 */
package net.lantavia.perfume.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // detach the previous view from its parent
        destroyParentView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void destroyParentView() {
        if (getView() != null) {
            ViewGroup parent = (ViewGroup) getView().getParent();
            if (parent != null) {
                // Ends any pending disappear transition for the view so that removeView takes it
                // out at once.
                parent.endViewTransition(getView());
                parent.removeView(getView());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyParentView();
    }
}
