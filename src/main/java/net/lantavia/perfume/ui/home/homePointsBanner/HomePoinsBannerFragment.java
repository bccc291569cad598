/*
 * Shows the user's reward points balance and its money amount on a card on the home screen. The
 * fragment builds its layout and presenter once, then asks the presenter for points in every
 * onStart. The presenter answers through setPoints, which makes the card visible and fills in both
 * values. The button goes to the wallet screen through the activity's navigation controller.
 */
package net.lantavia.perfume.ui.home.homePointsBanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;

public class HomePoinsBannerFragment extends BaseFragment implements HomePointsBannerContract.HomePointsBannerView {

    private View view;
    private TextView balancevalue, balanceAmount;
    private Button viewPointsBtn;
    private HomePointsBannerContract.HomePointsBannerPresenter presenter;
    private CardView parent;
    private NavController navController;

    public HomePoinsBannerFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity must host a NavHostFragment under fragment_container; otherwise this cast
        // or the next call fails. The controller is only used later, when the button is tapped.
        NavHostFragment navHostFragment = (NavHostFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        navController = navHostFragment.getNavController();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_poins_banner, container, false);
            balancevalue = view.findViewById(R.id.balancevalue);
            balanceAmount = view.findViewById(R.id.balanceAmount);
            viewPointsBtn = view.findViewById(R.id.viewPointsBtn);
            parent = view.findViewById(R.id.parent);

            // The presenter gets this fragment as its view and a PrefManger for reading the stored
            // user, language and currency.
            presenter = new HomePointsBannerPresenterImpl(this, new PrefManger(getContext()));

            viewPointsBtn.setOnClickListener(view ->

                    {
                        navController.navigate(R.id.navigate_to_wallet);

                    }
            );


        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the balance is fetched again each time the fragment becomes
        // visible. The presenter is already set because onCreateView comes before onStart.
        presenter.getPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A points answer that comes after this no longer reaches the card.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void setPoints(String points, String amount) {
        // The card is only made visible here, once a result has arrived.
        parent.setVisibility(View.VISIBLE);
        balanceAmount.setText(amount);
        balancevalue.setText(points);
    }
}
