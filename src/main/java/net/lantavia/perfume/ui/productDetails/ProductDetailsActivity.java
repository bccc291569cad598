/*
 * Shows one product, fetched by the id in the launching intent, and lets the user pick attribute
 * values, change the quantity, add the product to the cart or wishlist, ask for a back-in-stock
 * notice, share its link and upload a file for an attribute. onCreate binds the views and asks the
 * presenter for the product, and also for the wishlist when a user id is stored; the presenter
 * answers through the view callbacks such as setupProductData, onGetWishlist, setupCartData and
 * onGetPrice. setupProductData builds the attribute controls at runtime into the root layout, and
 * every control reports a pick through selectedAttrbuit, which keys it by attribute id in
 * productAttributeMap and asks for a new price. The cart and wishlist buttons copy that map into
 * productAttributeList before sending the shared AddToCart request. The cart badge follows
 * MainActivity.CART_COUNT, which this screen both observes and posts to.
 */
package net.lantavia.perfume.ui.productDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.facebook.appevents.AppEventsLogger;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator2;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.CartProductAttribute;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.GetAttributePriceRequest;
import net.lantavia.perfume.data.models.GetAttributePriceResponse;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.ProductDetails.Fonts;
import net.lantavia.perfume.data.models.ProductDetails.PictureModel;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.data.models.ProductDetails.ProductDetails;
import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.data.models.adjust.AdjustDataModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.cart.CartActivity;
import net.lantavia.perfume.ui.home.adapters.BestProductsAdapter;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.productDetails.adapters.ColorsAdapter;
import net.lantavia.perfume.ui.productDetails.adapters.ImagesAdapter;
import net.lantavia.perfume.ui.productDetails.adapters.ProductsDetailsAdapter;
import net.lantavia.perfume.ui.productDetails.adapters.SpinnerAdapter;
import net.lantavia.perfume.ui.productDetails.views.CustomCheckBox;
import net.lantavia.perfume.ui.productDetails.views.CustomEditText;
import net.lantavia.perfume.ui.productDetails.views.CustomHRecyclerView;
import net.lantavia.perfume.ui.productDetails.views.CustomRadioGroup;
import net.lantavia.perfume.ui.productDetails.views.CustomTextView;
import net.lantavia.perfume.ui.productDetails.views.CustomView;
import net.lantavia.perfume.ui.productDetails.views.DatePickerView;
import net.lantavia.perfume.ui.productDetails.views.DropdownList;
import net.lantavia.perfume.ui.productDetails.views.UploadFiles;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.FilesRealPath;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the click listener for related products and as the
 * ColorsActions listener; both ColorsAdapter and ImagesAdapter are given this activity, so
 * square-style attributes also report picks through selectedAttrbuit.
 */
public class ProductDetailsActivity extends BaseActivity implements ProductDetailsContract.ProductDetailsView, ProductsAdapter.mListener, ColorsAdapter.ColorsActions {


    private AppEventsLogger logger;
    private ProductDetailsPresenter presenter;
    PrefManger prefManger;
    private List<String> mSliderList;
    /**
     * Only ever set to true, in setupVP, when the product has a video URL; it tells the images
     * adapter that the first slider item is a video.
     */
    private boolean isVideo ;
    private ProductsDetailsAdapter imagesAdapter;
    private RecyclerView mRecyclerView,mRelatedRV;
    private CircleIndicator2 indicator;
    private Intent intent;
    /**
     * Wishlist button state: true once the product is known to be in the wishlist, either after
     * onAddtoWish or when onGetWishlist finds it.
     */
    private boolean add_click;
    private boolean f_click;
    private boolean s_click;
    /**
     * True after a delete has been sent and before the next add; it stops a second tap from
     * sending the same delete again.
     */
    private boolean remove_click;
    private BestProductsAdapter productsAdapter;
    /**
     * product_id comes from the "product_id" extra; whishlist_id is filled only by onGetWishlist
     * and is needed to delete the wishlist entry.
     */
    String product_id,whishlist_id;
    private TextView product_name,product_price,product_price_sale,description,may_like,product_status,sku_TV ,text_note,
            badge,notifyTxt , cartPriceTxt,discount_badge,saleTxt,cartQuantityTxt;
    private CircleImageView product_img;
    private Button addToCart,notifyME;
    private ImageView increaseBtn,decreaseBtn,share,cartBtn;
    private ImageView backBtn;
    private FloatingActionButton addtoWish,bagBtn;
    private LinearLayout linearLayout,skeltonLayout;
    private SpinKitView progress;
    private ViewSkeletonScreen skelton_details, cartSkelton;
    private RecyclerViewSkeletonScreen skelton_images, skelton_product;
    ProductDetails mProductDetails;
    private Menu menu;
    /**
     * Replaced with a new instance on every selectedAttrbuit call; the add buttons only check that
     * it is not null before sending.
     */
    CartProductAttribute cartProductAttribute;
    private boolean cartUpdated;
    String attValue ;
    CartProductAttribute cartAttributeEditText;
    /**
     * Rebuilt from productAttributeMap before each cart, wishlist or price request, so it holds a
     * snapshot of the current picks.
     */
    List<CartProductAttribute> productAttributeList = new ArrayList<>();
    /**
     * The source of truth for the picks: one entry per attribute id, so picking again for the same
     * attribute replaces the earlier value.
     */
    Map<String, CartProductAttribute> productAttributeMap = new HashMap<>();
    /**
     * Id of the font chosen in the fonts spinner; it is copied into cart_add whenever the
     * selection changes.
     */
    String font_id = "";
    private boolean isPrinting;
    /**
     * Starts true so the first onResume loads the cart; it is set true again before leaving for
     * the cart, login or another product, so that coming back refreshes the badge, and onResume
     * clears it.
     */
    private boolean getCartInfo=true;
    /**
     * One request object is shared by the cart and wishlist buttons; the product id is set once in
     * onCreate, the font id by the spinner, and customer, quantity and attributes right before
     * each send.
     */
    private AddToCart cart_add;
    private DecimalFormat df;
    /**
     * Total quantity shown on the cart badge; it is seeded from PrefManger, then updated by the
     * CART_COUNT observer and by setupCartData.
     */
    private int c_amount;
    private boolean isDetach=false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private CountDownTimer timer;
    private Double extra_price;
    /**
     * Starts at 1; setNewQuantity never lets it drop below 1.
     */
    private int quantity = 1;
    /**
     * Holds the most recently built FileUpload control; the file-picker result and the upload
     * callbacks all act on this one control.
     */
    private UploadFiles uploadFiles;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. On
     * RESULT_OK the chosen Uri is turned into a file path, the last path segment is shown as the
     * file name and the presenter uploads the file for the control's attribute.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // There are no request codes
            Intent data = result.getData();
            Uri selectedFileUri = data.getData();
            // A null path means the Uri could not be resolved to a file, so only a retry message
            // is shown and nothing is uploaded.
            String filePath = FilesRealPath.getPathFromURI(ProductDetailsActivity.this, selectedFileUri);
           if (filePath != null){
                // Example: "/storage/emulated/0/Download/card.png" splits on "/" and the last
                // piece, "card.png", becomes the name shown to the user.
                String[] fileSplit = filePath.split("/");
                String fileName = fileSplit[fileSplit.length - 1];
                uploadFiles.setFileName(fileName);
                // The visibility pair goes (VISIBLE, GONE) while the upload runs, (GONE, VISIBLE)
                // in uploadFile on success and (GONE, GONE) in onUploadError.
                uploadFiles.setViewVisibility(View.VISIBLE,View.GONE);
                presenter.uploadFile(filePath,product_id,uploadFiles.getProductAttrId());
            }else {
                Toast.makeText(this, R.string.tryAgain, Toast.LENGTH_LONG).show();
            }
        }
    });

    /**
     * Runs before onCreate, so PrefManger is built here from the raw context to read the saved
     * language, and the wrapped context makes resources resolve in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase,prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, and the US
        // symbols force a dot separator in every locale; for example 37.50 formats as "37.5" and
        // 20.0 as "20".
        df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        logger = AppEventsLogger.newLogger(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mRecyclerView = findViewById(R.id.viewpager);
        indicator = (CircleIndicator2) findViewById(R.id.home_fragment_tab_indicator);
        mRelatedRV = findViewById(R.id.related_RV);
        linearLayout = findViewById(R.id.root);
        skeltonLayout = findViewById(R.id.skeltonLayout);
        product_img = findViewById(R.id.product_image);
        product_price = findViewById(R.id.product_price);
        product_price_sale = findViewById(R.id.product_price_sale);
        product_name = findViewById(R.id.product_name);
        addtoWish = findViewById(R.id.addtoWish);
        bagBtn = findViewById(R.id.bagBtn);
        increaseBtn = findViewById(R.id.increaseBtn);
        decreaseBtn = findViewById(R.id.decreaseBtn);
        cartPriceTxt = findViewById(R.id.cartPriceTxt);
        cartQuantityTxt = findViewById(R.id.cartQuantityTxt);
        notifyME = findViewById(R.id.Btn_notifyME);
        product_status = findViewById(R.id.TV_product_status);
        sku_TV = findViewById(R.id.product_sku);
        addToCart = findViewById(R.id.Btn_addToBag);
        share =  findViewById(R.id.share);
        backBtn = findViewById(R.id.backBtn);
        cartBtn = findViewById(R.id.cart_item);
        notifyTxt = findViewById(R.id.hotlist_hot);
        badge = findViewById(R.id.TV_badge);
        discount_badge = findViewById(R.id.TV_discount_badge);
        saleTxt = findViewById(R.id.saleTxt);
        description = findViewById(R.id.description_TV);
        may_like = findViewById(R.id.TV_may_like);
        text_note = findViewById(R.id.text_note);
        progress = findViewById(R.id.progress_bar);

        cart_add = new AddToCart();
        cartProductAttribute = new CartProductAttribute();
        cartAttributeEditText = new CartProductAttribute();
        productAttributeList = new ArrayList<>();
        prefManger = new PrefManger(ProductDetailsActivity.this);
        presenter = new ProductDetailsPresenter(this);

        // The stored amount is a string and is parsed to seed the badge count before any cart data
        // arrives.
        if (prefManger.getAmount() != null)
            c_amount = Integer.parseInt(prefManger.getAmount());

        invalidateOptionsMenu();
        cartProductAttribute = new CartProductAttribute();
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        cartBtn.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
        // The observer is bound to this activity's lifecycle, so a count posted from any screen
        // updates this badge while the screen is active.
        MainActivity.CART_COUNT.observe(this,integer -> {
            c_amount = integer;
            setNotificationTxt();

        });
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // Swaps the header between expanded and collapsed looks as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first callback, and reused
                // afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                Log.d("vnnvnnvnvnvn", scrollRange+verticalOffset + "");
                // scrollRange plus the negative offset is the distance left before full collapse;
                // with a range of 600 and an offset of -520 it is 80, which is at most 90, so the
                // thumbnail shows and the cart icon turns white.
                if (scrollRange + verticalOffset <= 90) {
                    isShow = true;
                    product_img.setVisibility(View.VISIBLE);
                    Drawable drawable = backBtn.getResources().getDrawable(R.drawable.ic_back_no_cr);
                    cartBtn.setColorFilter(getResources().getColor(R.color.white));
                } else if (isShow) {
                    isShow = false;
                    product_img.setVisibility(View.GONE);

                    Drawable drawable = backBtn.getResources().getDrawable(R.drawable.ic_back);
                    cartBtn.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));

                }
            }
        });


        mProductDetails = new ProductDetails();
        // Tapping a slider item opens GalleryActivity with the whole list and the tapped position.
        imagesAdapter = new ProductsDetailsAdapter(this, new ArrayList<>(),isVideo, (position, list) -> {
            Intent intent = new Intent(ProductDetailsActivity.this, GalleryActivity.class);
            intent.putExtra("images", (Serializable) list);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        mRecyclerView.setAdapter(imagesAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        productsAdapter = new BestProductsAdapter(this, new ArrayList<>(), this);
        mRelatedRV.setAdapter(productsAdapter);
        mRelatedRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Bundle extras = getIntent().getExtras();
        // The product request is sent only when a "product_id" extra exists and a language id is
        // stored; otherwise the screen stays unfilled.
        if (extras != null) {
            product_id = extras.getString("product_id");

            if(product_id!=null){
            if (prefManger.getLang_id() != null){
                // The product id goes into cart_add only once, here; the other fields are filled
                // per request.
                cart_add.setProductId(product_id);
                ApiTask();
            }

            }
        }

        product_img.setOnClickListener(v -> {
            appBarLayout.setExpanded(true);
        });

        backBtn.setOnClickListener(v -> onBackPressed());


        bagBtn.setOnClickListener(v -> {
            // Flags the cart for reload so the badge is fresh when the user returns from the cart
            // screen.
            getCartInfo = true;
            startActivity(new Intent(ProductDetailsActivity.this, CartActivity.class));
        });

        addToCart.setOnClickListener(v -> {
            // The picks are copied from the map first, so the request carries the latest choices.
            setAttributeList();

            if (prefManger.getUserID() != null){
                cart_add.setCustomerId(prefManger.getUserID());
                // The quantity is sent as a string, taken from the +/- counter.
                cart_add.setQuantity(quantity+"");

                if (mProductDetails != null)
                cart_add.setmName(mProductDetails.getName());
                if (cartProductAttribute != null) {
                    Log.d("test_size", String.valueOf(productAttributeList.size()));
                    cart_add.setCartProductAttributes(productAttributeList);
                  presenter.addToCart(cart_add);
            }
            }else {
                // Without a stored user id, the user is sent to log in instead of adding to the
                // cart.
                intentToLogin();
            }});

        // Toggles the wishlist entry: when add_click is false it adds the product with quantity
        // "1"; otherwise, unless a delete is already pending, it deletes the entry.
        addtoWish.setOnClickListener(v -> {
            if (prefManger.getUserID() != null){
                if (!add_click) {
                    setAttributeList();
                    cart_add.setCustomerId(prefManger.getUserID());
                    cart_add.setQuantity("1");

                    if (cartProductAttribute != null) {
                        Log.d("test_size", String.valueOf(productAttributeList.size()));
                        cart_add.setCartProductAttributes(productAttributeList);
                        presenter.addtoWishlist(cart_add);

                    }
                }

                else if (!remove_click){
                    // The outline icon is set at once, before the delete reply, and the flags flip
                    // so the next tap adds the product again.
                    addtoWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_wishlist));
                    // If whishlist_id is still null (the wishlist reply has not matched this
                    // product yet), no delete is sent, although the flags still flip.
                    if (prefManger.getUserID() != null && whishlist_id != null)
                        presenter.deleteWishlistItem(prefManger.getUserID(), whishlist_id);

                    add_click = false;
                    remove_click = true;
                }

            }else {
                intentToLogin();
            }});

        share.setOnClickListener(v -> {
            // Shares the product URL as plain text through the system chooser; the button does
            // nothing until a URL is present.
            if (mProductDetails.getProductURL() != null){
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, mProductDetails.getProductURL());
                startActivity(Intent.createChooser(intent, getString(R.string.share_str)));
            }

        });

        // Asks the presenter to notify the user about stock for this product; it requires a
        // logged-in user.
        notifyME.setOnClickListener(v -> {
            if (prefManger.getUserID() != null)
                presenter.notifyMe(prefManger.getUserID(),product_id);
            else
                intentToLogin();
        });


        // Logs a Firebase VIEW_ITEM event carrying the id, name and the app's currency name.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, mProductDetails.getId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, mProductDetails.getName());
        params.putString(FirebaseAnalytics.Param.CURRENCY, prefManger.getAppCurrencyNAME());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        JSONObject params2 = new JSONObject();
        try {
            params2.put("item_id", mProductDetails.getId());
            params2.put("item_name", mProductDetails.getName());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The 360° button is shown only when the product flags 360 pictures as available and supplies
     * a non-empty link, which opens in WebViewActivity as a URL with an empty title.
     */
    private void set360ImageView() {
        if (mProductDetails.getIsPictures360Available() && mProductDetails.getPictures360Link() != null && !mProductDetails.getPictures360Link().isEmpty() ){
            ImageView image_360 = findViewById(R.id.image360);
            image_360.setVisibility(View.VISIBLE);

            image_360.setOnClickListener(v -> {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("data", mProductDetails.getPictures360Link());
                intent.putExtra("isUrl", true);
                startActivity(intent);
            });
        }
    }

    /**
     * A new list is made each time so the request holds a snapshot of the map's values at send
     * time.
     */
    private void setAttributeList() {
        productAttributeList = new ArrayList<>();
        productAttributeList.addAll(productAttributeMap.values());
    }

    private void intentToLogin() {
        // Flags the cart for reload so the badge reflects the logged-in user's cart after
        // returning.
        getCartInfo = true;
        startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
        // Plays a slide-up transition for the login screen.
        ProductDetailsActivity.this.overridePendingTransition(R.transition.slide_in_up, R.transition.slide_out_up);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is fetched only when a reload was flagged and both a user id and a language id
        // are stored.
        if (getCartInfo && prefManger.getUserID() != null && prefManger.getLang_id() != null)
            getCartList();

        // Cleared on every resume, so later resumes skip the cart request until something sets the
        // flag again.
        getCartInfo = false;
    }

    private void getCartList() {
        // Uses the stored user, language and currency; the reply arrives in setupCartData.
        presenter.getCart(prefManger.getUserID(),prefManger.getLang_id(),prefManger.getAppCurrency());
    }


    /**
     * Hides the badge at zero and shows it otherwise; the text is set in both cases.
     */
    private void setNotificationTxt() {

        if (c_amount == 0)
            notifyTxt.setVisibility(View.GONE);
        else
            notifyTxt.setVisibility(View.VISIBLE);

        notifyTxt.setText(String.valueOf(c_amount));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Collects the image URLs from the picture models and enables the page indicator when there is
     * at least one picture.
     */
    private void getItems(List<PictureModel> mSliderImages) {
        mSliderList = new ArrayList<>();
        boolean show = false;
        for (int i =0; i< mSliderImages.size(); i++)
            mSliderList.add(mSliderImages.get(i).getImageUrl());

        if (mSliderImages.size() > 0)
            show = true;

        setupVP(show);
    }

    private void setupVP(boolean show) {
        // A video URL is inserted at index 0, so the video is the first slider page and the images
        // follow.
        if (mProductDetails.getVideoUrl() != null && !mProductDetails.getVideoUrl().isEmpty()){
            mSliderList.add(0,mProductDetails.getVideoUrl());
            isVideo = true;
        }

        imagesAdapter.setList(mSliderList, isVideo);
        // PagerSnapHelper makes the horizontal list stop on one item at a time, like a pager, and
        // the indicator follows that same helper.
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mRecyclerView);

        if (show)
          indicator.attachToRecyclerView(mRecyclerView,helper);
    }

    @Override
    public void showProgress() {
        // After the first call only the spinner is shown; the skeletons are built just once.
        if (skelton_details != null){
            progress.setVisibility(View.VISIBLE);
            return;
        }else {
            // If binding throws, skelton_details stays null, so the next call tries to build the
            // skeletons again.
            try {
                skelton_details = Skeleton.bind(skeltonLayout)
                        .angle(10)
                        .color(R.color.white)
                        .shimmer(true)
                        .load(R.layout.skelton_details)
                        .duration(1000)
                        .show();
                cartSkelton = Skeleton.bind((ConstraintLayout) findViewById(R.id.cartContainer))
                        .angle(10)
                        .color(R.color.white)
                        .shimmer(true)
                        .load(R.layout.details_cart_container_skelton)
                        .duration(1000)
                        .show();
            } catch (Exception e) {
                Log.d("mcmmcmcmcmcmcmm",e.getMessage());
            }

        }

        // Frozen placeholder rows (2 for images, 5 for related products) stand in for the lists
        // until hideProgress swaps the real adapters back.
        skelton_images = Skeleton.bind(mRecyclerView)
                .adapter(imagesAdapter)
                .count(2)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_images)
                .duration(800)
                .show();
        skelton_product = Skeleton.bind(mRelatedRV)
                .adapter(productsAdapter)
                .count(5)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_product_row)
                .duration(800)
                .show();
    }

    @Override
    public void hideProgress() {
        // Each skeleton is hidden only if it was created, since a failed bind leaves some of them
        // null.
        if (progress != null)
            progress.setVisibility(View.GONE);
        if (skelton_details != null)
            skelton_details.hide();
        if (skelton_images != null)
            skelton_images.hide();
        if (skelton_product != null)
            skelton_product.hide();
        if (cartSkelton != null)
            cartSkelton.hide();
    }

    @Override
    public void setupProductData(ProductDetails mProductDetails) {
        // The note text is picked by language id: getmNoteAr's note when the language id equals
        // the first fixed id, getmNoteEn's when it equals the second, and in every other case
        // text_note is left unchanged.
        if (prefManger.getLang_id().equals("5c803523493d605aab551c5a") && mProductDetails.getmNoteAr() != null && !mProductDetails.getmNoteAr().isEmpty()){
            text_note.setText(mProductDetails.getmNoteAr());
        }else if (prefManger.getLang_id().equals("5c7e9d496ef22a30341c8aa6") && mProductDetails.getmNoteEn() != null && !mProductDetails.getmNoteEn().isEmpty()){
            text_note.setText(mProductDetails.getmNoteEn());
        }

        // A stock of exactly zero shows the notify button in place of add-to-cart.
        if (mProductDetails.getStockQuantity() == 0){
            notifyME.setVisibility(View.VISIBLE);
            addToCart.setVisibility(View.GONE);
        }else {
            notifyME.setVisibility(View.GONE);
            addToCart.setVisibility(View.VISIBLE);
        }


        // The parameter has the field's name, so the field is set explicitly; later methods such
        // as getNewPrice and setNewQuantity read the field.
        this.mProductDetails = mProductDetails;

        // Sends the product-view tracking events built from the product's tracking model.
        setUpAdjust(mProductDetails.getAdjustDataModel());
        Constants.setWebEngageForProduct(this.mProductDetails.getAdjustDataModel(),"Product Viewed");
        Constants.setFaceBookEventForDetails(this.mProductDetails.getAdjustDataModel(),"ViewContent",getApplicationContext());

        if (mProductDetails.getSku() != null)
            sku_TV.setText(getString(R.string.sku) + " " +mProductDetails.getSku());

        if (mProductDetails.getFlag() != null && !mProductDetails.getFlag().isEmpty()){
            badge.setText(mProductDetails.getFlag());
            // The badge background drawable is chosen by LocaleHelper from the flag style.
            badge.setBackground(getResources().getDrawable(LocaleHelper.getBadgeBg(mProductDetails.getFlagStyle())));
            badge.setVisibility(View.VISIBLE);
        }else {
            badge.setVisibility(View.GONE);
        }

        if (mProductDetails.getDiscountFlag() != null && !mProductDetails.getDiscountFlag().isEmpty()){
            discount_badge.setText(mProductDetails.getDiscountFlag());
            discount_badge.setVisibility(View.VISIBLE);
        }else {
            discount_badge.setVisibility(View.GONE);
        }


        if (mProductDetails.getDiscountMsg() != null && !mProductDetails.getDiscountMsg().isEmpty()){
            saleTxt.setText(mProductDetails.getDiscountMsg());
            saleTxt.setVisibility(View.VISIBLE);
        }else {
            saleTxt.setVisibility(View.GONE);
        }

        product_name.setText(mProductDetails.getName());
        if (mProductDetails.getFullDescription() != null && !mProductDetails.getFullDescription().isEmpty()) {
            // From API 24 the description is parsed with the compact HTML mode; older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(Html.fromHtml(mProductDetails.getFullDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                description.setText(Html.fromHtml(mProductDetails.getFullDescription()));
            }
        } else {
            // Without a description, both its title and its body are hidden.
            findViewById(R.id.descriptionTitle).setVisibility(View.GONE);
            description.setVisibility(View.GONE);
        }

        extra_price = mProductDetails.getProductPrice().getAdditionalPrice();

        // The server's price string fills both the header and the cart bar; the cart bar text is
        // recomputed later by setNewQuantity.
        product_price.setText(mProductDetails.getProductPrice().getPrice());
        cartPriceTxt.setText(mProductDetails.getProductPrice().getPrice());

        if (mProductDetails.getProductPrice().getOldPrice() != null){
            product_price_sale.setText(mProductDetails.getProductPrice().getOldPrice());
            // The old price is struck through by adding the strike-through flag to the existing
            // paint flags.
            product_price_sale.setPaintFlags(product_price_sale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        if (mProductDetails.getPictureModels() != null && !mProductDetails.getPictureModels().isEmpty()){
            // The first picture fills the collapsed-header thumbnail and skips both the disk and
            // memory caches.
            Glide.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(mProductDetails.getPictureModels().get(0).getImageUrl())
                    .placeholder(R.drawable.place_holder)
                    .into(product_img);

            getItems(mProductDetails.getPictureModels());
        }else if ( mProductDetails.getPictureModels() == null || mProductDetails.getPictureModels().isEmpty()){
            mRecyclerView.setBackground(getResources().getDrawable(R.drawable.place_holder));

        }
        set360ImageView();


        // Attribute controls are appended to the root layout in server order, and the fonts
        // spinner is appended after them.
        createViews(mProductDetails.getProductAttributes());
       if (mProductDetails.getRelatedProducts() != null && mProductDetails.getRelatedProducts().size() > 0 ){
           may_like.setVisibility(View.VISIBLE);
           mRelatedRV.setVisibility(View.VISIBLE);
           setupRelated(mProductDetails.getRelatedProducts());
       }else {
           may_like.setVisibility(View.GONE);
           mRelatedRV.setVisibility(View.GONE);
       }


        product_status.setVisibility(View.VISIBLE);
       // The stock text and colour here use the base product's stock; onGetPrice overwrites them
       // after each attribute change.
       if (mProductDetails.getStockQuantity() > 0){
           product_status.setText(getString(R.string.available_stock));
           product_status.setTextColor(getResources().getColor(R.color.complete));
       }else {
           product_status.setText(getString(R.string.out_of_stock));
           product_status.setTextColor(getResources().getColor(R.color.colorFreeSpeechRed));
       }

        if (mProductDetails.getFonts() != null && !mProductDetails.getFonts().isEmpty()){
            createFontsList(mProductDetails.getFonts());
        }

        // The quantity buttons are wired only after the product is loaded, because setNewQuantity
        // reads its price.
        increaseBtn.setOnClickListener(v -> setNewQuantity(true));
        decreaseBtn.setOnClickListener(v -> setNewQuantity(false));

    }

    /**
     * Increments have no upper bound and decrements stop at 1. Example: with a price value of 12.5
     * and quantity going from 2 to 3, the cart bar shows "37.5" followed by the currency code.
     */
    private void setNewQuantity(boolean add) {
        if (add)
            quantity = quantity + 1;
        else
           if (quantity > 1)
            quantity = quantity - 1;

        cartQuantityTxt.setText(quantity+"");
        cartPriceTxt.setText(df.format(quantity * mProductDetails.getProductPrice().getPriceValue()) +" " + mProductDetails.getProductPrice().getCurrencyCode());
    }

    private void setUpAdjust(AdjustDataModel adjustDataModel) {
        // Without a tracking model no Adjust event is sent.
        if (adjustDataModel == null)
            return;

            // The event token comes from the model, so the server decides which Adjust event this
            // is.
            AdjustEvent event  = new AdjustEvent(adjustDataModel.getEventToken());
            event.addPartnerParameter("Product Name",adjustDataModel.getProductName());
            event.addPartnerParameter("Product Id",adjustDataModel.getProductID());
            event.addPartnerParameter("Category",adjustDataModel.getCategoryName());
            event.addPartnerParameter("Brand",adjustDataModel.getBrand());
            event.addPartnerParameter("Product Price",adjustDataModel.getSellingPrice());

            // Stock availability is added only when present, and quantity only when it is
            // non-zero.
            if (adjustDataModel.getStockAvailability() != null)
                event.addPartnerParameter("Stock Availability",adjustDataModel.getStockAvailability());

            if (adjustDataModel.getQuantity() != 0)
                event.addPartnerParameter("Quantity", adjustDataModel.getQuantity() + "");

        Adjust.trackEvent(event);

    }


    private void createFontsList(List<Fonts> fonts_list) {
        // Adds a label and then a 50dp-tall spinner of fonts below the attribute controls.
        createTextView(getString(R.string.select_font_type),Color.BLACK);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(ProductDetailsActivity.this, fonts_list);
        final Spinner sp = new Spinner(this);
        sp.setBackground(getResources().getDrawable(R.drawable.black_roundedbg_gray));
        sp.setAdapter(spinnerAdapter);
        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so these params fit the root
        // LinearLayout.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utiles.convertDpToPixel(50));
        sp.setLayoutParams(layoutParams);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View selectedItemView, final int position, long id) {
                // An Android spinner reports its initial selection once laid out, so the first
                // font ends up in cart_add without a tap.
                font_id = fonts_list.get(position).getId();
                cart_add.setmFontId(font_id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        linearLayout.addView(sp);
    }


    private void setupRelated(List<Product> mRelatedProducts) {
        // Hands the related products to the horizontal list's adapter.
        productsAdapter.setList(mRelatedProducts);
    }

    void createViews(List<ProductAttribute> objAttrList) {
        // For each attribute: a label, then a control chosen by the control-type string; a type
        // that matches no case gets only the label.
        for (int j = 0; j < objAttrList.size(); j++){
            createTextView(objAttrList.get(j).getName(),Color.BLACK);
            switch (objAttrList.get(j).getAttributeControlType()) {
                // Radio lists and size boxes both become a CustomRadioGroup.
                case "RadioList":
                case "SizeBox":
                    createRadioGroup(objAttrList.get(j));
                    break;
                case "ImageSquares":
                    createImagesBox(objAttrList.get(j));
                    break;

                case "DropdownList":
                    createSpinner(objAttrList.get(j));
                    break;

                case "Checkboxes":
                    createCheckbox(objAttrList.get(j));

                    break;

                case "TextBox":
                    createEditText(objAttrList.get(j));
                    break;

                case "MultilineTextbox":
                    createMultiEditText(objAttrList.get(j));
                    break;

                case "ColorSquares":
                    createColorsButtons(objAttrList.get(j));

                    break;

                case "Datepicker":
                    createDatePicker(objAttrList.get(j));
                    break;
                case "FileUpload":
                    uploadFiles(objAttrList.get(j));
                    break;
            }

           // A non-empty attribute note is added under its control in a red tone.
           if (objAttrList.get(j).getAttributeNote() != null && !objAttrList.get(j).getAttributeNote().isEmpty())
               createTextView(objAttrList.get(j).getAttributeNote(), getResources().getColor(R.color.red_btn_bg_pressed_color));
        }
    }


                    /**
                     * Builds a horizontal colour list for the attribute; ColorsAdapter is given
                     * this activity as its listener.
                     */
                    private void createColorsButtons(ProductAttribute productAttribute) {
                        CustomView customView = new CustomHRecyclerView(this,productAttribute,new ColorsAdapter(productAttribute,this,this));
                        if (customView.getCustomView() != null)
                            linearLayout.addView(customView.getCustomView());
                    }

    private void createDatePicker(ProductAttribute productAttribute) {
        // The chosen date is stored as the value for this attribute id.
        DatePickerView customView = new DatePickerView(this,productAttribute.getName(), value ->  selectedAttrbuit(value, productAttribute.getId()));
        if (customView.getCustomView() != null)
            linearLayout.addView(customView.getCustomView());
    }

    private void createImagesBox(ProductAttribute productAttribute) {
          // Image squares use the same horizontal list view with ImagesAdapter.
          CustomView customView = new CustomHRecyclerView(this,productAttribute,new ImagesAdapter(productAttribute,this,this));
        if (customView.getCustomView() != null)
            linearLayout.addView(customView.getCustomView());

    }

    private void createRadioGroup(ProductAttribute productAttribute) {
       // The chosen radio value is stored under the attribute id and triggers a new price.
       CustomView customView = new CustomRadioGroup(this,productAttribute, value -> selectedAttrbuit(value, productAttribute.getId()));
       if (customView.getCustomView() != null)
          linearLayout.addView(customView.getCustomView());
    }

    /**
     * One checkbox is built per value, and all of them share one set of checked value ids, so each
     * change rebuilds the value from every checked box.
     */
    private void createCheckbox(ProductAttribute productAttribute) {
        Set<String> attributes = new HashSet<>();
        for (int i = 0; i < productAttribute.getValues().size(); i++){
            CustomCheckBox customCheckBox = new CustomCheckBox(this,productAttribute.getValues().get(i).getName());
            CheckBox customView = (CheckBox) customCheckBox.getCustomView();
            if (customView != null){
                int finalI1 = i;
                customView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked)
                        attributes.add(productAttribute.getValues().get(finalI1).getId());
                    else
                        attributes.remove(productAttribute.getValues().get(finalI1).getId());

                    // join the checked value ids with commas
                    int x = 0;
                    String attrs = "";
                    for (String s : attributes){
                        // x counts the position in the set so that only the last id has no
                        // trailing comma; three checked ids a, b and c give "a,b,c", in the set's
                        // iteration order.
                        if (x < attributes.size() -1)
                            attrs = attrs + s+",";
                        else
                            attrs = attrs + s;

                        x++;
                    }
                    // Unchecking every box produces an empty string, which is still stored as the
                    // value rather than removed.
                    selectedAttrbuit(attrs, productAttribute.getId());
                });
                linearLayout.addView(customView);
            }
        }
    }

    /**
     * Single-line text box; clearing it removes the attribute from the picks and re-prices, while
     * any non-blank text is stored as the value.
     */
    private void createEditText(ProductAttribute productAttribute) {
        isPrinting = true;
        CustomView customView = new CustomEditText(this,productAttribute,1,value -> {
            if (value.trim().isEmpty()){
                productAttributeMap.remove(productAttribute.getId());
                getNewPrice();
            }else {
                selectedAttrbuit(value,productAttribute.getId());
            }
        });
        if (customView.getCustomView() != null)
            linearLayout.addView(customView.getCustomView());
    }

    private void createMultiEditText(ProductAttribute productAttribute) {
        isPrinting = true;
        // Same as createEditText, but passes 4 as the line count for the multi-line box.
        CustomView customView = new CustomEditText(this,productAttribute,4,value -> {
            // Text made only of spaces counts as empty because of trim.
            if (value.trim().isEmpty()){
                productAttributeMap.remove(productAttribute.getId());
                getNewPrice();
            }else {
                selectedAttrbuit(value,productAttribute.getId());
            }
        });
        if (customView.getCustomView() != null)
            linearLayout.addView(customView.getCustomView());
    }

    /**
     * Adds a label in the given colour to the root layout.
     */
    private void createTextView(String text, int color) {
        CustomView customTextView = new CustomTextView(this,text, color);
        if (customTextView.getCustomView() != null)
            linearLayout.addView(customTextView.getCustomView());
    }
    private void createSpinner(ProductAttribute productAttribute) {
            // The dropdown reports a position, which is mapped to that value's id before being
            // stored.
            CustomView dropdownList = new DropdownList(this,productAttribute, position -> {
                // Drops any entry for this attribute from productAttributeList before storing the
                // new pick.
                for (int i = 0; i < productAttributeList.size(); i++){
                    if (productAttribute.getId().equals(productAttributeList.get(i).getAttributeId()))
                        productAttributeList.remove(i);
                }

                attValue = productAttribute.getValues().get(position).getId();
                selectedAttrbuit(attValue, productAttribute.getId());
            });

       if (dropdownList.getCustomView() != null)
            linearLayout.addView(dropdownList.getCustomView());


    }
    /**
     * Opens WebViewActivity with a string-resource title and either a URL or inline data,
     * depending on isURl.
     */
    private void intentToWebView(int title, String url, boolean isURl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("data", url);
        intent.putExtra("isUrl", isURl);
        startActivity(intent);
    }


    @Override
    public void onAddtoCart(AddCartWishResponseModel addCartWishResponseModel) {
        // Sends the add-to-cart tracking events from the reply's tracking model.
        setUpAdjust(addCartWishResponseModel.getAdjustDataModel());
        Constants.setWebEngageForProduct(addCartWishResponseModel.getAdjustDataModel(),"Added To Cart");
        Constants.setFaceBookEvent(addCartWishResponseModel.getAdjustDataModel(),"AddToCart",getApplicationContext());
        // Bumps the shared count by one right away; the cart request below then replaces it with
        // the server total.
        MainActivity.CART_COUNT.postValue(MainActivity.CART_COUNT.getValue() + 1);
        // Makes the next setupCartData send the cart-updated tracking event.
        cartUpdated = true;
        getCartList();
        showCartDialog();

    }

    private void showCartDialog() {
        new CartDialog(this).show();
    }


    /**
     * Opens another copy of this screen for the related product and flags the cart for reload on
     * return.
     */
    @Override
    public void onProductClicked(String id) {
        getCartInfo = true;
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        intent.putExtra("product_id", id);
        startActivity(intent);
    }

    @Override
    public void onError(String errorMessage) {
        try {
            // Empty-wishlist and empty-cart replies are not shown as errors on this screen.
            if (errorMessage.equals("Wishlist Empty"))
                return;

            if (errorMessage.equals("Cart Empty"))
                return;

            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAddtoWish(AddCartWishResponseModel addCartWishResponseModel) {

        // Sends the add-to-wishlist tracking events, the Adjust one and the Firebase
        // ADD_TO_WISHLIST one.
        setUpAdjust(addCartWishResponseModel.getAdjustDataModel());
        Constants.setWebEngageForProduct(addCartWishResponseModel.getAdjustDataModel(),"Added To Wishlist");

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, mProductDetails.getId());
        params.putString(FirebaseAnalytics.Param.QUANTITY, cart_add.getQuantity());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, mProductDetails.getName());
        params.putString(FirebaseAnalytics.Param.CURRENCY, prefManger.getAppCurrencyNAME());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params);


        JSONObject params2 = new JSONObject();

        try {
            params2.put("item_id", mProductDetails.getId());
            params2.put("item_name", mProductDetails.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Marks the product as wished; whishlist_id comes from the wishlist fetch below, and a
        // delete needs it.
        addtoWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
        add_click = true;
        remove_click = false;

        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            presenter.getWishlist(prefManger.getUserID(),prefManger.getLang_id(),prefManger.getAppCurrency());

        Toast.makeText(this, product_name.getText().toString()+" "+getString(R.string.added_toWish), Toast.LENGTH_LONG).show();


    }

    @Override
    public void onGetWishlist(WishlistResponse wishlistResponse) {
        // Scans the wishlist for this product; a match stores its entry id and shows the filled
        // icon, and no match leaves the button state unchanged.
        for (int i = 0; i < wishlistResponse.getWishlistItems().size(); i++){
            if (wishlistResponse.getWishlistItems().get(i).getProductId().equals(product_id)){
                whishlist_id = wishlistResponse.getWishlistItems().get(i).getId();
                addtoWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                add_click = true;
                remove_click = false;
            }
        }

    }

    @Override
    public void onDeleteWishlistItem(WishListIdRemovedModel model) {
        // The wishlist is fetched again after a delete; the removed item will no longer match, so
        // the button keeps its outline state.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null)
            presenter.getWishlist(prefManger.getUserID(),prefManger.getLang_id(),prefManger.getAppCurrency());

        Toast.makeText(this, product_name.getText().toString()+" "+getString(R.string.deleted_wishlist), Toast.LENGTH_LONG).show();
        // The removal tracking event uses only the first tracking model in the reply.
        if (model.getAdjustDataModel() != null && !model.getAdjustDataModel().isEmpty())
            Constants.setWebEngageForProduct(model.getAdjustDataModel().get(0),"Removed From Wishlist");

    }

    @Override
    public void setupCartData(CartResponse cartResponse) {
        // The count is rebuilt from scratch; a null reply leaves it at zero and posts nothing.
        c_amount = 0;
        if (cartResponse != null) {

            // Sums item quantities, not line items; items with quantities 2 and 3 give 5.
            for (int i = 0; i < cartResponse.getCartItems().size(); i++)
                c_amount+= cartResponse.getCartItems().get(i).getQuantity();

            // Posting to CART_COUNT runs the observer in onCreate, which updates the badge.
            MainActivity.CART_COUNT.postValue(c_amount);

            // The cart-updated tracking runs once per add-to-cart and then resets.
            if (cartUpdated){
                cartUpdated = false;
                viewCartWebEngage(cartResponse);
            }
        }
    }

    private void viewCartWebEngage(CartResponse cartResponse) {
        if (cartResponse == null)
            return;

        List<CartItem> cartItems = new ArrayList<>();
        // A null item list is tracked as zero products.
        if (cartResponse.getCartItems() != null)
            cartItems = cartResponse.getCartItems();

        Map<String, Object> attr = new HashMap<>();
        // Sends order amount, product count and per-item details under the "Cart Updated" event.
        attr.put("Order Amount", cartResponse.getPrimaryStoreTotalAmountValue());
        attr.put("No Of Products", cartItems.size());
        attr.put("Product Details", Constants.getProductDetailsForWebEngage(cartItems));

        Utiles.setTrack("Cart Updated",attr);
    }

    @Override
    public void onNotifySucess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetPrice(GetAttributePriceResponse response) {
        // Updates the stock status and header price for the current attribute picks; the cart bar
        // price is left as it is.
        product_status.setVisibility(View.VISIBLE);
        if (response.getStock() > 0){
            product_status.setText(getString(R.string.available_stock));
            product_status.setTextColor(getResources().getColor(R.color.complete));
        }else {
            product_status.setText(getString(R.string.out_of_stock));
            product_status.setTextColor(getResources().getColor(R.color.colorFreeSpeechRed));
        }

        product_price.setText(response.getPriceStr()+"");

    }

    @Override
    protected void onDestroy() {
        isDetach = true;
        super.onDestroy();
        // Lets the presenter release its work when the screen is destroyed.
        if (presenter != null)
        presenter.destroy();
    }

    @Override
    public void selectedAttrbuit(String value, String attrId) {
        // A new attribute object per pick, stored by attribute id, so picking size S and then M
        // leaves only M in the map.
        cartProductAttribute = new CartProductAttribute();
        cartProductAttribute.setAttributeId(attrId);
        cartProductAttribute.setAttributeValue(value);
        productAttributeMap.put(attrId,cartProductAttribute);

        getNewPrice();

    }

    /**
     * Sends every current pick with the language, currency and product id; it also refreshes
     * productAttributeList from the map so it matches what was priced.
     */
    private void getNewPrice() {
        productAttributeList = new ArrayList<>();
        GetAttributePriceRequest getAttributePriceRequest = new GetAttributePriceRequest();
        getAttributePriceRequest.setCurrencyId(prefManger.getAppCurrency());
        getAttributePriceRequest.setLangId(prefManger.getLang_id());
        productAttributeList.addAll(productAttributeMap.values());
        getAttributePriceRequest.setProductAttributes(productAttributeList);
        // Relies on mProductDetails already holding the loaded product; attribute controls exist
        // only after setupProductData.
        getAttributePriceRequest.setProductId(mProductDetails.getId());
        presenter.getPrice(getAttributePriceRequest);
    }

    void ApiTask(){
        // Requests the product first and then, for a logged-in user, the wishlist that sets the
        // wishlist button's state.
        presenter.getProductDetails(product_id,prefManger.getLang_id(),prefManger.getAppCurrency());

        if (prefManger.getUserID() != null)
            presenter.getWishlist(prefManger.getUserID(),prefManger.getLang_id(),prefManger.getAppCurrency());
    }
    private void uploadFiles(ProductAttribute productAttribute) {
        uploadFiles = new UploadFiles(this, productAttribute, action -> {
            switch (action){
                case uploadAction: {
                    // The chooser opens here only when Utiles.checkPremission returns true;
                    // otherwise onRequestPermissionsResult opens it when the storage permission
                    // request returns.
                    if (Utiles.checkPremission(this))
                        ShowDialog();

                    break;
                }
                case removeAction: {
                    // Removing the file drops this attribute from the picks without asking for a
                    // new price.
                    productAttributeMap.remove(productAttribute.getId());
                    break;
                }
            }
        });

        if (uploadFiles.getCustomView() != null)
            linearLayout.addView(uploadFiles.getCustomView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog opens for the storage permission request whatever the grant result is.
        if (requestCode == Utiles.STORAGE_PERMISSION_REQUEST)
            ShowDialog();
    }

    private void ShowDialog() {
        // The intent built by the chooser dialog goes to the launcher, whose result is handled in
        // the field callback above.
        Utiles.createChooseDialog(ProductDetailsActivity.this,intent -> activityResultLauncher.launch(intent));
    }


    @Override
    public void onUploadError(String error_msg) {
       // The "Large" code gets its own too-large message; any other error gets a retry message.
       if (error_msg.equals("Large"))
           Toast.makeText(this, R.string.tooLarge, Toast.LENGTH_LONG).show();
       else
           Toast.makeText(this, R.string.tryAgain, Toast.LENGTH_LONG).show();

        // Clears the file name and hides both parts of the upload view so the user can pick again.
        uploadFiles.setFileName(null);
        uploadFiles.setViewVisibility(View.GONE,View.GONE);

    }

    @Override
    public void uploadFile(String path) {
        // On success the server's path for the file becomes the attribute value and triggers a new
        // price.
        uploadFiles.setViewVisibility(View.GONE,View.VISIBLE);
        selectedAttrbuit(path,uploadFiles.getProductAttrId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports this screen as "product-details" each time it starts.
        Utiles.setScreenNavigation("product-details");
    }

}
