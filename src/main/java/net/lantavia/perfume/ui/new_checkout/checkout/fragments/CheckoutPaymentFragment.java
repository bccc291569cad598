/*
 * Builds the payment section of the checkout around the activity-scoped CheckoutViewModel, which
 * it shares with the other section fragments. It reacts to three LiveData streams. Payment methods
 * rebuild the list and the points panel, the points model switches between the entry view and the
 * redeemed view, and validateCheckout flags the section when no method is set. The user's choices
 * write viewModel.paymentType or call the view model's points methods, which may ask for new
 * totals.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.data.models.points.PointsModel;
import net.lantavia.perfume.ui.new_checkout.checkout.adapters.PaymentMethodsAdapter;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;

/**
 * Lists the payment methods and, when the server offers them, the reward points to redeem; the
 * choices go to the shared view model and the totals are asked again.
 */
public class CheckoutPaymentFragment extends CheckoutBaseFragment {

    private View view;
    private RecyclerView payMethodsRV;
    private TextView paymentRoot, point_balance, pointsApplyBtn, pointsRemoveBtn, pointsAmountTxt;
    private LinearLayout pointsContainer, pointBalanceContainer;
    private EditText amountOfPointsEditText;
    private CheckoutViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.checkout_payment_view, container, false);
        paymentRoot = view.findViewById(R.id.paymentRoot);
        payMethodsRV = view.findViewById(R.id.paymentMethodRV);
        pointsContainer = view.findViewById(R.id.walletBtn);
        point_balance = view.findViewById(R.id.point_balance);
        amountOfPointsEditText = view.findViewById(R.id.amountOfPointsEditText);
        pointsApplyBtn = view.findViewById(R.id.pointsApplyBtn);
        pointsRemoveBtn = view.findViewById(R.id.pointsRemoveBtn);
        pointBalanceContainer = view.findViewById(R.id.PointBalanceContainer);
        pointsAmountTxt = view.findViewById(R.id.pointsAmountTxt);
        // Scoping to the activity gives every checkout fragment the same instance, so the
        // paymentType set here is visible to them.
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);

        // The observer is tied to the view's lifecycle, so a recreated view receives the latest
        // value again and rebuilds the list.
        viewModel.paymentMethodsLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                setupPaymentMethods(response);
            }
        });
        viewModel.pointsLiveData.observe(getViewLifecycleOwner(), this::showPoints);
        // Acts only when true arrives, and reads paymentType at that moment. An empty string,
        // which setupPaymentMethods also resets it to, raises the error.
        viewModel.validateCheckout.observe(getViewLifecycleOwner(), validate -> {
            if (validate != null && validate) {
                if (viewModel.paymentType.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.select_payment), Toast.LENGTH_LONG).show();
                    paymentRoot.setError(getString(R.string.select_payment));
                    paymentRoot.requestFocus();
                } else {
                    paymentRoot.setError(null);
                }
            }
        });
        // Remove is wired once here, while apply is wired in checkpoints because it needs the
        // response's balance.
        pointsRemoveBtn.setOnClickListener(v -> viewModel.removePoints());
        return view;
    }

    private void setupPaymentMethods(PaymentMethodsResponse response) {
        // Clears the earlier choice before the new list exists, so a method from a previous
        // response is never kept. If nothing is chosen afterwards, validation catches the empty
        // value.
        viewModel.paymentType = "";
        // Without an activity, or without methods, the list keeps its old adapter while
        // paymentType stays empty.
        if (getActivity() != null && response.getPaymentMethods() != null) {
            checkpoints(response);
            // The adapter reports its starting choice from the constructor.
            PaymentMethodsAdapter adapter = new PaymentMethodsAdapter(getActivity(), response.getPaymentMethods(), paymentMethod -> {
                viewModel.paymentType = paymentMethod.getPaymentMethodSystemName();
                paymentRoot.setError(null);
                // Every selection triggers a totals request, so building the list already costs
                // one getCartTotal call.
                viewModel.getCartTotal();
            });
            payMethodsRV.setAdapter(adapter);
            payMethodsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    private void checkpoints(PaymentMethodsResponse response) {
        // A null flag counts as false and hides the panel.
        if (response.getDisplayRewardPoints() == null || !response.getDisplayRewardPoints()) {
            pointsContainer.setVisibility(View.GONE);
            return;
        }
        pointsContainer.setVisibility(View.VISIBLE);
        // Shows the label, " - " and the balance on one line, with the amount in parentheses below
        // it. For example, a balance of 500 and an amount of 25 show "... - 500" and then "(25)".
        point_balance.setText(getString(R.string.my_points) + " - " + response.getRewardPointsBalance() + "\n" + "(" + response.getRewardPointsAmount() + ")");
        pointsApplyBtn.setOnClickListener(v -> {
            String amountPoint = amountOfPointsEditText.getText().toString().trim();
            if (amountPoint.isEmpty()) {
                amountOfPointsEditText.setError(getString(R.string.required));
            } else {
                // The field takes digits only (inputType number); more than nine count as 0.
                int amount = amountPoint.matches("\\d{1,9}") ? Integer.parseInt(amountPoint) : 0;
                // From 1 up to the balance; anything else never reaches the server.
                if (amount == 0 || amount > response.getRewardPointsBalance()) {
                    amountOfPointsEditText.setError(getString(R.string.invalidPoints));
                } else {
                    // The trimmed text is sent rather than the parsed int, so an entry of "0042"
                    // passes the check as 42 but goes out as typed.
                    viewModel.getPointsAmount(amountPoint);
                }
            }
        });
    }

    /**
     * Redeemed points replace the entry field with their count and a remove button; null puts the
     * entry field back.
     */
    private void showPoints(PointsModel points) {
        boolean used = points != null;
        amountOfPointsEditText.setVisibility(used ? View.GONE : View.VISIBLE);
        pointsApplyBtn.setVisibility(used ? View.GONE : View.VISIBLE);
        pointsRemoveBtn.setVisibility(used ? View.VISIBLE : View.GONE);
        pointBalanceContainer.setVisibility(used ? View.VISIBLE : View.GONE);
        if (used) {
            // Shows the server's balance followed by its amount, for example "100 (12.5)".
            pointsAmountTxt.setText(points.getRewardPointsBalance() + " (" + points.getRewardPointsAmount() + ")");
        } else {
            // Emptying the field means the next redemption starts from a blank entry.
            amountOfPointsEditText.setText(null);
        }
    }
}
