/*
 * Runs the sign-up and country requests through the data repository and passes the results to the
 * sign-up view. Each request shows progress first and hides it before the result is delivered. A
 * registration failure becomes a text message through ThrowableHandle, while a country failure
 * only hides the progress. Every callback checks mView, so nothing reaches the screen once destroy
 * has run.
 */
package net.lantavia.perfume.ui.register;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Register.RegisterRequest;
import net.lantavia.perfume.ui.menuTopic.TopicPresenterImpl;

public class RegisterPresenter extends TopicPresenterImpl implements RegisterContract.RegisterPresenter {

    RegisterContract.RegisterView mView;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        // The parent topic presenter gets the same view, so getMenuInfo results for terms reach
        // this screen as well.
        super(view);

        this.mView = view;
    }

    @Override
    public void register(RegisterRequest registerRequest) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.register(registerRequest))
                .subscribe(registerResponse -> {
                    if (mView != null) {
                        mView.hideProgress();
                        // Progress is hidden before success is reported, because the screen
                        // finishes itself in onRegisterSuccess.
                        mView.onRegisterSuccess(registerResponse);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onRegisterError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    @Override
    public void getCountries(String langId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.getCountries(langId))
                .subscribe(countryResponseList -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.setupCountries(countryResponseList);
                    }
                }, throwable -> {
                    if (mView != null) {
                        // No error goes to the view here, so the country picker simply stays
                        // inactive.
                        mView.hideProgress();

                    }
                });
    }



    @Override
    public void destroy() {
        // The parent's destroy runs too, because the parent keeps its own reference to the view
        // for the menu calls.
        super.destroy();
        mView = null;
    }
}
