/*
 * Inflates a bottom sheet whose only filled view renders HTML taken from the fragment arguments.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.lantavia.perfume.R;

/**
 * Bottom sheet showing the HTML text passed under "body", such as the terms and conditions.
 */
public class BottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Returns a sheet with no arguments, so the caller has to set a Bundle holding "body" before
     * showing it, or the text view keeps the layout's own text.
     */
    public static BottomDialogFragment newInstance() {
        return new BottomDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_dialog, container, false);
        TextView body = view.findViewById(R.id.bottomDialogBody);
        // Both checks guard the call: with no arguments, or with no "body" entry, setText is
        // skipped entirely.
        if (getArguments() != null && getArguments().getString("body") != null)
            body.setText(Html.fromHtml(getArguments().getString("body")));
        return view;
    }
}
