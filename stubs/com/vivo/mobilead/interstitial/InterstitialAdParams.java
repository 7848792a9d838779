/*
 * Stand-in for the ad SDK's interstitial parameters, written for this project.
 */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    private final String positionId;

    private InterstitialAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(positionId);
        }
    }
}
