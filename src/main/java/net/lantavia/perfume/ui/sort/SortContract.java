/*
 * Pairs a sort screen view, which toggles a loader and shows either an error or the sort options,
 * with a presenter that loads those options for a language id.
 */
package net.lantavia.perfume.ui.sort;

import java.util.List;

import net.lantavia.perfume.data.models.SortModel;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the sort screen and its presenter.
 */
public interface SortContract {

    interface SortView {
        void showLoader(boolean show);
        void errorMsg(String message);
        void setUpSortList(List<SortModel.SortItemsModel> list);
    }

    interface SortPresenter extends BaseDeleget {
        void getSortList(String langId);
    }
}
