/*
 * Lets the user ask for an exchange or a refund of an order. onCreateView wires the form: the
 * radio group keeps select_type in step with the chosen option, and the request button either
 * fills the single ExchangeRequest and hands it to Exchange_RefundPresenter or, when a required
 * value is missing, marks the missing fields through validation. The presenter reports back
 * through onExchangeResponse or showError, and onDestroyView detaches this view from the presenter
 * so late replies are dropped.
 */
package net.lantavia.perfume.ui.account.exchange_refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Exchange.ExchangeRequest;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.utilities.Utiles;

public class ExchangeRefundFragment extends BaseFragment implements Exchange_RefundContract.Exchange_RefundView {


    private EditText order_no, items_count, note;
    private RadioGroup radioGroup;
    private RadioButton exchangeRadioButton, refundRadioButton;
    /**
     * Empty means no type has been chosen yet, and the button treats that like a missing field.
     */
    private String select_type = "";
    private PrefManger prefManger;
    private Exchange_RefundPresenter presenter;
    /**
     * One instance is reused for every submit, so its fields are overwritten before each send.
     */
    private ExchangeRequest exchangeRequest;
    private Button requestBtn;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exchange_refund, container, false);
        order_no = view.findViewById(R.id.order_ET);
        items_count = view.findViewById(R.id.items_count);
        note = view.findViewById(R.id.ET_note);

        radioGroup = view.findViewById(R.id.radio_group);
        requestBtn = view.findViewById(R.id.BTN_request);
        exchangeRadioButton = view.findViewById(R.id.exchange);
        refundRadioButton = view.findViewById(R.id.refund);
        prefManger = new PrefManger(getActivity());

        presenter = new Exchange_RefundPresenter(this);
        exchangeRequest = new ExchangeRequest();


        // Any other checked id, such as -1 after the check is cleared, leaves select_type as it
        // was.
        radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.exchange:
                    select_type = "Exchange";
                    break;
                case R.id.refund:
                    select_type = "Refund";
                    break;

            }


        });


        requestBtn.setOnClickListener(view1 -> {

            String order_no_value = order_no.getText().toString().trim();
            String items_count_value = items_count.getText().toString().trim();

            // Only order number, item count and type are required, so the note may be empty;
            // trimmed values decide emptiness, so a field holding only spaces counts as empty.
            if (!order_no_value.equals("") && !items_count_value.equals("") && !select_type.equals("")) {
                // Clears the type error that an earlier failed submit may have left on the radio
                // buttons.
                exchangeRadioButton.setError(null);
                refundRadioButton.setError(null);
                exchangeRequest.setDataType(select_type);
                exchangeRequest.setCustomerId(prefManger.getUserID());
                exchangeRequest.setLangId(prefManger.getLang_id());
                exchangeRequest.setNote(note.getText().toString());
                // The request carries the untrimmed text; trimming was used only for the emptiness
                // check above.
                exchangeRequest.setOrderNo(order_no.getText().toString());
                exchangeRequest.setItemsCount(items_count.getText().toString());
                presenter.exchange_refund(exchangeRequest);
            } else {
                validation(order_no_value, items_count_value, select_type);
            }


        });


        return view;
    }

    /**
     * Checks each value in turn, so several errors can show at once, and because each failing
     * check calls requestFocus, focus ends on the last one that failed: with order number and type
     * both empty, focus lands on refundRadioButton.
     */
    private void validation(String order_no_value, String items_count_value, String select_type_value) {
        if (order_no_value.equals("")) {
            order_no.setError(getString(R.string.order_n_req));
            order_no.requestFocus();

        }
        if (items_count_value.equals("")) {
            items_count.setError(getString(R.string.items_cnt));
            items_count.requestFocus();

        }
        if (select_type_value.equals("")) {
            exchangeRadioButton.setError(getString(R.string.select_one_type));
            refundRadioButton.setError(getString(R.string.select_one_type));
            exchangeRadioButton.requestFocus();
            refundRadioButton.requestFocus();
        }
    }


    @Override
    public void onExchangeResponse(SuccessResponse response) {
        // The reply can arrive after the fragment is detached, when getString would throw, so the
        // toast is shown only while the fragment is added.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.req_success), Toast.LENGTH_SHORT).show();

        }
    }




    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's view reference so its null checks skip callbacks that arrive after
        // the view is gone.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("exchange-refund");
    }
}
