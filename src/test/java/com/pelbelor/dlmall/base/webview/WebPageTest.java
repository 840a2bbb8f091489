/*
 * Drives the app's web screens under Robolectric, building each screen from an intent that carries
 * an H5ParamsModel or a URL extra. Each test then checks the WebView through its shadow (loaded
 * URL, evaluated JavaScript, history and headers) and looks at the screens started afterwards.
 * Calls into the page's android interface run on a separate thread named JavaBridge, which is
 * joined before the test goes on. Results that can arrive later, such as toasts, route requests
 * and started intents, are polled with waitUntil. Album is registered as the MediaStore provider
 * so a saved image lands in a cache file the test can measure, and the location set on
 * AMapLocationClient is put back in a finally block.
 */
package com.pelbelor.dlmall.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;
import com.pelbelor.dlmall.login.LoginActivity;
import com.pelbelor.dlmall.shopcar.view.FillOrderActivity;
import com.pelbelor.dlmall.shopcar.view.PayActivity;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class WebPageTest extends AppTestCase {
    /**
     * Product detail URL that already has a query, so later tests add further parameters with '&'.
     */
    private static final String PAGE = GlobalConstants.URL_H5_PRODUCTS_DETAIL + "?id=P1001";

    /**
     * Builds, creates, starts and resumes a screen whose intent carries a new H5ParamsModel under
     * the key the screens read. The bound accepts BrowserActivity.class, which is possible only
     * because BrowserActivity is a subtype of OffLineWebViewActivity.
     */
    private static <T extends OffLineWebViewActivity> T open(Class<T> screen, int mode, String webPath, String urlHtml) {
        H5ParamsModel model = new H5ParamsModel();
        model.setMode(mode);
        model.setWebPath(webPath);
        model.setUrlHtml(urlHtml);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("H5ParamsModel", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Calls a window.android method as the page does: on the WebView's JavaBridge thread. */
    private static void callFromPage(Runnable call) throws Throwable {
        // One-element array so the lambda below can store the thread's exception, since a plain
        // local captured by a lambda must be effectively final.
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(call, "JavaBridge");
        // Without this handler, a failed assertion or exception on the bridge thread would only be
        // printed and the test would still pass.
        bridge.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        bridge.start();
        // Joining makes the call itself finish first, but work it posts to the main thread may
        // still be pending, which is why callers poll with waitUntil afterwards.
        bridge.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Test
    public void pageGetsItsParamsAndTheSessionOnItsOwnOrigin() throws Exception {
        logIn();
        // The apostrophe checks that the name survives both layers of quoting in the setParams
        // call.
        SPUtils.getInstance().put("user_name_dl", "O'Neil");
        BrowserActivity activity = open(BrowserActivity.class, 0, PAGE, null);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // The callback is invoked by hand because the shadow WebView does not finish a load by
        // itself.
        web.getWebViewClient().onPageFinished(activity.webView, PAGE);
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:setParams(") && js.endsWith(")"));
        // The argument is read as the page reads a string literal, then as the JSON it holds.
        JsonObject params = JsonParser.parseString(JsonParser.parseString(js.substring(21, js.length() - 1)).getAsString()).getAsJsonObject();
        assertEquals("O'Neil", params.get("userName").getAsString());
        assertEquals(PAGE, params.get("webPath").getAsString());
        assertEquals("app", params.get("fromPlatform").getAsString());
        assertEquals(SPUtils.getInstance().getString("token_dl"), params.get("token").getAsString());
        assertEquals("A10001", params.get("accountId").getAsString());

        // A page finished on another host must get no parameters, so the last evaluated script is
        // still the one sent for PAGE.
        web.getWebViewClient().onPageFinished(activity.webView, "http://other.example/pages/x");
        assertEquals(js, web.getLastEvaluatedJavascript());
    }

    @Test
    public void aliPayModeShowsTheHtmlAndNoPathOrModeMinusOneCloses() {
        // In mode 8 this HTML is rendered through loadDataWithBaseURL against the web path instead
        // of a URL being loaded.
        String form = "<form action=\"https://openapi.alipay.example/gateway.do\"></form>";
        BrowserActivity pay = open(BrowserActivity.class, 8, "http://shop.example/", form);
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(pay.webView).getLastLoadDataWithBaseURL();
        assertEquals("http://shop.example/", shown.baseUrl);
        assertEquals(form, shown.data);
        // An empty web path in mode 0, and mode -1 on any path, each make the screen finish as
        // soon as it is set up.
        assertTrue(open(BrowserActivity.class, 0, "", null).isFinishing());
        assertTrue(open(OffLineWebViewActivity.class, -1, PAGE, null).isFinishing());
    }

    @Test
    public void loginFromThePageReloadsIt() {
        OffLineWebViewActivity activity = open(OffLineWebViewActivity.class, 0, PAGE, null);
        // The reload is asserted right after postSticky returns, so the subscriber must handle the
        // login-success code within this call.
        EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_LOGIN_SUCCESS_FROM_H5, "H5"));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    /** The back key goes back one page on both web screens. */
    @Test
    public void backKeyGoesBackOnePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("param_url", PAGE);
        MyWebViewActivity my = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        OffLineWebViewActivity offLine = open(OffLineWebViewActivity.class, 0, PAGE, null);
        // Both WebViews get the same three-entry history, which leaves the third entry current.
        for (WebView web : new WebView[]{my.findViewById(R.id.web_view_nl_my), offLine.webView}) {
            for (String page : new String[]{PAGE, PAGE + "&tab=2", PAGE + "&tab=3"}) {
                shadowOf(web).pushEntryToHistory(page);
            }
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both screens must consume the key. With history [PAGE, tab=2, tab=3], one step back
        // lands on tab=2 rather than closing the screen.
        assertTrue(my.onKeyDown(KeyEvent.KEYCODE_BACK, back) && offLine.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(PAGE + "&tab=2", ((WebView) my.findViewById(R.id.web_view_nl_my)).getUrl());
        assertEquals(PAGE + "&tab=2", offLine.webView.getUrl());
    }

    /** The device's photo album. Robolectric's MediaStore refuses the type "image/*" that utilcode's
     * save2Album inserts with (a device's takes it), so the album here keeps each image in a file. */
    public static class Album extends ContentProvider {
        /**
         * Static, so it outlives each provider instance and grows with every insert. Each item's
         * id is its index here, and tests read the last entry rather than a fixed one.
         */
        static final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file is named by the count before adding, so the first insert makes album-0.png
            // with id 0.
            File image = new File(getContext().getCacheDir(), "album-" + images.size() + ".png");
            images.add(image);
            Uri item = ContentUris.withAppendedId(uri, images.size() - 1);
            // Makes ContentResolver.openOutputStream on this item return a stream into the file,
            // so the saved image bytes end up there.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(image);
                } catch (FileNotFoundException e) {
                    // The checked exception cannot leave the supplier, so it is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            });
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Any query on an item answers one row whose DATA column is that file's path, with the
            // index taken from the URI's id.
            cursor.addRow(new Object[]{images.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Any update reports one changed row, so code that checks the count sees success.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void pageSavesImagesAndStartsNavigation() throws Throwable {
        // Installs Album under the MediaStore authority, so image inserts made while saving reach
        // it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        OffLineWebViewActivity activity = open(OffLineWebViewActivity.class, 0, PAGE, null);
        OffLineWebViewActivity.AndroidInterfaceForJS android =
                (OffLineWebViewActivity.AndroidInterfaceForJS) shadowOf(activity.webView).getJavascriptInterface("android");

        // The toast may come after the call returns, so the test waits for it before checking the
        // message and that the newest album file has bytes.
        callFromPage(() -> android.isSaveImg("http://img.shop.example/product/p1001.png"));
        waitUntil(() -> latestToast() != null);
        assertEquals("保存成功", latestToast());
        assertTrue(Album.images.get(Album.images.size() - 1).length() > 0);

        callFromPage(() -> android.isNavigation("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"storeName\":\"德莲南京路店\"}"));
        // Waits for a request whose end is this store, because an earlier request may already be
        // recorded.
        waitUntil(() -> AmapNaviPage.getInstance().getLastRouteRequest() != null
                && "德莲南京路店".equals(AmapNaviPage.getInstance().getLastRouteRequest().getEnd().getName()));
        AmapNaviParams route = AmapNaviPage.getInstance().getLastRouteRequest();
        // Coordinates go in as JSON strings and must arrive as these doubles; the 1e-9 tolerance
        // allows for rounding in the parse.
        assertEquals(31.2304, route.getEnd().getCoordinate().latitude, 1e-9);
        assertEquals(121.4737, route.getEnd().getCoordinate().longitude, 1e-9);

        // Without a fix (no signal) no navigation opens.
        AMapLocationClient.setFailure(4, "网络异常");
        try {
            callFromPage(() -> android.isNavigation("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"storeName\":\"德莲南京路店\"}"));
            waitUntil(() -> "定位获取失败，请检查".equals(latestToast()));
            // assertSame shows that no new route request was recorded after the failed fix.
            assertSame(route, AmapNaviPage.getInstance().getLastRouteRequest());
        } finally {
            // Puts the default position back even when an assertion fails, so later tests locate
            // as usual.
            AMapLocationClient.setPosition(31.2304, 121.4737, "上海市", "上海市黄浦区人民广场", "人民广场");
        }
    }

    @Test
    public void pageOpensLoginPayAndTheBuyNowOrderForm() throws Throwable {
        OffLineWebViewActivity activity = open(OffLineWebViewActivity.class, 0, PAGE, null);
        OffLineWebViewActivity.AndroidInterfaceForJS android =
                (OffLineWebViewActivity.AndroidInterfaceForJS) shadowOf(activity.webView).getJavascriptInterface("android");

        // A null argument still opens login, tagged "H5" as coming from the page.
        callFromPage(() -> android.isLogin(null));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("H5", login.getStringExtra("from"));

        // The order ids are passed on unchanged as one comma-separated string.
        callFromPage(() -> android.isPay("O1001,O1002"));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("O1001,O1002", pay.getStringExtra("orderIds"));

        // The JSON becomes an H5ToAppParamsModel, with productCount read as an int, and reaches
        // the order form as the serializable "paramsModel" extra.
        callFromPage(() -> android.isBuy("{\"c\":\"S1001\",\"skuId\":\"K1001\",\"productCount\":2}"));
        Intent buy = nextStarted();
        assertEquals(FillOrderActivity.class.getName(), buy.getComponent().getClassName());
        H5ToAppParamsModel buyNow = (H5ToAppParamsModel) buy.getSerializableExtra("paramsModel");
        assertEquals("S1001", buyNow.getC());
        assertEquals("K1001", buyNow.getSkuId());
        assertEquals(2, buyNow.getProductCount());
    }

    /**
     * Waits because a bridge call may start its screen later. peek leaves the intent queued and
     * get then removes it, so each call returns the following started screen.
     */
    private static Intent nextStarted() throws InterruptedException {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatPayPageLoadsWithItsRefererAndThePageClosesIt() throws Throwable {
        String qrCode = "weixin://wxpay/bizpayurl?pr=Q1001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("param_url", qrCode);
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view_nl_my));
        assertEquals(qrCode, web.getLastLoadedUrl());
        // The QR page must be loaded with this Referer added as an extra header.
        assertEquals("http://public.shop.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        // A link tapped in the page opens in the app it belongs to, not in this view.
        Uri link = Uri.parse("weixin://wxpay/bizpayurl?pr=Q1002");
        // Every method of this proxy returns the link, so it only serves calls to getUrl; any
        // other method the client calls would fail its cast.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> link);
        // Returning true means the view does not load the link. Instead, an intent carrying the
        // link as its data is started.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.findViewById(R.id.web_view_nl_my), tap));
        assertEquals(link, nextStarted().getData());
        MyWebViewActivity.AndroidInterfaceForJS android = (MyWebViewActivity.AndroidInterfaceForJS) web.getJavascriptInterface("android");
        // closeWebView, called from the page, finishes the screen.
        callFromPage(android::closeWebView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sonicPageLoadsItsUrlThroughItsSession() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SonicWebViewActivity.class).putExtra("url", PAGE);
        // The first controller is kept so the screen can be destroyed later.
        ActivityController<SonicWebViewActivity> first = Robolectric.buildActivity(SonicWebViewActivity.class, intent).setup();
        WebView webView = first.get().findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // While its session runs the engine refuses the same page again: that screen closes.
        assertTrue(Robolectric.buildActivity(SonicWebViewActivity.class, intent).setup().get().isFinishing());
        // Once the first screen is left, the page opens again.
        first.destroy();
        ActivityController<SonicWebViewActivity> again = Robolectric.buildActivity(SonicWebViewActivity.class, intent).setup();
        assertEquals(PAGE, shadowOf((WebView) again.get().findViewById(R.id.webview)).getLastLoadedUrl());
        // Destroying this screen as well leaves no session running for later tests.
        again.destroy();
    }
}
