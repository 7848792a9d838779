/*
 * Stand-in for the ad SDK's video parameters, written for this project.
 */
package com.vivo.mobilead.video;

public class VideoAdParams {
    private final String positionId;

    private VideoAdParams(String positionId) {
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

        public VideoAdParams build() {
            return new VideoAdParams(positionId);
        }
    }
}
