/*
 * Stores session data and settings, such as user id, language, currency, guest and social flags,
 * and screen image URLs, as key/value pairs in one private SharedPreferences file. Each getter
 * returns the stored value, or a fixed default when the key is absent. Each setter commits one key
 * with apply(), which updates memory at once and writes to disk in the background. clearInfo()
 * resets the login-related keys and the cart counter held in MainActivity.CART_COUNT, leaving
 * language, address, first-run and image keys untouched.
 */
package net.lantavia.perfume.data.source;

import android.content.Context;
import android.content.SharedPreferences;

import net.lantavia.perfume.ui.main.MainActivity;

public class PrefManger {
    /**
     * The KEY_ strings are the names stored on disk, so renaming one, even the spelling of
     * KEY_IsSocial's value, makes earlier stored values unreachable.
     */
    private static final String FILE_NAME = "Thoubi_Pref";
    private static final String KEY_UserName = "userName";
    private static final String KEY_USER_ID = "id";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_FLASH_ID = "flash";
    private static final String KEY_Address_id = "address_id";
    private static final String KEY_CURRENCY = "AppCurrency";
    private static final String KEY_CURRENCY_NAME = "AppCurrencyName";
    private static final String KEY_Lang_id = "lang_id";
    private static final String KEY_LANGUAGE = "AppLanguage";
    private static final String KEY_IsGuest = "guest";
    private static final String KEY_IsSocial = "socail";
    private static final String KEY_IsFirst = "first";
    private static final String KEY_SplashIMG = "splash_img";
    private static final String KEY_LoginIMG = "login_img";
    private static final String KEY_RegisterIMG = "register_img";

    /**
     * Null defaults mean these getters return null until a value is stored, and callers must
     * handle that.
     */
    private static final String DEFAULT_USER_ID = null;
    private static final String DEFAULT_UserName = null;
    private static final String DEFAULT_AMOUNT = null;
    private static final String DEFAULT_FLASH_ID = "";
    private static final String DEFAULT_Address_id = null;
    /**
     * Fallback currency and language ids returned until others are stored; clearInfo() restores
     * the currency one.
     */
    private static final String DEFAULT_CURRENCY = "5c83e280493d605aab652f7e";
    private static final String DEFAULT_CURRENCY_NAME = "KWD";
    private static final String DEFAULT_Lang_id = "5c803523493d605aab551c5a";
    private static final String DEFAULT_LANGUAGE = "ar";
    private static final Boolean DEFAULT_IsGuest = false;
    private static final Boolean DEFAULT_IsSocail = false;
    private static final Boolean DEFAULT_IsFirst = false;
    private static final String DEFAULT_SplashIMG = "";
    private static final String DEFAULT_LoginIMG = "";
    private static final String DEFAULT_RegisterIMG = "";

    private SharedPreferences mSharedPreferences;

    /**
     * Android caches SharedPreferences per file name within a process, so every PrefManger built
     * from any Context reads and writes the same data.
     */
    public PrefManger(Context context){
        mSharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
    }

    public String getUserID(){
        return mSharedPreferences.getString(KEY_USER_ID,DEFAULT_USER_ID);
    }

    public void setUserID(String id){
        mSharedPreferences.edit().putString(KEY_USER_ID,id).apply();
    }

    /**
     * Returns an empty string, not null, when unset, unlike the user id and amount getters.
     */
    public String getFlashID(){
        return mSharedPreferences.getString(KEY_FLASH_ID,DEFAULT_FLASH_ID);
    }

    public void setFlashID(String id){
        mSharedPreferences.edit().putString(KEY_FLASH_ID,id).apply();
    }

    public String getAmount(){
        return mSharedPreferences.getString(KEY_AMOUNT,DEFAULT_AMOUNT);
    }

    public void setAmount(String Amount){
        mSharedPreferences.edit().putString(KEY_AMOUNT,Amount).apply();
    }

    public String getLang_id(){
        return mSharedPreferences.getString(KEY_Lang_id,DEFAULT_Lang_id);
    }

    public void setLang_id(String id){
        mSharedPreferences.edit().putString(KEY_Lang_id,id).apply();
    }


    public void setAppLanguage(String language) {
        mSharedPreferences.edit().putString(KEY_LANGUAGE,language).apply();
    }
    public String getAppLanguage() {
        return mSharedPreferences.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public void setAppCurrency(String Currency_id) {
        mSharedPreferences.edit().putString(KEY_CURRENCY,Currency_id).apply();
    }

    public String getAppCurrency() {
        return mSharedPreferences.getString(KEY_CURRENCY,DEFAULT_CURRENCY);
    }

    public void setAppCurrencyNAME(String currencyName) {
        mSharedPreferences.edit().putString(KEY_CURRENCY_NAME,currencyName).apply();
    }

    public String getAppCurrencyNAME() {
        return mSharedPreferences.getString(KEY_CURRENCY_NAME,DEFAULT_CURRENCY_NAME);
    }


    public void setDefaultAddress(String address_id) {
        mSharedPreferences.edit().putString(KEY_Address_id,address_id).apply();
    }

    public String getDefaultAddress() {
        return mSharedPreferences.getString(KEY_Address_id,DEFAULT_Address_id);
    }

    /**
     * Takes a Boolean but putBoolean needs a primitive, so passing null throws
     * NullPointerException on unboxing; the same holds for setIsSocail and setIsFirst.
     */
    public void setIsGuest(Boolean isGuest) {
        mSharedPreferences.edit().putBoolean(KEY_IsGuest,isGuest).apply();
    }
    public Boolean getIsGuest() {
        return mSharedPreferences.getBoolean(KEY_IsGuest, DEFAULT_IsGuest);
    }

    public void setIsSocail(Boolean isSocial) {
        mSharedPreferences.edit().putBoolean(KEY_IsSocial,isSocial).apply();
    }
    public Boolean getIsSocail() {
        return mSharedPreferences.getBoolean(KEY_IsSocial, DEFAULT_IsSocail);
    }

    public void setIsFirst(Boolean first) {
        mSharedPreferences.edit().putBoolean(KEY_IsFirst,first).apply();
    }
    public Boolean getIsFirst() {
        return mSharedPreferences.getBoolean(KEY_IsFirst, DEFAULT_IsFirst);
    }

    public void setUserName(String Name) {
        mSharedPreferences.edit().putString(KEY_UserName,Name).apply();
    }
    public String getUserName() {
        return mSharedPreferences.getString(KEY_UserName, DEFAULT_UserName);
    }

    public  void setSplashIMG(String url){
        mSharedPreferences.edit().putString(KEY_SplashIMG,url).apply();
    }

    /**
     * Image URLs default to empty strings, so callers get "" rather than null before one is saved.
     */
    public String getSplashIMG() {
        return mSharedPreferences.getString(KEY_SplashIMG, DEFAULT_SplashIMG);
    }

    public  void setLoginIMG(String url){
        mSharedPreferences.edit().putString(KEY_LoginIMG,url).apply();
    }

    public String getLoginIMG() {
        return mSharedPreferences.getString(KEY_LoginIMG, DEFAULT_LoginIMG);
    }

    public  void setRegisterIMG(String url){
        mSharedPreferences.edit().putString(KEY_RegisterIMG,url).apply();
    }

    public String getRegisterIMG() {
        return mSharedPreferences.getString(KEY_RegisterIMG, DEFAULT_RegisterIMG);
    }

    /**
     * Resets seven keys with separate edit().apply() calls. putString with null acts as remove(),
     * so user id, amount and user name fall back to their null defaults. Currency and currency
     * name are rewritten to their defaults, and the guest and social flags to false.
     */
    public void clearInfo(){
        mSharedPreferences.edit().putString(KEY_USER_ID,DEFAULT_USER_ID).apply();
        mSharedPreferences.edit().putString(KEY_AMOUNT,DEFAULT_AMOUNT).apply();
        mSharedPreferences.edit().putString(KEY_UserName,DEFAULT_UserName).apply();
        mSharedPreferences.edit().putBoolean(KEY_IsSocial,DEFAULT_IsSocail).apply();
        mSharedPreferences.edit().putString(KEY_CURRENCY,DEFAULT_CURRENCY).apply();
        mSharedPreferences.edit().putString(KEY_CURRENCY_NAME,DEFAULT_CURRENCY_NAME).apply();
        mSharedPreferences.edit().putBoolean(KEY_IsGuest,DEFAULT_IsGuest).apply();
        // CART_COUNT is set to 0 only when non-null. The flash id, address, language id, app
        // language and first-run keys are left as they were.
        if(MainActivity.CART_COUNT != null){
            MainActivity.CART_COUNT.setValue(0);
        }
    }


}
