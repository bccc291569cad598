/*
 * Loads the home screen section by section on behalf of HomeContract.HomeView. getHomeData calls
 * show, then starts the best-seller, banner and popular-category requests. Each loader follows the
 * same pattern: on success it passes the data to its setup method and hides that section's loading
 * state, and on failure it hides the section and shows the error text from ThrowableHandle.
 * destroy clears the view, and every handler checks for null, so responses that come back after
 * the screen is gone are ignored.
 */
package net.lantavia.perfume.ui.home;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;
import net.lantavia.perfume.ui.home.HomeContract.HomeEnum;

public class HomePresenterImpl extends BasePresenter implements HomeContract.HomePresenter {
    private HomeContract.HomeView mView;

    public HomePresenterImpl(HomeContract.HomeView mView) {
        this.mView = mView;

    }

    @Override
    public void getHomeData(String langId, String currencyId, String userId) {
        if (mView != null)
            mView.show();
        // On the trampoline scheduler the callable runs on the calling thread, so the three
        // requests are started in this order before getHomeData returns; the returned false is
        // discarded.
        Observable.fromCallable(() -> {
            getBestSeller(langId, currencyId);
            getBanner(langId, currencyId);
            getPopularCategory(langId, currencyId);
            return false;
        })
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();


    }

    private void getBanner(String langId, String currencyId) {
        getResponse(dataRepository.getBanner(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupBanners(response);
                        // A banner result closes the Categories section, which is the same
                        // HomeEnum value that getCategoryWithProducts uses.
                        mView.hide(HomeEnum.Categories);

                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.Categories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getManufacturerAll(String langId, String currencyId) {
        getResponse(dataRepository.getManufacturerAll(langId, currencyId, 0, 9))
                .subscribe(response -> {
                    if (mView != null) {
                        // Brands are read from the response's popular-categories field.
                        mView.setupBrands(response.getPopularCategories());
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }


    private void getPopularCategory(String langId, String currencyId) {
        getResponse(dataRepository.getPopularCategories(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupPopular(response.getPopularCategories());
                        mView.hide(HomeEnum.PopularCategories);
                    }


                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.PopularCategories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getCategoryWithProducts(String langId, String currencyId) {
        getResponse(dataRepository.getCategoriesWithProducts(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupCategoriesList(response.getHomePageCategory());
                        mView.hide(HomeEnum.Categories);
                    }


                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.Categories);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getBestSeller(String langId, String currencyId) {
        getResponse(dataRepository.getBestSeller(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupBestSeller(response.getBestSeller());
                        mView.hide(HomeEnum.bestSeller);
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.hide(HomeEnum.bestSeller);
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    private void getNewProduct(String langId, String currencyId) {
        getResponse(dataRepository.getNewProducts(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupNewPoducts(response.getNewProducts());
                        mView.hide(HomeEnum.newProducts);
                    }

                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide(HomeEnum.newProducts);
                    }
                });
    }

    private void getHomeSlider(String langId, String currencyId, String userId) {
        getResponse(dataRepository.getSlider(langId, currencyId, userId))
                .subscribe(sliderModel -> {
                    if (mView != null) {
                        // A single slider response feeds three view calls: the slider images, the
                        // flash-sale text and the popup image.
                        mView.setupSlider(sliderModel.getHomePageSlider());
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
    public void hidePopUp(String langId, String currencyId, String userId) {
        // Fire and forget: both the result and any error are ignored, and the view is not touched.
        getResponse(dataRepository.hidePopUp(langId, currencyId, userId))
                .subscribe(successResponse -> {

                }, throwable -> {
                });
    }


    @Override
    public void destroy() {
        // After this, every pending handler finds mView null and skips its view calls.
        mView = null;
    }
}
