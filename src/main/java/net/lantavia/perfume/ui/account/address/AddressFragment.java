/*
 * Lists the user's saved addresses and lets the user add, edit or delete one, or in select mode
 * pick one to hand back to the calling activity. Each action goes from a row click through
 * AddressPresenter to the server, and the presenter calls back into setupAddress, onDeleteSuccess
 * or onSelectAddress. The list is fetched when the view is created and again in onResume, with the
 * user id and language id from PrefManger, and only when both are present. Select mode comes from
 * the isSelectAddress argument; without it, tapping a row opens the edit screen.
 */
package net.lantavia.perfume.ui.account.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.SelectAddress.SelectAddress;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.add_address.AddNewAddressActivity;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.utilities.Utiles;

public class AddressFragment extends BaseFragment implements AddressContract.AddressView, AddressAdapter.mListener {

    private RecyclerView addressRecyclerView;
    private AddressAdapter addressAdapter;
    private ImageView no_data_IV;
    private TextView no_data_TV;
    private Button add_address;
    private SpinKitView progress;
    private AddressPresenter addressPresenter;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Off by default and set from the isSelectAddress argument in onCreateView; it decides whether
     * a row tap picks the address or edits it.
     */
    private boolean isSelectAddress = false;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private RecyclerViewSkeletonScreen skelton;

    private PrefManger prefManger;

    /**
     * Holds the address being picked between the select request and its reply, since
     * onSelectAddress receives only the SelectAddress result. It starts as an empty GetAddress.
     */
    GetAddress getAddress;

    public AddressFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment returns to the foreground, so an address added
        // or edited in AddNewAddressActivity shows once that screen closes.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            addressPresenter.getAddress(prefManger.getUserID(), prefManger.getLang_id());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        if (getArguments() != null) {
            isSelectAddress = getArguments().getBoolean("isSelectAddress", false);
        }
        addressRecyclerView = view.findViewById(R.id.address_recycler);
        no_data_IV = view.findViewById(R.id.no_data);
        no_data_TV = view.findViewById(R.id.no_data_text);
        add_address = view.findViewById(R.id.Btn_add_address);
        getAddress = new GetAddress();
        if (getActivity() != null)
            prefManger = new PrefManger(getActivity());

        addressRecyclerView.setVisibility(View.VISIBLE);
        // The adapter reports clicks back to this fragment, which acts as its mListener.
        addressAdapter = new AddressAdapter(getActivity(), this);
        addressRecyclerView.setAdapter(addressAdapter);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must exist before the first fetch, because getAddress calls back into this
        // fragment's progress and result methods.
        addressPresenter = new AddressPresenter(this);
        progress = view.findViewById(R.id._bar);
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            addressPresenter.getAddress(prefManger.getUserID(), prefManger.getLang_id());
        // Opens the add screen with no address extra, unlike editing, which passes the address.
        add_address.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), AddNewAddressActivity.class));
        });
        return view;
    }

    @Override
    public void showProgress() {
        // The first load binds four shimmering placeholder rows over the recycler instead of
        // showing the spinner. Once the skeleton exists, later loads show the SpinKit spinner.
        if (skelton == null) {
            skelton = Skeleton.bind(addressRecyclerView)
                    .adapter(addressAdapter)
                    .count(4)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_address_item)
                    .duration(800)
                    .show();
        } else {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // Hides both the spinner and the skeleton, since either one may be showing.
        progress.setVisibility(View.GONE);
        skelton.hide();
    }

    @Override
    public void setupAddress(AddressResponse response) {
        // A result can arrive after the fragment is detached, so views are touched only while it
        // is added. A null or empty list shows the no-data image and text and hides the recycler,
        // and the adapter keeps the list it held before.
        if (isAdded()) {
            if (response.getAddresses() != null && !response.getAddresses().isEmpty()) {
                no_data_TV.setVisibility(View.GONE);
                no_data_IV.setVisibility(View.GONE);
                if (getActivity() != null)
                    addressAdapter.setList(response.getAddresses());
                addressRecyclerView.setVisibility(View.VISIBLE);
            } else {
                no_data_TV.setVisibility(View.VISIBLE);
                no_data_IV.setVisibility(View.VISIBLE);
                addressRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDeleteSuccess(SuccessResponse message) {
        // The toast and the reload happen only while the fragment is added.
        if (isAdded()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.address_deleted), Toast.LENGTH_SHORT).show();
            }
            //Fetch latest address
            addressPresenter.getAddress(prefManger.getUserID(), prefManger.getLang_id());
            addressAdapter.notifyDataSetChanged();

        }
        // Tells the caller that the address set changed even if the fragment is no longer added,
        // while it still has its activity.
        if (getActivity() != null)
            getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDeleteAddressClicked(String id) {
        // The dialog is built once and reused; later taps only show it again.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
            sweetAlertDialog.setTitleText(getString(R.string.delete));
            sweetAlertDialog.setContentText(getString(R.string.delete_address_msg));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setConfirmButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.red_color));
            sweetAlertDialog.setCancelButton(R.string.cancel, SweetAlertDialog::dismiss);
            sweetAlertDialog.setCancelButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.black));
            sweetAlertDialog.setCancelable(false);
        }
        // The dialog opens only if it is not already showing and the fragment is still added, so
        // quick repeated taps do not stack it.
        if (!sweetAlertDialog.isShowing() && isAdded()) {
            sweetAlertDialog.show();
            // The confirm action is set on every open, so it deletes the id of the row tapped this
            // time and not the id from when the dialog was built. The delete is sent only when a
            // user id is stored.
            sweetAlertDialog.setConfirmButton(R.string.delete, sweetAlertDialog1 -> {
                sweetAlertDialog1.dismiss();
                if (prefManger.getUserID() != null)
                    addressPresenter.deleteAddress(id, prefManger.getUserID());
            });
        }
    }

    @Override
    public void onEditAddressClicked(GetAddress getAddress) {
        Intent intent = new Intent(getActivity(), AddNewAddressActivity.class);
        // Sends the whole address to AddNewAddressActivity under the "address" extra. A row tap
        // outside select mode also ends up here.
        intent.putExtra("address", getAddress);
        startActivity(intent);
    }

    @Override
    public void onSelectAddressClicked(GetAddress getAddress) {
        Log.d("mdmdmdmdmdmmdmdm","here1");
        // In select mode the tapped address is stored before the request, so the reply can return
        // it; otherwise the tap acts like edit.
        if (isSelectAddress) {
            this.getAddress = getAddress;
            addressPresenter.selectAddress(getAddress.getId(), prefManger.getUserID(), prefManger.getLang_id());
        } else {
            onEditAddressClicked(getAddress);
        }
    }

    @Override
    public void onSelectAddress(SelectAddress selectAddress) {
        Log.d("mdmdmdmdmdmmdmdm","here2");
        // Puts the stored address under "AddressModel" with RESULT_OK and finishes, so an activity
        // that started this screen for a result receives the chosen address.
        if (isAdded() && isSelectAddress) {
            Intent intent = new Intent();
            intent.putExtra("AddressModel", getAddress);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records "addresses" as the current screen with Utiles on each start.
        Utiles.setScreenNavigation("addresses");
    }
}
