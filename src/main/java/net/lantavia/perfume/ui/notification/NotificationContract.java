/*
 * Pairs a view that shows progress, an error text or the loaded notifications with a presenter
 * that fetches them for one user id.
 */
package net.lantavia.perfume.ui.notification;

import net.lantavia.perfume.data.models.notification.NotificationResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the notifications screen and its presenter.
 */
public interface NotificationContract {

    interface NotificationView {
        void showProgress();
        void hideProgress();
        void onError(String error);
        void onNotificationSuccess(NotificationResponse response);
    }

    interface NotificationPresenter extends BaseDeleget {
        /**
         * Takes the id of the user whose notifications are wanted.
         */
        void getNotification(String userId);
    }
}
