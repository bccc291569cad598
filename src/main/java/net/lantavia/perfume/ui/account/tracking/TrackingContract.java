/*
 * getTracking takes a user id and a language id. The view receives a list of TrackingResponse
 * entries through setupTracking, and also offers progress and error callbacks.
 */
package net.lantavia.perfume.ui.account.tracking;

import java.util.List;

import net.lantavia.perfume.data.models.TrackingResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the tracking screen and its presenter.
 */
public interface TrackingContract {

    interface TrackingView {
        void showProgress();
        void hideProgress();
        void showError(String error);
        void setupTracking(List<TrackingResponse> trackingList);
    }

    interface TrackingPresenter extends BaseDeleget {
        void getTracking(String userId, String lang_id);
    }
}
