/*
 * Stand-in for the ad SDK's ad data, written for this project: the fields of one ad as the ad
 * server stand-in (com.vivo.mobilead.net.AdServer) serves them, and the flags of its reports.
 */
package com.vivo.ad.model;

import com.vivo.mobilead.net.AdServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ADItemData {
    private final String posId;
    private JSONObject data = new JSONObject();
    private final ADMarkInfo markInfo = new ADMarkInfo();

    public ADItemData(String posId) {
        this.posId = posId;
    }

    /**
     * Reads the position's ad from the ad server; false when it has none.
     */
    public boolean load() {
        JSONObject ad = AdServer.fetch(posId);
        if (ad != null) data = ad;
        return ad != null;
    }

    public String getPosId() {
        return posId;
    }

    public String getTitle() {
        return data.optString("title");
    }

    public String getIconUrl() {
        return AdServer.resolve(data.optString("iconUrl"));
    }

    public List<String> getImgUrl() {
        List<String> urls = new ArrayList<>();
        JSONArray array = data.optJSONArray("imgUrls");
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(AdServer.resolve(array.optString(i)));
        }
        return urls;
    }

    public int[] getImgDimensions() {
        return new int[]{data.optInt("imgWidth"), data.optInt("imgHeight")};
    }

    /** 1 is an H5 page, 2 an app, 8 a plain link. */
    public int getAdType() {
        return data.optInt("adType");
    }

    /** 0 is an app not installed, 1 an installed one; anything else is not an app. */
    public int getAPPStatus() {
        return data.optInt("appStatus", -1);
    }

    public String getAdMarkUrl() {
        return AdServer.resolve(data.optString("adMarkUrl"));
    }

    public String getAdMarkText() {
        return data.optString("adMarkText");
    }

    public String getAdTag() {
        return data.optString("adTag");
    }

    public String getLinkUrl() {
        return data.optString("linkUrl");
    }

    public String getVideoUrl() {
        return AdServer.resolve(data.optString("videoUrl"));
    }

    /** How long the ad plays or stays on screen, in seconds. */
    public int getDuration() {
        return data.optInt("duration");
    }

    public ADMarkInfo getADMarkInfo() {
        return markInfo;
    }

    /** The app of an app ad, or null. */
    public NormalAppInfo getNormalAppInfo() {
        JSONObject app = data.optJSONObject("app");
        return app == null ? null : new NormalAppInfo(app.optBoolean("autoDownload"));
    }

    public static class ADMarkInfo {
        private boolean reportShow;
        private boolean reportClick;

        public boolean isReportShow() {
            return reportShow;
        }

        public void setReportShow(boolean reportShow) {
            this.reportShow = reportShow;
        }

        public boolean isReportClick() {
            return reportClick;
        }

        public void setReportClick(boolean reportClick) {
            this.reportClick = reportClick;
        }

        public boolean isShowReported() {
            return isReportShow();
        }

        public void markShowReported() {
            setReportShow(true);
        }

        public boolean isClickReported() {
            return isReportClick();
        }

        public void markClickReported() {
            setReportClick(true);
        }
    }

    public static class NormalAppInfo {
        private final boolean autoDownload;

        NormalAppInfo(boolean autoDownload) {
            this.autoDownload = autoDownload;
        }

        /** A click on the button always downloads the app; other clicks only in auto-download mode. */
        public boolean isAutoDownLoad(boolean isButtonClick) {
            return autoDownload || isButtonClick;
        }
    }
}
