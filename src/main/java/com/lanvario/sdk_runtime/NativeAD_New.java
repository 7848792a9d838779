/*
 * Loads a native ad through the vivo SDK and shows it in an overlay window whose width is the
 * shorter screen side. onCreate stores the Activity context and attaches one empty FrameLayout to
 * the WindowManager. load_ad_delay and show_ad_delay post a LOAD_AD message to a static handler,
 * which starts a VivoNativeAd with this class's listener instance. When the first response has a
 * main image wider than 240, onADLoaded inflates a large-image layout into the shared container.
 * close_ad empties the container and onDestroy detaches it. All state is static, so onCreate must
 * run before any load.
 */
package com.lanvario.sdk_runtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvario.utils.AdManager;
import com.lanvario.utils.MainUtils;
import com.lanvario.utils.Parms;
import com.lanvario.utils.ViewUtils;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.HashSet;
import java.util.List;

public class NativeAD_New implements NativeAdListener {
    private final static String TAG = "NativeAD_New";
    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    /**
     * The instance that receives the SDK callbacks; its instance methods read and write the same
     * static fields as the static entry points.
     */
    private static NativeAD_New mListener;
    private static VivoNativeAd mVivoNativeAd;
    /**
     * First response of the latest load; showLargeImageAd, its deferred layout listener and both
     * mark renderers read this field, so a newer load changes what a still-pending listener sees.
     */
    private static NativeResponse mNativeResponse;
    public static Context mContext;
    /**
     * Set only by show_ad_delay(int, long) and passed to AdManager.onInterAdClick on click; it
     * keeps its previous value (initially -1) when only the one-argument overload is used.
     */
    private static int reward_type = -1;    // 视频广告类型id

    /**
     * The single window-attached container; the inflated ad, the fallback close button and the
     * fallback mark text are all added here.
     */
    private static FrameLayout mllContent;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
            }
        }
    };


    /**
     * The context must be an Activity, because load_ad casts it. Only the first call after start or
     * onDestroy builds the overlay window, because bannerLayout is guarded by bannerIsInit.
     */
    public static void onCreate(Context _context) {
        mContext = _context;
        init();
    }

    /**
     * A new listener is created on every onCreate, but the overlay is built only while
     * bannerIsInit is false.
     */
    private static void init() {
        mListener = new NativeAD_New();

        bannerLayout();
    }


    public static void load_ad_delay(long delay_time) {
        MainUtils.show_log(TAG, "load_ad_delay");

        // Removing pending LOAD_AD messages first collapses repeated calls into one load: calls at
        // 0 ms and 1000 ms, each with 3000, give a single load at 4000 ms.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    private static void load_ad() {
        MainUtils.show_log(TAG, "load_ad");

        // MainUtils decides by rate whether an ad may be requested; when it refuses, no SDK
        // request is made.
        if (!MainUtils.can_show_ad_by_rate(100)) {
            MainUtils.show_log(TAG, "can not show ad");
            return;
        }

        NativeAdParams.Builder builder = new NativeAdParams.Builder(Parms.NATIVE_INTER_POS_ID);

        // The cast throws ClassCastException if onCreate was given a non-Activity context, and a
        // null context fails here if onCreate was never called.
        mVivoNativeAd = new VivoNativeAd((Activity) mContext, builder.build(), mListener);
        mVivoNativeAd.loadAd();
    }


    /**
     * Only schedules a load; the ad appears from onADLoaded, not through SHOW_AD, whose handler
     * only logs.
     */
    public static void show_ad_delay(long delay_time) {
        load_ad_delay(delay_time);
    }

    public static void show_ad_delay(int video_ad_type, long delay_time) {
        MainUtils.show_log(TAG, "show_ad_delay");

        reward_type = video_ad_type;
        show_ad_delay(delay_time);
    }

    private static void show_ad() {
        MainUtils.show_log(TAG, "show_ad");
    }


    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {
        // Takes the overlay off the finished activity, so the next onCreate builds it on its own.
        bannerWindowManagerRemoveOrAddView(windowManager, mllContent, params, false);
        bannerIsInit = false;
    }


    private static WindowManager windowManager;
    private static WindowManager.LayoutParams params;

    private static FrameLayout.LayoutParams ban_par;

    public static boolean bannerIsInit = false;

    /**
     * Records which views were added to the WindowManager, so a remove is attempted only for an
     * attached view and a repeated onDestroy does nothing.
     */
    private static HashSet<View> windowsContainView = new HashSet<>();

    /**
     * 横幅
     */
    private static void bannerLayout() {
        // The window and container are static, so they are created once until onDestroy, with the
        // context given to the first onCreate.
        if (bannerIsInit){
            MainUtils.show_log(TAG,"横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit =true;
        mllContent = new FrameLayout(mContext);


        MainUtils.show_log(TAG, "banner Layout(final Activity activity){");
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);

        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;//设置type
        params.format = PixelFormat.TRANSPARENT;//设置背景
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//设置flag
        params.systemUiVisibility =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.gravity = Gravity.CENTER;//设为居中；
        //获取屏幕尺寸
        int screenWidth  = ViewUtils.getPhoneWidth(mContext);
        int screenHeight = ViewUtils.getPhoneHeight(mContext);
        // For 1080 by 2340 pixels this gives 1080 in either orientation, so the window never
        // exceeds the shorter side.
        params.width = (screenWidth>screenHeight?screenHeight:screenWidth);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度；

        // The container is a square of that same side, e.g. 1080 by 1080.
        ban_par = new FrameLayout.LayoutParams((screenWidth > screenHeight ? screenHeight : screenWidth),(screenWidth > screenHeight ? screenHeight : screenWidth));
        ban_par.gravity = Gravity.CENTER;
        mllContent.setLayoutParams(ban_par);
        // The empty container is attached now and stays attached until onDestroy. Ads are swapped
        // inside it rather than by re-adding windows.
        bannerWindowManagerRemoveOrAddView(windowManager,mllContent,params,true);


    }

    /*
      prama1 : windowManager实例
      prama2 : 需要处理的view
      prama3 : 窗口属性
      prama4 : 是否是添加view,false为移除view
     */
    private static void bannerWindowManagerRemoveOrAddView(WindowManager windowManager,View currentView,WindowManager.LayoutParams params,boolean isAddView) {
        // Failures of addView or removeView are logged and swallowed; on a failed add the view is
        // not recorded, because the set is updated only after addView returns.
        try {
            if (isAddView) {
                windowManager.addView(currentView,params);//在放在窗口中当前view的位置
                windowsContainView.add(currentView);//记住已放入窗口的view
            }else{
                if(windowsContainView.contains(currentView)) {
                    windowManager.removeView(currentView);
                    windowsContainView.remove(currentView);//移除窗口内的view
                }
            }
        }catch(Exception e) {
            MainUtils.showExceptionLog(TAG,e);
        }
    }

    /**
     * The overlay window stays attached; only its children are removed, then AdManager is asked to
     * show the banner after 1000 ms.
     */
    private static void close_ad() {
        if (mllContent != null) mllContent.removeAllViews();
        AdManager.post_show_banner(-1,1000);
    }


    @Override
    public void onADLoaded(List<NativeResponse> nativeResponses) {
        MainUtils.show_log(TAG, "onADLoaded ");

        // Only the first response is used; a null or empty list just logs.
        if (nativeResponses != null && nativeResponses.size() > 0 && nativeResponses.get(0) != null) {
            mNativeResponse = nativeResponses.get(0);

            // Clears the previous ad before the new one is built.
            mllContent.removeAllViews();

            // 主图宽大于240打开大图广告样式
            if (mNativeResponse.getImgDimensions()[0] > 240) {
                showLargeImageAd();

                AdManager.post_hide_banner_invisible(-1,1);
                AdManager.post_show_banner(-1,Parms.BANNER_SHOW_INTERVAL);
            }
        }else{
            MainUtils.show_log(TAG, "返回广告列表为空");
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        MainUtils.show_log(TAG, "onAdFailed === > reason: " + adError );
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        MainUtils.show_log(TAG, "onAdClick");
        close_ad();
        AdManager.onInterAdClick(reward_type);
    }


    private void showLargeImageAd() {
        MainUtils.show_log(TAG, "showLargeImageAd");
        // 大图
        final View adView = LayoutInflater.from(mContext).inflate(ViewUtils.getLayoutResourceId("layout_stream_large_image"), null);
        ImageView imageView = (ImageView) adView.findViewById(ViewUtils.getIdResourceId("iv_image"));
        ImageView iconView = (ImageView) adView.findViewById(ViewUtils.getIdResourceId("iv_icon"));
        LinearLayout appInfoLayout = (LinearLayout) adView.findViewById(ViewUtils.getIdResourceId("ll_app_info"));
        TextView appTitle = (TextView) adView.findViewById(ViewUtils.getIdResourceId("tv_app_title"));
        Button btnAdInstallLarge = (Button) adView.findViewById(ViewUtils.getIdResourceId("btn_install"));
        TextView title = (TextView) adView.findViewById(ViewUtils.getIdResourceId("tv_title"));

        // 主图加载失败标志
        final boolean[] main_img_load_error = {false};

        // 小图url
        // 如果没有图片地址，不进行显示
        String icon_url="";
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            icon_url =mNativeResponse.getIconUrl();
            Picasso.with(mContext).load(icon_url).into(iconView);
        }

        final String finalIcon_url = icon_url;
        // Sizing waits for layout, because the image view's measured width is 0 until the view has
        // been measured.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener first makes the sizing run once per ad view.
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int bitMapWidth = mNativeResponse.getImgDimensions()[0];
                int bitMapHeight = mNativeResponse.getImgDimensions()[1];
                float itemWidth = imageView.getMeasuredWidth();
                // Keeps the image aspect ratio: a 720 by 360 image in a view 1000 wide gives 1000
                // / 720 * 360 = 500; itemWidth is a float so the division is not truncated.
                int itemHeight = Math.round(itemWidth / bitMapWidth * bitMapHeight);

                // The cast requires the image view's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                lp.height = itemHeight;
                imageView.setLayoutParams(lp);

                //主图地址存在时加载主图地址，否则加载icon地址
                String img_url ="";

                try {
                    // A null or empty URL list lands in the catch. The icon URL is then used if
                    // present; otherwise img_url stays empty.
                    img_url=mNativeResponse.getImgUrl().get(0);
                }catch (Exception e){
                    main_img_load_error[0] =true;
                    MainUtils.show_log(TAG,"获取图片url出错");
                    if (!finalIcon_url.equals(""))img_url=finalIcon_url;
                    e.printStackTrace();
                }

                try{
                    // Any exception Picasso throws for the chosen URL, including an empty one, is
                    // logged and the image view is left without a main image.
                    Picasso.with(mContext).load(img_url).noFade().into(imageView);
                }catch (Exception e){
                    MainUtils.show_log(TAG,"加载图片出错");
                    e.printStackTrace();
                }

                Log.e(TAG,"main_img_load_error[0] : "+main_img_load_error[0]);

                // When no main image URL was available, an extra 25dp close button at the top
                // right and a plain mark text at the bottom left are added over the inflated ad.
                if (main_img_load_error[0]) {
                    Log.e(TAG,"show our close");

                    ImageView tmp_close_btn = new ImageView(mContext);
                    tmp_close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close_ad();
                        }
                    });
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dip2px(mContext, 25), ViewUtils.dip2px(mContext, 25));
                    layoutParams.gravity = Gravity.RIGHT;

                    tmp_close_btn.setLayoutParams(layoutParams);

                    tmp_close_btn.setImageResource(ViewUtils.getResourceId("drawable", "banner_close"));

                    mllContent.addView(tmp_close_btn);

                    renderAdLogoAndTagWhenError(mllContent);
                }
            }
        });

        // 关闭按钮
        ImageView close_btn = (ImageView) adView.findViewById(ViewUtils.getIdResourceId("native_ad_close_btn"));
        // The layout's own close button clears the ad the same way as a click, but without
        // reporting to AdManager.
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 移除原生广告布局
                close_ad();
            }
        });

        // Type 1 shows the title in tv_title and hides the app info row; type 8 hides the install
        // button; every other type styles the button by app status.
        if (mNativeResponse.getAdType() == 1) {
            // H5 广告
            appInfoLayout.setVisibility(View.GONE);
            title.setText(mNativeResponse.getTitle());
        } else {
            // 非 H5 广告
            title.setVisibility(View.GONE);
            appTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                btnAdInstallLarge.setVisibility(View.GONE);
            } else {
                setButton(btnAdInstallLarge);
            }
        }

        renderAdLogoAndTag(adView);

        mllContent.addView(adView);

        // 将整个广告样式的布局和Button和mNativeResponse进行绑定，使之成为一个可点击的区域
        mNativeResponse.registerView(adView, btnAdInstallLarge);
    }

    /**
     * 主图加载创建布局失败
     */
    private void renderAdLogoAndTagWhenError(FrameLayout layout) {
        // The mark text takes the ad mark text first, then the ad tag, then the default; unlike
        // renderAdLogoAndTag there is no logo image and no check for the default word.
        TextView tvAdMarkText = new TextView(mContext);
        String adText = null;
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
            adText = mNativeResponse.getAdMarkText();
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
            adText = mNativeResponse.getAdTag();
        } else {
            adText ="广告";
        }
        tvAdMarkText.setVisibility(View.VISIBLE);
        tvAdMarkText.setText(adText);

        tvAdMarkText.setBackgroundColor(Color.GRAY);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;

        layoutParams.leftMargin = ViewUtils.dip2px(mContext, 5);
        tvAdMarkText.setLayoutParams(layoutParams);

        layout.addView(tvAdMarkText);
    }

    /**
     * 渲染广告标记与广告标识
     *
     * @param currentView 当前view
     */
    private void renderAdLogoAndTag(View currentView) {
        ImageView ivAdMarkLogo = (ImageView) currentView.findViewById(ViewUtils.getIdResourceId("iv_ad_mark_logo"));
        TextView tvAdMarkText = (TextView) currentView.findViewById(ViewUtils.getIdResourceId("tv_ad_mark_text"));
        // A mark logo URL takes priority: the logo is loaded and the text view hidden.
        if (!TextUtils.isEmpty((mNativeResponse.getAdMarkUrl()))) {
            // 有标识的url地址，加载该地址
            MainUtils.show_log(TAG, "get ad mark url success : " + mNativeResponse.getAdMarkUrl());

            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);

            Picasso.with(mContext).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else {
            MainUtils.show_log(TAG, "get ad mark url failed : ");

            String adText = null;  // 当没有标识的url地址，进行判断
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) { // 判断dsp是否给予解决方案文字
                MainUtils.show_log(TAG, "get ad mark text success : " + mNativeResponse.getAdMarkText());
                adText = mNativeResponse.getAdMarkText();

                // 为保证文字统一性，直接判断是否包含“广告”,否则就用“广告”（其实无所谓）
                if (!adText.contains("广告")) {
                    adText = "广告";
                }
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) { // 当getAdMarkText为空时，判断getAdTag
                MainUtils.show_log(TAG, "get ad mark tag success : " + mNativeResponse.getAdTag());
                adText = mNativeResponse.getAdTag();
            } else {
                MainUtils.show_log(TAG, "get ad mark failed , use default mark");
                // 全为空的情况下显示“广告”
                adText = "广告";
            }

            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(adText);
        }
    }

    /**
     * 设置按钮样式
     */
    private void setButton(Button btn_adInstall) {
        // Status 0 gets the install background, 1 the open background, and any other value the
        // detail background.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:// 未安装
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(ViewUtils.getResourceId("drawable", "bg_install_btn")));
                break;
            case 1:// 已安装
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(ViewUtils.getResourceId("drawable", "bg_open_btn")));
                break;
            default:// 不是应用
                btn_adInstall.setBackgroundDrawable(mContext.getResources().getDrawable(ViewUtils.getResourceId("drawable", "bg_detail_btn")));
                break;
        }
    }
}
