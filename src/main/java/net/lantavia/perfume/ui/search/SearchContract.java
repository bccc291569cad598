/*
 * Defines the two sides of the search screen: a view that receives progress, result and error
 * callbacks, and a presenter that takes text searches and category listings with page, language
 * and currency.
 */
package net.lantavia.perfume.ui.search;

import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface SearchContract {

    interface SearchView{
        void showProgress();
        void hideProgress();
        void onSearchSuccess(SearchResponse respone);
        void onError(String err);
    }

    interface SearchPresenter extends BaseDeleget {
        void search(String text, int page_no, String language , String currency);
        void getCategoryProductsData(String language , String currency, int page_no);
    }

}
