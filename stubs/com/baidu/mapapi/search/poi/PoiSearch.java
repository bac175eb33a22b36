// Stand-in for Baidu Map search PoiSearch: nearby search over the points of interest in pois.json.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

/**
 * A POI matches a keyword equal to its category or contained in its name, and lies within the
 * radius. The answer reaches the listener on the main thread.
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        // The POIs come from the bundled pois.json, read and filtered on the calling thread,
        // rather than from the library's online search service; only the delivery of the answer is
        // deferred.
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
            JSONArray pois = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = poi.getString("name");
                info.location = new LatLng(poi.getDouble("lat"), poi.getDouble("lng"));
                if ((option.keyword.equals(poi.getString("category")) || info.name.contains(option.keyword))
                        && DistanceUtil.getDistance(option.location, info.location) <= option.radius) {
                    found.add(info);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("pois.json unreadable", e);
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            found.sort(Comparator.comparingDouble(info -> DistanceUtil.getDistance(option.location, info.location)));
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Later answers are dropped. */
    public void destroy() {
        listener = null;
    }
}
