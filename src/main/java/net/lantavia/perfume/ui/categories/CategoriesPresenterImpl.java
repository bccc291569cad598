/*
 * Fetches category, subcategory or home data from the repository and feeds it to a single
 * CategoryView. Each request calls show before it starts and hide after either outcome, and errors
 * reach showError as text from ThrowableHandle. Every callback checks mView first, so once destroy
 * clears it, results that arrive later are dropped.
 */
package net.lantavia.perfume.ui.categories;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.ui.base.BasePresenter;

public class CategoriesPresenterImpl
        extends BasePresenter<HomeResponse>
        implements CategoryContract.CategoriesPresenter {

    private CategoryContract.CategoryView mView;

    public CategoriesPresenterImpl(CategoryContract.CategoryView view) {
        mView = view;

    }

    @Override
    public void getCategoriesData(String lang, String Currency) {
        if (mView != null)
            mView.show();

        getResponse(dataRepository.getCategories(lang, Currency))
                .subscribe(response -> {
                    if (mView != null) {
                        // The top-level list has no category name, so an empty string is passed.
                        mView.setupCategories(response,"");
                        mView.hide();
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide();
                    }
                });
    }

    @Override
    public void getSubCategoriesData(String id, String currency, String lang_id, int page) {
        if (mView != null)
            mView.show();

        getResponse(dataRepository.getSubCategories(id, currency, lang_id, page))
                .subscribe(response -> {
                    if (mView != null) {
                        // A null response skips setupCategories but still ends the loading state;
                        // otherwise the view gets the subcategory list with the parent category's
                        // name.
                        if (response != null)
                            mView.setupCategories(response.getSubCategories(),response.getCategoryName());
                        mView.hide();
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide();
                    }
                });
    }

    @Override
    public void getHomeData(String langId, String currencyId) {
        if (mView != null)
            mView.show();

        getResponse(dataRepository.getHome(langId, currencyId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.setupHome(response);
                        mView.hide();
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(throwable));
                        mView.hide();
                    }
                });
    }

    @Override
    public void destroy() {
        // With the view cleared, the null checks in each callback skip any result still on its
        // way.
        mView = null;
    }
}
