/*
 * Stand-in for the ad SDK's ad logo, written for this project.
 */
package com.vivo.ad.model;

public class AdLogo {
    private final String url;

    public AdLogo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
