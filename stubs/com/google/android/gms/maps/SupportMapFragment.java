// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment): the map
// renderer runs inside a host app that isn't here. A Fragment whose view is a plain FrameLayout;
// getMapAsync hands over the GoogleMap (on the main looper) once that view exists, and then
// reports the map loaded (GoogleMap.setOnMapLoadedCallback).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main.post(this::deliver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("getMapAsync() must be called on the main thread");
        waiting.add(callback);
        if (map != null) main.post(this::deliver);
    }

    private void deliver() {
        GoogleMap m = map;
        if (m == null || waiting.isEmpty()) return;
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback cb : ready) cb.onMapReady(m);
        if (!m.isMapLoaded()) main.post(m::performMapLoaded);
    }
}
