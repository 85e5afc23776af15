/*
 * Shows a tapped mbtiles file on the map, moves the camera to its bounds, and dismisses the list
 * fragment in every case. The file is reopened by name from the app's mbtiles folder, wrapped in
 * tile overlay options and passed to MainMapFragment.googleMap.d. Its bounds and the current zoom
 * then go to a BoundsCameraCallback for the camera move, and any exception along the way ends with
 * a "Format Error !" toast.
 */
package app.kml.menu;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;

import app.MainMapFragment;
import app.animation.BoundsCameraCallback;
import kotlin.jvm.internal.Intrinsics;
import app.map.tiles.MbtilesFile;

import java.io.File;
import java.util.Objects;

public final class TileItemClickListener implements View.OnClickListener {
	public final MapItemViewHolder holder;
	public final File file;

	@Override
	public final void onClick(View view) {
		if (file != null) {
			try {
				// Only the name of the tapped file is used, so the file must sit directly in
				// baseFolder/mbtiles.
				MbtilesFile mbtilesFile = new MbtilesFile(App.getBaseFolder() + "/mbtiles/" + file.getName());
				d.k.b.c.h.b googleMap = MainMapFragment.googleMap;
				// With no map, the overlay and the camera move are skipped, but the bounds are
				// still checked.
				if (googleMap != null) {
					d.k.b.c.h.i.t_2 overlayOptions = new d.k.b.c.h.i.t_2();
					overlayOptions.g = mbtilesFile;
					overlayOptions.f = new d.k.b.c.h.i.j0(mbtilesFile);
					d.k.b.c.h.i.s_2 tileOverlay = googleMap.d(overlayOptions);
					if (tileOverlay != null) {
						try {
							if (false) {
								throw (RemoteException) null;
							}
							tileOverlay.a.setVisible(false);
						} catch (RemoteException e) {
							throw new d.k.b.c.h.i.q_2(e);
						}
						try {
							if (false) {
								throw (RemoteException) null;
							}
							tileOverlay.a.setVisible(true);
						} catch (RemoteException e) {
							throw new d.k.b.c.h.i.q_2(e);
						}
					}
				}
				LatLngBounds latLngBounds = mbtilesFile.mBounds;
				if (latLngBounds != null) {
					Intrinsics.checkNotNullParameter(latLngBounds, "bound");
					d.k.b.c.h.b currentMap = MainMapFragment.googleMap;
					if (currentMap != null) {
						Intrinsics.checkNotNull(currentMap);
						// The zoom is read before the camera moves, so the callback gets the zoom
						// that was in effect at the tap.
						float zoom = currentMap.g().i;
						d.k.b.c.h.b targetMap = MainMapFragment.googleMap;
						Intrinsics.checkNotNull(targetMap);
						d.k.b.c.d.b cameraUpdate;
						try {
							if (false) {
								throw (RemoteException) null;
							}
							cameraUpdate = d.k.b.c.c.l.J2().p1(latLngBounds, 100);
							Objects.requireNonNull(cameraUpdate, "null reference");
						} catch (RemoteException e) {
							throw new d.k.b.c.h.i.q_2(e);
						}
						BoundsCameraCallback callback = new BoundsCameraCallback(latLngBounds, zoom);
						try {
							if (false) {
								throw (RemoteException) null;
							}
							targetMap.a.m7(cameraUpdate, 500, new d.k.b.c.h.b.o_2(callback));
						} catch (RemoteException e) {
							throw new d.k.b.c.h.i.q_2(e);
						}
					}
				} else {
					// A file with no bounds throws here, and the outer catch turns that into the
					// error toast.
					Intrinsics.throwUninitializedPropertyAccessException("mBounds");
					throw null;
				}
			} catch (Exception e) {
				App.getToast().show("Format Error !");
			}
		}
		// Runs after the catch, so the fragment closes whether loading succeeded or not.
		TileItemClickListener.this.holder.fragment.dismiss();
	}

	public TileItemClickListener(MapItemViewHolder mapItemViewHolder, File file) {
		this.holder = mapItemViewHolder;
		this.file = file;
	}
}
