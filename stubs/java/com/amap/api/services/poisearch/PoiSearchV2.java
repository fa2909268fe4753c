// Stand-in for the AMap search SDK: PoiSearchV2, a keyword search for points of interest. It
// answers, on the main thread, with the places of the run's places file
// (com.amap.api.location.Places) whose AOI name or formatted address contains the keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.Places;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

public class PoiSearchV2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String keyWord;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
            this.ctgr = ctgr;
            this.city = city;
        }

        public String getQueryString() { return keyWord; }
        public String getCity() { return city; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageSize() { return pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
    }

    public PoiSearchV2(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener == null) return;
            ArrayList<PoiItemV2> pois = new ArrayList<>();
            String key = query.getQueryString() == null ? "" : query.getQueryString();
            // The query's category, city and page number are never read here: results always come
            // from the first pageSize matching places, where the SDK would narrow the search by
            // city and category and page through it.
            for (String[] f : Places.all()) {
                if (pois.size() >= query.getPageSize()) break;
                if (key.isEmpty() || f[7].contains(key) || f[8].contains(key)) {
                    try {
                        LatLonPoint point = new LatLonPoint(Double.parseDouble(f[0]), Double.parseDouble(f[1]));
                        pois.add(new PoiItemV2(String.valueOf(pois.size()), point, f[7].isEmpty() ? f[8] : f[7], f[8], f[2], f[3], f[4]));
                    } catch (NumberFormatException e) {
                        // a line without coordinates is no place
                    }
                }
            }
            listener.onPoiSearched(new PoiResultV2(pois), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
