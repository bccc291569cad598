// Stand-in for the AppUpdater library's Update (com.github.javiersantos.appupdater), which no
// registry here serves: the latest version an update check found.
package com.github.javiersantos.appupdater.objects;

import java.net.URL;

/**
 * Unlike the library's Update, no latest version is held.
 */
public class Update {

    private final String releaseNotes;
    private final URL urlToDownload;

    public Update(String releaseNotes, URL urlToDownload) {
        this.releaseNotes = releaseNotes;
        this.urlToDownload = urlToDownload;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public URL getUrlToDownload() {
        return urlToDownload;
    }
}
