/*
 * Loads the sort options for a language and hands them to the attached view. The loader is shown
 * before the request and hidden in both the success and failure branches before the list or the
 * error text is delivered. Each callback checks for a view first, so after destroy clears it, late
 * results are dropped.
 */
package net.lantavia.perfume.ui.sort;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.SortModel;
import net.lantavia.perfume.ui.base.BasePresenter;

public class SortPresenterImpl extends BasePresenter implements SortContract.SortPresenter {

    private SortContract.SortView mView;

    public SortPresenterImpl(SortContract.SortView view) {
        this.mView = view;
    }

    @Override
    public void getSortList(String langId) {
        if (mView != null)
            mView.showLoader(true);

        // getResponse from BasePresenter wraps the repository call; the first lambda receives the
        // parsed model and the second any failure, which ThrowableHandle turns into a display
        // message.
        getResponse(dataRepository.getSortList(langId)).subscribe(
                sortModel -> {
                    if (mView != null) {
                        mView.showLoader(false);
                        mView.setUpSortList(sortModel.getModels());
                    }
                },
                throwable -> {
                    if (mView != null) {
                        mView.showLoader(false);
                        mView.errorMsg(ThrowableHandle.getError(throwable));
                    }
                }
        );

    }

    @Override
    public void destroy() {
        mView = null;
    }
}
