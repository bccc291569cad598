// Stand-in for the AppUpdater library's AppUpdaterError (com.github.javiersantos.appupdater), which
// no registry here serves: why an update check failed.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    /**
     * This stub has only this constant; the library's enum has more, such as
     * GITHUB_USER_REPO_INVALID.
     */
    NETWORK_NOT_AVAILABLE
}
