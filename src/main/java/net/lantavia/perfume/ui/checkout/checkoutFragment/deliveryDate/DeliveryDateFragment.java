/*
 * Shows the delivery date part of checkout and lets the user pick a date and time slot in a
 * bottom-sheet dialog. onCreateView builds one SelectDateFragment and sets itself as that dialog's
 * callback. The add button and the change button both show that same dialog instance. When the
 * dialog reports a choice through selectDate, the add button is hidden and the date container
 * appears with the chosen slot and date.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.deliveryDate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.checkout.checkoutFragment.deliveryDate.dateDialog.SelectDateFragment;

public class DeliveryDateFragment extends Fragment implements SelectDateFragment.SelectDateAction {
    private Button addDateBtn;
    private TextView dateTxt, changeDateBtn;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.checkout_delivery_date_view, container, false);
        addDateBtn = mView.findViewById(R.id.Btn_add_date);
        dateTxt = mView.findViewById(R.id.dateTxt);
        changeDateBtn = mView.findViewById(R.id.changeDateBtn);
        SelectDateFragment fragment = SelectDateFragment.newInstance();
        // The callback is a plain field, so it must be set before the dialog is shown, or the
        // apply button would have no one to report to.
        fragment.dateAction = this;
        addDateBtn.setOnClickListener(view -> fragment.show(getActivity().getSupportFragmentManager(), "BottomDialogFragment"));
        changeDateBtn.setOnClickListener(view -> fragment.show(getActivity().getSupportFragmentManager(), "BottomDialogFragment"));
        return mView;
    }


    @Override
    public void selectDate(String date, String time) {
        addDateBtn.setVisibility(View.GONE);
        mView.findViewById(R.id.dateContainer).setVisibility(View.VISIBLE);
        // The time slot comes first, then the date in the dialog's "dd MMM" format, so a slot "2
        // pm - 6 pm" gives "(2 pm - 6 pm) " followed by that date.
        dateTxt.setText("(" + time + ") " + date);
    }
}
