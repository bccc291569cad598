/*
 * Loads the notification list for a user and reports to the attached view: progress first, then in
 * either callback hide progress and pass on the response or the error message. destroy nulls the
 * view, so each callback checks it and results arriving after teardown are discarded.
 */
package net.lantavia.perfume.ui.notification;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class NotificationPresenter extends BasePresenter implements NotificationContract.NotificationPresenter {


    NotificationContract.NotificationView mView;

    public NotificationPresenter(NotificationContract.NotificationView mView) {
        this.mView = mView;
    }

    @Override
    public void destroy() {
        mView = null;
    }


    @Override
    public void getNotification(String userId) {
        if (mView != null) mView.showProgress();
        getResponse(dataRepository.getNotifications(userId))
                .subscribe(response -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onNotificationSuccess(response);
                    }


                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                });


    }
}
