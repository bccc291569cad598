package net.lantavia.perfume.ui;

/**
 * Callbacks that non-UI code reaches through BaseActivity.NO_INTERNET: no connection, login needed,
 * bad authorisation, log out and the notification badge state.
 */
public interface NoInternet {
    void intentLogin();

    void showDialog();

    void logOut();

    void badAuthrize();

    /**
     * hasNotfy switches the badge on; hasNONotfy switches it off.
     */
    void hasNotfy();

    void hasNONotfy();
}
