package net.lantavia.perfume.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import net.lantavia.perfume.R;

/**
 * Applies the stored app language ("en" or "ar") to contexts and screens, and picks the badge
 * background for a product or category flag style.
 */
public class LocaleHelper {

    /**
     * Returns base with its configuration set to the language, for attachBaseContext, so every
     * resource the screen reads comes in that language and direction.
     */
    public static Context wrap(Context base, String lang) {
        Locale locale = new Locale(lang);
        // This also changes the process-wide default locale, which affects String.format and
        // toLowerCase when called without a locale.
        Locale.setDefault(locale);
        // The configuration is copied so the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The direction comes from the locale, so "ar" gives right-to-left and "en" left-to-right.
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * Switches the screen's own resources to the language, so strings loaded from now on and the
     * locale BaseActivity compares on restart follow it.
     */
    public static void setLocalization(String lang, Activity activity) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // The activity's Resources are changed in place. Views already inflated keep their old
        // text until they are reloaded.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Badge background for a flag style sent by the server: "red" (or "danger"), "green" (or
     * "success"), anything else black.
     */
    public static int getBadgeBg(String flagStyle) {
        // Locale.ENGLISH keeps the lowercasing independent of the default locale set above. Null
        // becomes "" and falls to the default, while "RED" and "Danger" both match red.
        String style = flagStyle == null ? "" : flagStyle.toLowerCase(Locale.ENGLISH);
        switch (style) {
            case "red":
            case "danger":
                return R.drawable.badge_red;
            case "green":
            case "success":
                return R.drawable.badge_green;
            default:
                return R.drawable.black_solid_roundedbg;
        }
    }
}
