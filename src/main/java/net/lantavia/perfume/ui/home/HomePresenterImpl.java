package net.lantavia.perfume.ui.home;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;
import net.lantavia.perfume.ui.home.HomeContract.HomeEnum;

/**
 * Loads home sections independently; each request updates its own section and reports its own
 * errors.
 */
public class HomePresenterImpl extends BasePresenter implements HomeContract.HomePresenter {
    private HomeContract.HomeView mView;

    public HomePresenterImpl(HomeContract.HomeView mView) {
        this.mView = mView;

    }

    @Override
    public void getHomeData(String apiKey, String langId, String userId) {
        // show() runs before any request is started.
        if (mView != null)
            mView.show();
        // The callable only starts the three requests and returns; on the trampoline scheduler it
        // runs on the calling thread, and each request delivers its result on its own.
        Observable.fromCallable(() -> {
            // Arguments go in as (apiKey, langId) but the helpers declare (langId, apiKey), so
            // each helper's langId holds the api key and the reverse; it is passed on to the
            // repository in that same order.
            getBestSeller(apiKey, langId);
            getBanner(apiKey, langId);
            getPopularCategory(apiKey, langId);
            return false;
        })
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();


    }

    private void getBanner(String langId, String apiKey) {
        getResponse(dataRepository.getBanner(langId, apiKey))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupBanners(movieResponse);
                        // Banners hide the Categories section, the same constant used by
                        // getCategoryWithProducts.
                        mView.hide(HomeEnum.Categories);

                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.Categories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getManufacturerAll(String langId, String apiKey) {
        // Requests from index 0 with 9 as the other paging value.
        getResponse(dataRepository.getManufacturerAll(langId, apiKey, 0, 9))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupBrands(movieResponse.getPopularCategories());
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }


    private void getPopularCategory(String langId, String apiKey) {
        getResponse(dataRepository.getPopularCategories(langId, apiKey))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupPopular(movieResponse.getPopularCategories());
                        mView.hide(HomeEnum.PopularCategories);
                    }


                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.PopularCategories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getCategoryWithProducts(String langId, String apiKey) {
        getResponse(dataRepository.getCategoriesWithProducts(langId, apiKey))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupCategoriesList(movieResponse.getHomePageCategory());
                        mView.hide(HomeEnum.Categories);
                    }


                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.Categories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getBestSeller(String langId, String apiKey) {
        getResponse(dataRepository.getBestSeller(langId, apiKey))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupBestSeller(movieResponse.getBestSeller());
                        mView.hide(HomeEnum.bestSeller);
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.bestSeller);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getNewProduct(String langId, String apiKey) {
        getResponse(dataRepository.getNewProducts(langId, apiKey))
                .subscribe(movieResponse -> {
                    if (mView != null) {
                        mView.setupNewPoducts(movieResponse.getNewProducts());
                        mView.hide(HomeEnum.newProducts);
                    }

                }, throwable -> {
                    // Error is shown before the section is hidden here and in getHomeSlider; the
                    // other helpers hide first.
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide(HomeEnum.newProducts);
                    }
                });
    }

    private void getHomeSlider(String langId, String apiKey, String user_guid) {
        getResponse(dataRepository.getSlider(langId, apiKey, user_guid))
                .subscribe(sliderModel -> {
                    if (mView != null) {
                        mView.setupSlider(sliderModel.getHomePageSlider());
                        // One slider response fills three parts of the screen: slider, flash-sale
                        // text and popup image.
                        mView.setupFlashSale(sliderModel.getHomePageText());
                        mView.setupPopUpImage(sliderModel);
                        mView.hide(HomeEnum.slider);
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide(HomeEnum.slider);
                    }
                });
    }

    @Override
    public void hidePopUp(String langCode, String apiKey, String userId) {
        // Success and failure are both ignored, so the user sees no result.
        getResponse(dataRepository.hidePopUp(langCode, apiKey, userId))
                .subscribe(successResponse -> {

                }, throwable -> {
                });
    }


    @Override
    public void destroy() {
        // Dropping the view turns pending callbacks into no-ops; requests are not cancelled here.
        mView = null;
    }
}
