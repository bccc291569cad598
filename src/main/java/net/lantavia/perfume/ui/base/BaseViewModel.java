/*
 * Holds the loading flag, error message and repository shared by view models. getResponse runs a
 * request on the io scheduler, delivers its result on the main thread and keeps the subscription
 * in a lazily created CompositeDisposable.
 */
package net.lantavia.perfume.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.lantavia.perfume.data.DataRepository;
import net.lantavia.perfume.data.Repository;

public class BaseViewModel  extends ViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public MutableLiveData<String> errorMsg = new MutableLiveData<>(null);


    protected CompositeDisposable mCompositeDisposable;

    /**
     * Creates the container on first use, so subclasses reading the protected field directly may
     * see null before any request.
     */
    private CompositeDisposable getmCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }


    protected Repository dataRepository = new DataRepository();


    /**
     * The source is subscribed only when the returned Single is subscribed, and once for each such
     * subscription.
     */
    protected <T> Single<T> getResponse(Single<T> responseSingle) {
        return Single.create(emitter -> getmCompositeDisposable().add(responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        emitter::onSuccess,
                        emitter::onError
                )));
    }


}
