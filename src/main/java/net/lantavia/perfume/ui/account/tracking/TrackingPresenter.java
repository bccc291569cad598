/*
 * Fetches the tracking list through the inherited dataRepository and getResponse, then reports to
 * the view. It calls showProgress first, then hideProgress followed by setupTracking on success,
 * or hideProgress followed by showError with the message from ThrowableHandle on failure. Every
 * callback checks mView, which destroy sets to null, so results that arrive after destroy are
 * dropped.
 */
package net.lantavia.perfume.ui.account.tracking;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class TrackingPresenter extends BasePresenter implements TrackingContract.TrackingPresenter
{

    private TrackingContract.TrackingView mView;

    TrackingPresenter(TrackingContract.TrackingView trackingView){
        mView=trackingView;
    }


    @Override
    public void destroy() {
        mView=null;
    }

    @Override
    public void getTracking(String userId, String lang_id) {

        if(mView !=null){
            mView.showProgress();
        }

        getResponse(dataRepository.getTracking(userId,lang_id))
                .subscribe(data ->{

                    if(mView != null){
                        mView.hideProgress();
                        mView.setupTracking(data);
                    }

                },
                        throwable -> {
                            if(mView !=null){
                                mView.hideProgress();
                                mView.showError(ThrowableHandle.getError(throwable));
                            }
                        });    }
}
