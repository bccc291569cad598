/*
 * A fragment that shows the signed-in user's wishlist and lets them delete entries or open a
 * product. The presenter fetches the list for the stored user, language and currency, wrapping
 * each request in showProgress and hideProgress, and then calls onGetWishlist or onError. Deleting
 * goes through a confirmation dialog, then the presenter's delete call, then onDeleteWishlistItem,
 * which requests the list again. Both an empty result and the server message "Wishlist Empty"
 * switch to the empty state with a button that returns to the previous screen.
 */
package net.lantavia.perfume.ui.wishlist;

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

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.Utiles;

public class WishlistActivity extends BaseFragment implements WishlistContract.WishlistView, WishListProductsAdapter.mListener {
    RecyclerView wishlist_RV;
    TextView no_fav_txt;
    ImageView no_fav_img;
    Button shopping_btn;

    WishlistPresenter presenter;

    private WishListProductsAdapter adapter;
    PrefManger prefManger;
    private View view;
    private RecyclerViewSkeletonScreen skelton;
    private SweetAlertDialog sweetAlertDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The built view is kept, so later calls return it without inflating again or starting
        // another fetch.
        if (view != null) return view;
        view = inflater.inflate(R.layout.activity_wishlist, container, false);
        wishlist_RV = view.findViewById(R.id.wishlist_RV);
        no_fav_img = view.findViewById(R.id.bag_empty);
        no_fav_txt = view.findViewById(R.id.shoping_empty);
        shopping_btn = view.findViewById(R.id.Btn_shopping_now);

        prefManger = new PrefManger(getActivity());

        presenter = new WishlistPresenter(this);
        adapter = new WishListProductsAdapter(getActivity(), this);

        wishlist_RV.setLayoutManager(new LinearLayoutManager(getActivity()));
        wishlist_RV.setAdapter(adapter);
        // Without a stored user id and language id no request is made, and passing null shows the
        // empty state straight away.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            presenter.getWishlist(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
        else onGetWishlist(null);
        shopping_btn.setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }

    @Override
    public void showProgress() {
        // Only the first call builds and shows the skeleton of four shimmering placeholder rows;
        // later calls find skelton already set and do nothing.
        if (skelton == null) {
            skelton = Skeleton.bind(wishlist_RV)
                    .adapter(adapter)
                    .count(4)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_product_row)
                    .duration(800)
                    .show();
        }
    }

    @Override
    public void hideProgress() {
        // skelton stays null until showProgress has run; the presenter always calls showProgress
        // before it calls this.
        skelton.hide();
    }


    @Override
    public void onGetWishlist(WishlistResponse response) {
        // A null response, a null item list and an empty item list all lead to the same empty
        // state.
        if (response == null || response.getWishlistItems() == null || response.getWishlistItems().isEmpty()) {
            wishlist_RV.setVisibility(View.GONE);
            no_fav_txt.setVisibility(View.VISIBLE);
            no_fav_img.setVisibility(View.VISIBLE);
            shopping_btn.setVisibility(View.VISIBLE);
        }
        else {
            wishlist_RV.setVisibility(View.VISIBLE);
            no_fav_txt.setVisibility(View.GONE);
            no_fav_img.setVisibility(View.GONE);
            shopping_btn.setVisibility(View.GONE);
            adapter.setList(response.getWishlistItems());
        }
    }

    @Override
    public void onError(String message) {
        Log.d("dkdkkddkddkdk", message);

        // Only this exact message shows the empty state; any other message is shown as a toast.
        if(message.equals("Wishlist Empty")) {
            wishlist_RV.setVisibility(View.GONE);

            no_fav_txt.setVisibility(View.VISIBLE);
            no_fav_img.setVisibility(View.VISIBLE);
            shopping_btn.setVisibility(View.VISIBLE);
        }
        else{
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT). show();
        }

    }

    @Override
    public void onDeleteWishlistItem(WishListIdRemovedModel wishListIdRemovedModel) {
        // After a delete the list is fetched again, so the removed row disappears only once that
        // fetch returns.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            presenter.getWishlist(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
        Toast.makeText(getActivity(), getString(R.string.deleted_wishlist), Toast.LENGTH_LONG).show();
        // Only the first entry of the returned list is sent to the product tracking event.
        if (wishListIdRemovedModel.getAdjustDataModel() != null && !wishListIdRemovedModel.getAdjustDataModel().isEmpty())
            Constants.setWebEngageForProduct(wishListIdRemovedModel.getAdjustDataModel().get(0), "Removed From Wishlist");
    }

    @Override
    public void onDeleteClicked(String id) {
        // The dialog is built once and reused; the later setCancelable(false) replaces the earlier
        // true, so it cannot be dismissed by cancelling.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());

            sweetAlertDialog.setTitleText(getString(R.string.delete));
            sweetAlertDialog.setContentText(getString(R.string.delete_wish_msg));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setConfirmButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.red_color));
            sweetAlertDialog.setCancelButton(R.string.cancel, dialog -> dialog.dismiss());
            sweetAlertDialog.setCancelButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.black));
            sweetAlertDialog.setCancelable(false);
        }
        // Nothing happens while the dialog is already open or the fragment is detached, since the
        // dialog needs the fragment's activity.
        if (!sweetAlertDialog.isShowing() && isAdded()) {
            sweetAlertDialog.show();
            // The confirm listener is set on every show, so the reused dialog deletes the id of
            // the row just tapped and not the one from an earlier tap.
            sweetAlertDialog.setConfirmButton(R.string.delete, dialog -> {
                dialog.dismiss();
                if (prefManger.getUserID() != null)
                    presenter.deleteWishlistItem(prefManger.getUserID(), id);
            });
        }
    }

    @Override
    public void onProductClicked(String productId) {
        Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
        // The product id goes to the details screen under the "product_id" extra.
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the view makes responses that arrive after the view is destroyed skip their
        // callbacks.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("wishlist");
    }
}
