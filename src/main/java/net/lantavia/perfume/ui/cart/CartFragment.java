/*
 * Shows the user's cart and lets them change quantities, delete items and go to checkout.
 * onCreateView builds the list and wires the checkout button, and it shows a CartResponse passed
 * as "cart_data" straight away; onResume then asks CartPresenter for a fresh cart every time the
 * fragment resumes. Presenter results come back through the CartView callbacks, which switch
 * between showCartList (rows and totals) and hideCartList (empty state) and post the item count to
 * MainActivity.CART_COUNT. Row actions from the adapter arrive through mCallbacks and are sent to
 * the presenter or to product details. canCheck and getCart, set by those paths, decide what the
 * checkout button does.
 */
package net.lantavia.perfume.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.CartListIdRemovedModel;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.UpdateCart;
import net.lantavia.perfume.data.models.WishList.AddItemWishListRequest;
import net.lantavia.perfume.data.models.WishList.AddItemWishListResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.CheckoutActivity2;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

public class CartFragment extends BaseFragment implements CartContract.CartView ,CartAdapter.mCallbacks{
    /**
     * True only while a non-empty cart is on screen; when false the checkout button reads "shop
     * now" and just goes back.
     */
    boolean canCheck;
    CartPresenter cartPresenter;
    TextView cart_emptyTV;
    ImageView cart_emptyIV;
    TextView count_TV;
    RecyclerView cartRecyclerView;
    CartAdapter cartAdapter;
    TextView total_TV;
    Button checkout;
    SpinKitView progress;
    PrefManger prefManger;
    /**
     * Last non-empty cart shown; it is what checkout receives and what the warning-item check
     * reads.
     */
    CartResponse getCart;
    TextView oldSubTotal;
    /**
     * Created lazily on the first showProgress call and reused afterwards.
     */
    private RecyclerViewSkeletonScreen skeltoncart;
    private View view;
    /**
     * Lets setupCartData send the "Cart Viewed" event only for the first cart it receives in this
     * fragment instance.
     */
    private boolean firstCheck=true;
    /**
     * Built on the first delete request and reused for later ones.
     */
    private SweetAlertDialog sweetAlertDialog;
    private DecimalFormat df ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        view = inflater.inflate(R.layout.activity_cart, container, false);
        // US symbols keep the decimal separator a dot whatever the device locale; the pattern
        // keeps at most two fraction digits.
        df=new DecimalFormat("#.##",new DecimalFormatSymbols(Locale.US));


        prefManger = new PrefManger(getContext());
        LocaleHelper.setLocalization(prefManger.getAppLanguage(), getActivity());

        cartRecyclerView = view.findViewById(R.id.cart_RV);

        count_TV = view.findViewById(R.id.bag_TV);
        cart_emptyTV = view.findViewById(R.id.shoping_empty);
        cart_emptyIV = view.findViewById(R.id.bag_empty);
        total_TV = view.findViewById(R.id.total_TV);
        oldSubTotal =  view.findViewById(R.id.oldSubTotal);
        checkout = view.findViewById(R.id.Btn_checkout);
        progress = view.findViewById(R.id.progress_bar);

        // Starts as an empty response so getCart is not null if checkout is tapped before any data
        // arrives.
        getCart = new CartResponse();

        // The presenter and the adapter both report back to this fragment, as CartView and as
        // mCallbacks.
        cartPresenter = new CartPresenter(this);
        cartAdapter = new CartAdapter(getContext(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        cartRecyclerView.setLayoutManager(mLayoutManager);
        cartRecyclerView.setAdapter(cartAdapter);

        Bundle args = getArguments();

        if (args != null) {
            // A cart passed in by the caller is drawn at once; the onResume fetch replaces it when
            // its result comes back.
            CartResponse data = (CartResponse) args.getSerializable("cart_data");
            args.getInt("cart_amount");
            if (data != null) {
                setupCartData(data);
            }

        }

        checkout.setOnClickListener(v -> {
            // canCheck false means the empty state is shown, so the button acts as back navigation
            // instead of checkout.
            if (!canCheck) {
                getActivity().onBackPressed();
            } else {
                // A stored user id goes on toward checkout; with no user id the login screen opens
                // instead.
                if (prefManger.getUserID() != null && (prefManger.getIsGuest() || !prefManger.getIsGuest())) {
                    // Items flagged as warnings in the last cart block checkout until the user
                    // moves them, deletes them or cancels.
                    if(getCart!=null && getCart.getWarningCartItems()!=null && !getCart.getWarningCartItems().isEmpty()){
                        showWarningDialog(getCart.getWarningCartItems());
                    }else{
                        Intent intent = new Intent(getContext(), CheckoutActivity2.class);
                        intent.putExtra("cart_data", getCart);
                        startActivity(intent);
                    }

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

            }
        });
        return view;
    }

    /**
     * Shows a bottom-anchored chooser for the warning items. Both actions send an
     * AddItemWishListRequest with the user id and the warning item ids: one to the wishlist call,
     * one to the delete call. Their results come back through onAddItemWishSuccess or
     * onDeleteOutOfStockItems, which reload the cart.
     */
    private void showWarningDialog(List<String> warningCartItems) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View onlyView = inflater.inflate(R.layout.custom_item_chooser, null);
        TextView wishlist = onlyView.findViewById(R.id.wishlist);
        TextView delete = onlyView.findViewById(R.id.delete);
        TextView cancel = onlyView.findViewById(R.id.cancel);
        wishlist.setGravity(Gravity.CENTER);
        delete.setGravity(Gravity.CENTER);
        cancel.setGravity(Gravity.CENTER);
        builder.setView(onlyView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets only the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the cart behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
        wishlist.setOnClickListener(v -> {
            AddItemWishListRequest request=new AddItemWishListRequest();
            request.setUserId(prefManger.getUserID());
            request.setItemId(warningCartItems);
            // The dialog closes right after the request is sent; the outcome arrives later through
            // the view callbacks.
            cartPresenter.addItemToWishList(request);
            dialog.dismiss();
        });
        delete.setOnClickListener(v -> {
            AddItemWishListRequest request = new AddItemWishListRequest();
            request.setUserId(prefManger.getUserID());
            request.setItemId(warningCartItems);
            cartPresenter.deleteCartItems(request);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list matches the server each time the user comes back to
        // this screen.
        cartPresenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
    }
    @Override
    public void showProgress() {
        // The first load shows a skeleton of four frozen shimmer rows bound over the list; every
        // later request shows the spinner instead.
        if (skeltoncart == null) {
            skeltoncart = Skeleton.bind(cartRecyclerView)
                    .adapter(cartAdapter)
                    .count(4)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_cart_item)
                    .duration(800)
                    .show();
        } else {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {

        // Assumes showProgress has already run, because skeltoncart is only created there.
        skeltoncart.hide();
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateSuccess(CartListIdRemovedModel response, String quantity, int position) {
        // The network result can arrive after the fragment is detached, so the UI is only touched
        // while it is added.
        if (isAdded()) {
            if (prefManger.getUserID() != null) {
                // The new quantity is applied to the row locally; the header and totals come from
                // the server's response. The returned list feeds the "Cart Updated" event.
                List<CartItem> list = cartAdapter.updateQuantity(quantity, position);
                showCartList(response.getCartQuantityTotal(), response.getOrderTotal());
                viewCartWebEngage(list,response.getOrderTotal().getSubTotalValue()+"",response.getCartQuantityTotal()+"","Cart Updated");
            } else {
                // With no stored user id, the fragment falls back to the empty state.
                setupCartData(null);
            }
        }
    }

    @Override
    public void showError(String e) {
        Log.d("dkdkkddkddkdk",e);
        // The exact message "Cart Empty" is shown as the empty state rather than a toast. Unlike
        // hideCartList, this path does not post to CART_COUNT; the presenter's getCart error
        // branch posts 0 itself.
        if (e.equals("Cart Empty")) {
            canCheck = false;
            count_TV.setText(getString(R.string.bag_item)+ "0" + getString(R.string.symbol));
            cartRecyclerView.setVisibility(View.GONE);
            total_TV.setVisibility(View.GONE);
            oldSubTotal.setVisibility(View.GONE);
            cart_emptyIV.setVisibility(View.VISIBLE);
            cart_emptyTV.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            checkout.setVisibility(View.VISIBLE);
            checkout.setText(getString(R.string.shop_now));

        } else {
            Toast.makeText(getContext(), e, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void setupCartData(CartResponse response) {
        if (isAdded()) {
            // Only a response with at least one item replaces getCart. A null or empty response
            // switches to the empty state and leaves getCart as it was.
            if (response != null && response.getCartItems() != null && !response.getCartItems().isEmpty()) {
                this.getCart = response;
                cartAdapter.setList(response.getCartItems());
                showCartList(response.getTotalQuantity(), response.getOrderTotal());
            } else {
                hideCartList();
            }
        }
        // This check sits outside the isAdded guard, so the first call sends "Cart Viewed" with
        // the primary store total and total quantity whether or not the fragment is attached.
        if(firstCheck){
            firstCheck=false;
            viewCartWebEngage(response.getCartItems(),response.getPrimaryStoreTotalAmountValue()+"",response.getTotalQuantity()+"","Cart Viewed");
        }
    }

    /**
     * Empty state: the header shows a count of 0, and 0 is posted so observers of CART_COUNT also
     * see an empty cart.
     */
    private void hideCartList() {
        canCheck = false;
        count_TV.setText(getString(R.string.bag_item)+ "0" + getString(R.string.symbol));
        cartRecyclerView.setVisibility(View.GONE);
        total_TV.setVisibility(View.GONE);
        oldSubTotal.setVisibility(View.GONE);
        cart_emptyIV.setVisibility(View.VISIBLE);
        cart_emptyTV.setVisibility(View.VISIBLE);
        checkout.setText(getString(R.string.shop_now));
        checkout.setVisibility(View.VISIBLE);
        MainActivity.CART_COUNT.postValue(0);


    }

    /**
     * total is the item count used in the header and posted to CART_COUNT. When the discount value
     * is above zero, the pre-discount subtotal is shown struck through next to the discounted
     * total. For example, a discount of 5 with subtotal "100" and discounted subtotal "95" shows
     * 100 crossed out and a total of 95.
     */
    private void showCartList(int total, CartResponse.OrderTotalModel response) {
        canCheck = true;
        cartRecyclerView.setVisibility(View.VISIBLE);
        total_TV.setVisibility(View.VISIBLE);
        cart_emptyIV.setVisibility(View.GONE);
        cart_emptyTV.setVisibility(View.GONE);
        count_TV.setText(getString(R.string.bag_item) + total + getString(R.string.symbol));
        if(response.getSubTotalDiscountValue()>0){
            String s = response.getSubTotal();
            // OR-ing in the flag adds strikethrough while keeping the view's other paint flags.
            oldSubTotal.setPaintFlags(oldSubTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldSubTotal.setVisibility(View.VISIBLE);
            oldSubTotal.setText(s);
        }else{
            oldSubTotal.setVisibility(View.GONE);
        }
        total_TV.setText(getString(R.string.total_cost)+" " + response.getSubTotalWithDiscount());
        checkout.setVisibility(View.VISIBLE);
        checkout.setText(getString(R.string.checkout));
        MainActivity.CART_COUNT.postValue(total);
    }


    @Override
    public void onUpdateClicked(UpdateCart updateCart, int position) {
        // The position goes through the presenter unchanged and comes back in onUpdateSuccess to
        // pick the row.
        cartPresenter.updateCart(updateCart, position);

    }

    @Override
    public void onDeleteItemClicked(String userId, String cartId, int position) {

        if (sweetAlertDialog == null) {

            sweetAlertDialog = new SweetAlertDialog(getActivity());
            sweetAlertDialog.setTitleText(getString(R.string.delete));
            sweetAlertDialog.setContentText(getString(R.string.delete_cart_msg));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setConfirmButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.red_color));
            sweetAlertDialog.setCancelButton(R.string.cancel, dialogInterface -> dialogInterface.dismiss());
            sweetAlertDialog.setCancelButtonBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.black));
            // This later call is the one in effect, so a back press does not close the dialog;
            // only its buttons do.
            sweetAlertDialog.setCancelable(false);

        }
        // A repeated tap while the dialog is already open is ignored.
        if (!sweetAlertDialog.isShowing())
            if (isAdded()) {
                sweetAlertDialog.show();
                // The confirm handler is set again on every show so it uses this call's userId,
                // cartId and position, not those of the first delete.
                sweetAlertDialog.setConfirmButton(R.string.delete, dialog -> {
                    dialog.dismiss();
                    if (prefManger.getUserID() != null) {
                        cartPresenter.deleteItemCart(userId, cartId, position);
                    }

                });
            }

    }

    @Override
    public void DeletedSuccess(CartListIdRemovedModel cartList, int position) {
        if (isAdded() && prefManger.getUserID() != null) {
            // deleteItem returns how many rows remain; zero switches to the empty state, otherwise
            // the server's totals are shown.
            int size = cartAdapter.deleteItem(position);
            if (size == 0) {
                hideCartList();
            } else {
                showCartList(cartList.getCartQuantityTotal(), cartList.getOrderTotal());

            }
        }
        Toast.makeText(getContext(), getString(R.string.item_deleted), Toast.LENGTH_LONG).show();
        // The "Removed From Cart" event is sent only when the server returned adjust data for the
        // removed product.
        if(cartList.getAdjustDataModel()!=null){
            Constants.setWebEngageForProduct(cartList.getAdjustDataModel(),"Removed From Cart");
        }
    }

    /**
     * Builds an event with the order amount, product count and per-product details, then sends it
     * under the given event name through Utiles.setTrack. A null item list sends nothing.
     */
    private void viewCartWebEngage(List<CartItem> items,String value,String total,String event) {

        if(items==null){
            return;
        }
        if(items==null)
        {
            items=new ArrayList<>();
        }

        Map<String, Object> eventData = new HashMap<>();
        eventData.put("Order Amount",value);
        eventData.put("No Of Products", total);
        eventData.put("Product Details", Constants.getProductDetailsForWebEngage(items));

        Utiles.setTrack(event, eventData);

    }

    @Override
    public void onProductClicked(String productId) {
        // The product id reaches ProductDetailsActivity as the "product_id" extra.
        Intent intent=new Intent(getContext(),ProductDetailsActivity.class);
        intent.putExtra("product_id",productId);
        startActivity(intent);
    }

    @Override
    public void onAddItemWishSuccess(AddItemWishListResponse response) {
        if(isAdded()){
            Toast.makeText(getContext(), getString(R.string.added_toWish), Toast.LENGTH_LONG).show();

            // The toast appears whatever the response says, but the cart is reloaded only on
            // success, which removes the moved items from the list.
            if (response.getSuccess())
                cartPresenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
        }
    }

    @Override
    public void onDeleteOutOfStockItems(AddItemWishListResponse response) {
        if(isAdded()){
            Toast.makeText(getContext(), getString(R.string.item_deleted), Toast.LENGTH_LONG).show();

            // As with the wishlist path, the cart is reloaded only when the server reports
            // success.
            if (response.getSuccess())
                cartPresenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes results that arrive after the view is gone get
        // dropped; onCreateView creates a new presenter next time.
        if (cartPresenter != null)
            cartPresenter.destroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Records the "cart" screen name on every start.
        Utiles.setScreenNavigation("cart");
    }
}
