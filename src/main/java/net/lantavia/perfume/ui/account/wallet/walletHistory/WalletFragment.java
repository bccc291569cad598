/*
 * Shows the wallet reward-points history as a paged list, together with the balance and its
 * amount, with a date-range filter and loading on scroll. onCreateView inflates once and reuses
 * the cached view. It wires two date pickers, the presenter and the adapter, then loads page 0.
 * The fields page and isLoading are shared by getHistory, the scroll listener and setWalletHistory
 * to control paging. Picking both dates, or a successful result from another activity, empties the
 * list and starts again from page 0.
 */
package net.lantavia.perfume.ui.account.wallet.walletHistory;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Calendar;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.points.WalletHistoryModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.account.wallet.walletHistory.adapters.PaymentHistoryAdapter;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.utilities.Utiles;

public class WalletFragment extends BaseFragment implements WalletContract.WalletView {

    private NavController navController;
    private View view;
    /**
     * Taken when the fragment is created and used only as the initial date of both pickers.
     */
    final Calendar calendar = Calendar.getInstance();
    private Button fromBtn, toBtn;
    private TextView balancevalueTxt;
    private TextView balanceAmount;
    private PaymentHistoryAdapter adapter;
    private WalletContract.WalletPresenter presenter;
    private String fromDate, toDate;
    /**
     * Zero-based page index sent with each request. Scrolling increments it, while filter and
     * clear reset it to 0.
     */
    private int page = 0;
    private LinearLayoutManager llm;
    private RecyclerView paymentList;
    /**
     * Set true by every request and cleared only when a non-empty page arrives. After a null or
     * empty page, scrolling therefore requests no further pages.
     */
    private boolean isLoading = false;
    private SpinKitView bar;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        navController= Navigation.findNavController(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Returning from the back stack reuses the same view and its loaded rows instead of
        // inflating and fetching again.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        paymentList = view.findViewById(R.id.historyList);
        fromBtn = view.findViewById(R.id.fromBtn);
        toBtn = view.findViewById(R.id.toBtn);

        balancevalueTxt = view.findViewById(R.id.balancevalue);
        balanceAmount = view.findViewById(R.id.balanceAmount);
        bar = view.findViewById(R.id._bar);

        presenter = new WalletPresenterImpl(new PrefManger(getContext()), this);
        // Picker months are zero-based, hence the +1: month 0, day 7 shows as "year-1-7", without
        // zero-padding. Choosing a start date clears the end date, so filter waits until a new end
        // date is chosen.
        DatePickerDialog dpd1 = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // Display Selected date in textbox
            fromBtn.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            toBtn.setText(null);
            filter();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Sets only the end date; filter reloads when a start date is also present.
        DatePickerDialog dpd2 = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // Display Selected date in textbox
            toBtn.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            filter();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        fromBtn.setOnClickListener(view -> dpd1.show());

        toBtn.setOnClickListener(view -> dpd2.show());

        llm = new LinearLayoutManager(getContext());

        paymentList.setLayoutManager(llm);
        adapter = new PaymentHistoryAdapter(getContext());
        paymentList.setAdapter(adapter);

        getHistory();

        paymentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Loads the next page when the last visible row is among the final two. With 20
                // items, index 18 > 17 triggers it. onScrolled fires many times, and isLoading
                // keeps those calls from requesting pages twice.
                if (!isLoading && llm.findLastVisibleItemPosition() > adapter.getItemCount() - 3) {
                    page++;
                    getHistory();
                }


            }
        });

        return view;
    }

    /**
     * Marks loading before the request so scroll events during it do not request more pages.
     */
    private void getHistory() {

        isLoading = true;

        presenter.getWalletHistory(page, fromDate, toDate);
    }

    /**
     * Copies both button texts into the fields. Only when both are non-empty does it empty the
     * adapter, reset the page and fetch again.
     */
    private void filter() {
        toDate = toBtn.getText().toString();
        fromDate = fromBtn.getText().toString();
        if (!toDate.isEmpty() && !fromDate.isEmpty()) {
            adapter.clearList();
            page = 0;
            getHistory();
        }

    }

    @Override
    public void setWalletHistory(WalletHistoryModel walletHistoryModel) {
        // Appends to what is already shown, so pages build up; filter and clear empty the adapter
        // before page 0 is fetched again.
        adapter.addWalletPoints(walletHistoryModel.getRewardPoints());

        balancevalueTxt.setText(walletHistoryModel.getRewardPointsBalance());
        balanceAmount.setText(walletHistoryModel.getRewardPointsAmount());
        // A null or empty page leaves isLoading true, which stops loading on scroll.
        if (walletHistoryModel.getRewardPoints() != null && !walletHistoryModel.getRewardPoints().isEmpty()) {
            isLoading=false;
        }
    }

    @Override
    public void chargeWallet(String url, String orderId) {
    }

    @Override
    public void showProgress() {
        bar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        bar.setVisibility(View.GONE);

    }

    @Override
    public void onError(String error) {

        // Null or empty messages show no toast.
        if (error != null && !error.isEmpty()) {
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any request code resets the filter and reloads the history.
        if (resultCode == Activity.RESULT_OK)
            clear();
    }


    private void clear() {
        page = 0;
        // Each assignment inside setText resets both the stored date and the button text.
        fromBtn.setText(fromDate = null);
        toBtn.setText(toDate = null);
        adapter.clearList();
        getHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("reward-points");
    }
}
