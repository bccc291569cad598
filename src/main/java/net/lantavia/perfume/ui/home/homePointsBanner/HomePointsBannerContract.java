/*
 * Pairs the points presenter, which also has a destroy step, with the view that shows the points.
 */
package net.lantavia.perfume.ui.home.homePointsBanner;

import net.lantavia.perfume.ui.base.BaseDeleget;

interface HomePointsBannerContract {

    interface HomePointsBannerPresenter extends BaseDeleget {
        void getPoints();
    }

    interface HomePointsBannerView {
        void setPoints(String points, String amount);
    }
}
