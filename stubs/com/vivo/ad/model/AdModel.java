/*
 * Stand-in for the ad SDK's banner ad data, written for this project: the same data as ADItemData,
 * with the ad logo.
 */
package com.vivo.ad.model;

public class AdModel extends ADItemData {
    public AdModel(String posId) {
        super(posId);
    }

    public AdLogo getAdLogo() {
        return getAdMarkUrl().isEmpty() ? null : new AdLogo(getAdMarkUrl());
    }
}
