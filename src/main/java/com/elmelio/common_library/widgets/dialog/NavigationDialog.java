/*
 * Bottom sheet that lets the user pick a map app and start driving directions to a destination
 * given through setMapValue. The list passed to the constructor decides which option rows show:
 * "amap" and "baidu" reveal their rows, and any other value reveals nothing. A click, filtered
 * against double taps, first dismisses the dialog and then builds a URI intent for the chosen app.
 * If either destination coordinate is 0, a toast reports the missing destination instead, unless
 * the cancel row was tapped. For the toBaiduMap route the coordinates first pass through
 * gaoDeToBaidu.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 导航弹窗
 */
public class NavigationDialog extends Dialog {

    private Context context;
    private List<String> list;
    /**
     * Destination read by the click listener at tap time; 0 in either coordinate counts as no
     * destination.
     */
    private double dlat, dlon;
    private String dname = "";

    /**
     * list must not be null, because onCreate iterates it without a check.
     */
    public NavigationDialog(Context context, List<String> list) {
        super(context, R.style.common_DialogStyle);
        this.context = context;
        this.list = list;
        setCanceledOnTouchOutside(true);
    }

    private LinearLayout linAMap;
    private LinearLayout linBaiduMap;
    private LinearLayout linTencentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_navigation1);
        ImmersiveHelper.newInstance().apply(getWindow().getDecorView());
        linAMap = findViewById(R.id.lin_amap);
        linBaiduMap = findViewById(R.id.lin_baidu_map);
        linTencentMap = findViewById(R.id.lin_tencent_map);

        // All rows start hidden so that only the entries named in list appear; nothing in this
        // loop makes the lin_tencent_map row visible.
        linAMap.setVisibility(View.GONE);
        linBaiduMap.setVisibility(View.GONE);
        linTencentMap.setVisibility(View.GONE);
        for (String map : list) {
            if ("amap".equals(map)) {
                linAMap.setVisibility(View.VISIBLE);
            } else if ("baidu".equals(map)) {
                linBaiduMap.setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.lin_amap).setOnClickListener(listener);
        findViewById(R.id.lin_baidu_map).setOnClickListener(listener);
        findViewById(R.id.lin_tencent_map).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);

        Window win = this.getWindow();
        if (win == null) {
            return;
        }
        win.setGravity(Gravity.BOTTOM);

        win.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽
                ViewGroup.LayoutParams.WRAP_CONTENT//高。
        );

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                dismiss();
                // Example: after setMapValue(0, 116.4, name) this test fails because the latitude
                // is 0, so a tap on a map row shows the missing-destination toast; a tap on
                // tv_cancel skips the toast and only dismisses.
                if(dlat != 0 && dlon !=0){
                    if(v.getId() == R.id.lin_amap){
                        toAMap(dlat, dlon, dname);
                    }else if(v.getId() == R.id.lin_baidu_map){
                        toBaiduMap(dlat, dlon, dname);
                    }else if(v.getId() == R.id.lin_tencent_map){
                        toTencentMap(dlat, dlon, dname);
                    }
                }else if(v.getId() != R.id.tv_cancel){
                    ToastUtils.showToast("缺少终点信息!");
                }
            }
        }
    };

    /**
     * Must be called before the user taps a row, since the listener reads these fields only when
     * the click happens; name reaches the URI through encodeName.
     */
    public void setMapValue(double lat, double lon, String name){
        dlat = lat;
        dlon = lon;
        dname = name;
    }

    /**
     * Treats (lon, lat) as a point (x, y), converts it to polar form, nudges the radius by a small
     * sine term and the angle by a small cosine term, then converts back and adds fixed offsets to
     * longitude and latitude; only toBaiduMap uses the result.
     */
    private LatLng gaoDeToBaidu(double gg_lat, double gg_lon) {
        double bd_lat;
        double bd_lon;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat,bd_lon);
    }

    private void toAMap(double start_lat, double start_lon, String name) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Restricting the intent to one package means that if that app is not installed,
            // startActivity throws and the catch shows the not-found toast.
            intent.setPackage("com.autonavi.minimap");//包名 （此处高德地图为例）
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //将功能Scheme以URI的方式传入data
            Uri uri = Uri.parse("amapuri://route/plan/" + "?dlat=" + start_lat + "&dlon=" + start_lon + "&dname=" + encodeName(name) + "&dev=" + 0 + "&t=" + 0);
            intent.setData(uri);
            //启动该页面即可
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("未找到高德地图客户端!");
        }
    }

    /**
     * Escapes the characters that would cut or split the query (%, &, #, + and space); any other
     * text, such as a Chinese name, goes into the URI as it is.
     */
    private static String encodeName(String name) {
        // Order matters: % is replaced first so the % signs added by later replacements are not
        // escaped again, e.g. "A&B" becomes "A%26B", not "A%2526B"; a null name returns null,
        // which string concatenation in the callers writes as the text null.
        return name == null ? null : name.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("+", "%2B").replace(" ", "%20");
    }

    private void toTencentMap(double desLatitude, double desLongitude, String desAddress) {
    }

    private void toBaiduMap(double desLatitude, double desLongitude, String desAddress) {
        try {
            // Converted before the URI is built, because the URI declares coord_type bd09ll for
            // these values.
            LatLng baiduLatLng = gaoDeToBaidu(desLatitude, desLongitude);
            desLatitude = baiduLatLng.latitude;
            desLongitude = baiduLatLng.longitude;
            Intent intent = new Intent();
            // No package is set, so the system picks a handler for the baidumap scheme; if none
            // exists startActivity throws ActivityNotFoundException and the catch shows the toast.
            intent.setData(Uri.parse("baidumap://map/direction?" +
                    "coord_type="+"bd09ll" +
                    "&mode="+"driving"+
                    "&destination=name:" + encodeName(desAddress) + "|latlng:" + desLatitude + "," + desLongitude +
                    "&src=" + "com.example.app"));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("未找到百度地图客户端!");
        }
    }

}
