package net.lantavia.perfume.ui.base;

/**
 * Base of the MVP presenters: the repository and the io-to-main-thread getResponse(...) are the ones
 * BaseViewModel already holds. They are inherited from that non-generic class, so presenters that
 * extend the raw BasePresenter keep the typed results of getResponse; T is not read anywhere.
 */
public class BasePresenter<T> extends BaseViewModel {
}
