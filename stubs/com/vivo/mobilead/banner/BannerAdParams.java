/*
 * Stand-in for the ad SDK's banner parameters, written for this project.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    private final String positionId;
    private final int refreshIntervalSeconds;

    private BannerAdParams(String positionId, int refreshIntervalSeconds) {
        this.positionId = positionId;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public static class Builder {
        private final String positionId;
        // seconds between refreshes of the banner
        private final int refreshIntervalSeconds = 30;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId, refreshIntervalSeconds);
        }
    }
}
