// Stand-in for the Naver Maps SDK (com.naver.maps:map-sdk), which no registry here serves: a
// fragment with an empty map view that hands its NaverMap to getMapAsync callers once created.
package com.naver.maps.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private final NaverMap map = new NaverMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean ready;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        for (OnMapReadyCallback callback : new ArrayList<>(pending)) {
            callback.onMapReady(map);
        }
        pending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }
}
