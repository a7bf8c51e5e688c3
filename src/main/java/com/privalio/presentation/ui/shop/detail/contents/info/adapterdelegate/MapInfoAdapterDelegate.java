package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.DisplayUtils;
import com.privalio.presentation.ui.shop.detail.contents.info.model.MapInfoItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renrinex.R;

import java.util.List;

/**
 * Renders a MapInfoItem as a title and a MapView centred on the item's coordinates with a marker.
 */
public class MapInfoAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {
    /**
     * Only the most recently bound holder and map are kept, so releaseMap acts on that one alone.
     */
    private MapInfoViewHolder viewHolder;
    private GoogleMap googleMap;

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        return items.get(position) instanceof MapInfoItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_info_map, parent, false);

        MapInfoViewHolder holder = new MapInfoViewHolder(view);
        // MapView needs onCreate before use; it is called once per created holder with no saved
        // state.
        holder.locationMapView.onCreate(null);

        return holder;
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        MapInfoItem item = (MapInfoItem) items.get(position);
        MapInfoViewHolder holder = (MapInfoViewHolder) viewHolder;

        // Recorded so releaseMap can pause and destroy this map later.
        this.viewHolder = holder;

        bindBottomMargin(items, position, holder);
        bindTitle(item, holder);
        bindLocation(item, holder);
    }

    // The last item in the list gets a larger bottom margin
    private void bindBottomMargin(List<RecyclerItem> items, int position, MapInfoViewHolder holder) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        boolean hasNext = position + 1 < items.size();
        int pixels = hasNext ? 5 : 33;

        params.bottomMargin = DisplayUtils.dpToPx(holder.itemView.getContext(), pixels);
        holder.itemView.setLayoutParams(params);
    }

    private void bindTitle(MapInfoItem item, MapInfoViewHolder holder) {
        if(item.hasTitle()) {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(item.getTitle());
        } else {
            holder.titleTextView.setVisibility(View.GONE);
        }
    }

    private void bindLocation(MapInfoItem item, final MapInfoViewHolder holder) {
        if(item.hasLocation()) {
            holder.locationMapView.setVisibility(View.VISIBLE);
            // Resumed on every bind so the map draws while the item is on screen.
            holder.locationMapView.onResume();

            holder.locationMapView.getMapAsync(googleMap -> {
                MapsInitializer.initialize(holder.itemView.getContext());
                // The callback runs asynchronously, so this field holds whichever map answered
                // last.
                this.googleMap = googleMap;

                if(this.googleMap != null) {
                    LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                    // Zoom level 17 frames the single location at street scale.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
                    this.googleMap.moveCamera(cameraUpdate);

                    // A marker is added on every bind, so rebinding the same holder adds another
                    // marker over the old ones.
                    this.googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_map_marker)));
                }
            });
        } else {
            holder.locationMapView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("MissingPermission")
    public void releaseMap() {
        // Does nothing until at least one map item has been bound.
        if(viewHolder != null) {
            if(googleMap != null) {
                googleMap.setMyLocationEnabled(false);
            }

            // Pause comes before destroy to follow the MapView lifecycle order.
            viewHolder.locationMapView.onPause();
            viewHolder.locationMapView.onDestroy();
        }
    }

    public static class MapInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview) public TextView titleTextView;
        @BindView(R.id.location_mapview) public MapView locationMapView;

        public MapInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
