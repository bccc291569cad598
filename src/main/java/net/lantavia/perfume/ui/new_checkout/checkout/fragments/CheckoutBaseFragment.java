/*
 * Base for the checkout fragments. On each view creation, and again after the view is destroyed,
 * it detaches the fragment's current view, if any, from its parent. It ends any view transition on
 * that parent first, so the removal is not held back by an animation. It also creates a PrefManger
 * each time a view is created.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.lantavia.perfume.data.source.PrefManger;

class CheckoutBaseFragment extends Fragment {


    private PrefManger prefManger;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefManger = new PrefManger(getContext());
        destroyParentView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void destroyParentView() {
        if (getView() != null) {
            ViewGroup parent = (ViewGroup) getView().getParent();
            if (parent != null) {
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
