/*
 * Fills the caller's route map with the "common" group: seventeen ACTIVITY routes and one FRAGMENT
 * route, each keyed by a mixed-case path and built into a RouteMeta whose stored path is the
 * lower-cased spelling of that key. Routes that take extras pass a map from extra name to an
 * integer type code, and the others pass null. The atlas is never read or cleared, so loadInto
 * only adds or overwrites entries, and a null atlas fails with a NullPointerException at the first
 * put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.common_library.pintu.PinTuDialogActivity;
import com.elmelio.common_library.ui.base.SingleFragmentActivity;
import com.elmelio.common_library.ui.camera.view.BaseCameraXH5Activity;
import com.elmelio.common_library.ui.camera.view.CameraClockInActivity;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.ui.camera.view.CameraXHomeActivity;
import com.elmelio.common_library.ui.camera.view.CameraXPubActivity;
import com.elmelio.common_library.ui.camera.view.DoodleActivity;
import com.elmelio.common_library.ui.camera.view.DoodleSetActivity;
import com.elmelio.common_library.ui.camera.view.FaceCaptureActivity;
import com.elmelio.common_library.ui.circulated.view.CirculatedDialogActivity;
import com.elmelio.common_library.ui.register.project.view.ProjectRegisterActivity;
import com.elmelio.common_library.ui.video.view.VideoActivity;
import com.elmelio.common_library.ui.webview.base.BaseWebActivity;
import com.elmelio.common_library.ui.webview.base.BaseWebFragment;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.ui.webview.view.NoticeWebViewActivity;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Each call builds fresh RouteMeta objects and fresh parameter maps, so calling it twice on one
   * atlas replaces the entries with equal ones.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass created per route and keeps no key order;
    // typeTag and source carry different codes (3 and 8), so they are declared as different kinds.
    atlas.put("/common/CameraClockInActivity", RouteMeta.build(RouteType.ACTIVITY, CameraClockInActivity.class, "/common/cameraclockinactivity", "common", new java.util.HashMap<String, Integer>() {{put("typeTag", 3); put("source", 8); }}, -1, -2147483648));
    atlas.put("/common/CameraXActivity", RouteMeta.build(RouteType.ACTIVITY, CameraXActivity.class, "/common/cameraxactivity", "common", null, -1, -2147483648));
    atlas.put("/common/CameraXPubActivity", RouteMeta.build(RouteType.ACTIVITY, CameraXPubActivity.class, "/common/cameraxpubactivity", "common", new java.util.HashMap<String, Integer>() {{put("eventTag", 3); put("moduleType", 8); put("typeTag", 3); put("setType", 3); }}, -1, -2147483648));
    // The eight extras carry three codes: isContinuous 0, max 3, and every other key 8.
    atlas.put("/common/baseCameraXH5Activity", RouteMeta.build(RouteType.ACTIVITY, BaseCameraXH5Activity.class, "/common/basecameraxh5activity", "common", new java.util.HashMap<String, Integer>() {{put("uploadUrl", 8); put("moduleType", 8); put("max", 3); put("evaluateEmpNum", 8); put("isContinuous", 0); put("evaluateGroupName", 8); put("uuid", 8); put("cameraType", 8); }}, -1, -2147483648));
    // Extra names match exactly and are case-sensitive, so "ARouters" here and "Routers" on the
    // notice web view route are separate keys.
    atlas.put("/common/baseWebActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/common/basewebactivity", "common", new java.util.HashMap<String, Integer>() {{put("isConfig", 8); put("toUrl", 8); put("ARouters", 8); put("isLocation", 0); put("title", 8); }}, -1, -2147483648));
    // The only FRAGMENT entry in this group, and it declares no extras.
    atlas.put("/common/baseWebFragment", RouteMeta.build(RouteType.FRAGMENT, BaseWebFragment.class, "/common/basewebfragment", "common", null, -1, -2147483648));
    atlas.put("/common/cameraXHomeActivity", RouteMeta.build(RouteType.ACTIVITY, CameraXHomeActivity.class, "/common/cameraxhomeactivity", "common", null, -1, -2147483648));
    atlas.put("/common/circulatedDialogActivity", RouteMeta.build(RouteType.ACTIVITY, CirculatedDialogActivity.class, "/common/circulateddialogactivity", "common", new java.util.HashMap<String, Integer>() {{put("processId", 8); put("businessKey", 8); }}, -1, -2147483648));
    // The largest parameter map, with 18 keys: qualityGroupList alone has code 9; clockTag,
    // eventTag and sensorNumber have 3; the rest have 8.
    atlas.put("/common/doodleActivity", RouteMeta.build(RouteType.ACTIVITY, DoodleActivity.class, "/common/doodleactivity", "common", new java.util.HashMap<String, Integer>() {{put("address", 8); put("areasId", 8); put("moduleType", 8); put("qualityGroupList", 9); put("clockTag", 3); put("lon", 8); put("source", 8); put("photoTime", 8); put("uuid", 8); put("watermarkTime", 8); put("cameraType", 8); put("path", 8); put("checkTaskId", 8); put("eventTag", 3); put("sensorNumber", 3); put("time", 8); put("position", 8); put("lat", 8); }}, -1, -2147483648));
    // setType has code 3 here, the same code it has on the CameraXPubActivity route.
    atlas.put("/common/doodleSetActivity", RouteMeta.build(RouteType.ACTIVITY, DoodleSetActivity.class, "/common/doodlesetactivity", "common", new java.util.HashMap<String, Integer>() {{put("setType", 3); }}, -1, -2147483648));
    atlas.put("/common/faceCaptureActivity", RouteMeta.build(RouteType.ACTIVITY, FaceCaptureActivity.class, "/common/facecaptureactivity", "common", null, -1, -2147483648));
    atlas.put("/common/hybridWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, HybridWebViewActivity.class, "/common/hybridwebviewactivity", "common", null, -1, -2147483648));
    atlas.put("/common/noticeWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeWebViewActivity.class, "/common/noticewebviewactivity", "common", new java.util.HashMap<String, Integer>() {{put("pageTag", 3); put("toUrl", 8); put("Routers", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/common/pinTuDialogActivity", RouteMeta.build(RouteType.ACTIVITY, PinTuDialogActivity.class, "/common/pintudialogactivity", "common", new java.util.HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/common/projectRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectRegisterActivity.class, "/common/projectregisteractivity", "common", null, -1, -2147483648));
    // showBackButton and showToolbarVisibility share code 0 with isLocation, isContinuous and
    // startVideo elsewhere in this group.
    atlas.put("/common/singleFragmentActivity", RouteMeta.build(RouteType.ACTIVITY, SingleFragmentActivity.class, "/common/singlefragmentactivity", "common", new java.util.HashMap<String, Integer>() {{put("showBackButton", 0); put("fragmentPath", 8); put("showToolbarVisibility", 0); }}, -1, -2147483648));
    // playProgress is the only extra in this group with code 4.
    atlas.put("/common/videoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/common/videoactivity", "common", new java.util.HashMap<String, Integer>() {{put("toUrl", 8); put("studyId", 8); put("title", 8); put("startVideo", 0); put("playProgress", 4); put("videoTag", 3); put("studyFileId", 8); }}, -1, -2147483648));
    // A lookup by "/common/webviewactivity", the lower-cased form, misses this map; only
    // "/common/webViewActivity" matches.
    atlas.put("/common/webViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/common/webviewactivity", "common", null, -1, -2147483648));
  }
}
