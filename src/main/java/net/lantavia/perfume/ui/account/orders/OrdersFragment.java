/*
 * Shows the stored customer's orders and opens a details screen for a tapped one. onCreateView
 * starts with an empty adapter and asks OrderPresenter for the orders using the stored user and
 * language ids. The presenter calls showProgress, which lays a shimmering skeleton over the list,
 * then hideProgress, and then either setupOrders, which shows the list or an empty-state image and
 * text, or showError. A tapped row starts OrderDetailsActivity for a result, and a cancelled
 * result triggers a fresh load.
 */
package net.lantavia.perfume.ui.account.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Orders.OrderResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;
import net.lantavia.perfume.utilities.Utiles;

public class OrdersFragment extends BaseFragment implements OrdersContract.OrdersView,OrdersAdapter.mListener {
    private RecyclerView orderRecyclerView;
    private OrdersAdapter ordersAdapter;
    private OrderPresenter orderPresenter;
    private PrefManger prefManger;
    private TextView no_data_TV;
    private ImageView no_data_IV;
    private SpinKitView progress;
    /**
     * Set by showProgress; hideProgress calls hide on it, so it depends on showProgress having run
     * first, which the presenter's call order provides.
     */
    private SkeletonScreen skelton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_orders,container,false);

        no_data_IV = view.findViewById(R.id.no_data);
        no_data_TV = view.findViewById(R.id.no_data_text);
        orderRecyclerView = view.findViewById(R.id.RV_orders);
        progress=view.findViewById(R.id._bar);


        if(getActivity()!=null)
        {
            getActivity().setTitle("My Orders");
        }

        // The list is visible and the empty state hidden until a reply says otherwise.
        no_data_TV.setVisibility(View.GONE);
        no_data_IV.setVisibility(View.GONE);
        orderRecyclerView.setVisibility(View.VISIBLE);

        // An empty list lets the adapter report zero rows before any data arrives.
        ordersAdapter = new OrdersAdapter(getActivity(),new ArrayList<>(),this);
        orderRecyclerView.setAdapter(ordersAdapter);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        prefManger = new PrefManger(getActivity());
        orderPresenter = new OrderPresenter(this);
        getOrders();


        return view;
    }

    private void getOrders() {
        // Without a stored user id or language id no request is made, so the list stays empty and
        // the empty-state views stay hidden.
        if(prefManger.getUserID()!=null&&prefManger.getLang_id()!=null)
            orderPresenter.getOrders(prefManger.getUserID(),prefManger.getLang_id());

    }

    @Override
    public void setupOrders(OrderResponse orderResponse) {
        // Guards against a reply that arrives after the fragment has left its activity.
        if(isAdded())
        {
            // A null list and an empty list both count as no orders.
            if (orderResponse.getOrders() == null || orderResponse.getOrders().isEmpty()) {
                no_data_TV.setVisibility(View.VISIBLE);
                no_data_IV.setVisibility(View.VISIBLE);
                orderRecyclerView.setVisibility(View.GONE);
            } else {
                no_data_TV.setVisibility(View.GONE);
                no_data_IV.setVisibility(View.GONE);
                orderRecyclerView.setVisibility(View.VISIBLE);
                if(getActivity()!=null)
                    ordersAdapter.setList(orderResponse.getOrders());
            }
        }
    }

    @Override
    public void showProgress() {
        // Replaces the recycler's content with four shimmering placeholder rows from
        // skelton_order_item; ordersAdapter is passed so that hide can put the real rows back.
        // Each call builds a new skeleton and overwrites skelton.
        skelton = Skeleton.bind(orderRecyclerView)
                .adapter(ordersAdapter)
                .count(4)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_order_item)
                .duration(800)
                .show();

    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        skelton.hide();

    }

    @Override
    public void showError(String error) {


    }

    @Override
    public void onOrderClicked(String orderID) {
        // The order number from the adapter travels under the key orderID, and request code 1 is
        // the code onActivityResult checks for.
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("orderID",orderID);
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_CANCELED includes the back press, so orders are reloaded whenever the
        // details screen closes that way.
        if(requestCode==1&&resultCode==Activity.RESULT_CANCELED)
        {
            getOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the presenter's view, so replies after this point are dropped instead of touching
        // released views.
        if(orderPresenter!=null)
            orderPresenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("orders");
    }
}
