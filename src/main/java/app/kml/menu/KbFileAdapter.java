/*
 * Binds a list of files to MapRowViewHolder rows that show each file's name and its size in whole
 * kilobytes, with the preview image hidden and the menu button shown. The list and the
 * MapListFragment are fixed at construction, and onCreateViewHolder hands that fragment to every
 * new holder. onBindViewHolder wires each row's click to a PreviewMenuListener and its menu button
 * to a FileMenuListener, both given the holder and the file.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.ext.Extensions;
import kotlin.jvm.internal.Intrinsics;

public final class KbFileAdapter extends RecyclerView.Adapter {
	/**
	 * May be null; getItemCount then reports zero rows, so no row is bound.
	 */
	public final List<File> files;
	public final MapListFragment fragment;


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds because onCreateViewHolder only creates MapRowViewHolder instances.
		MapRowViewHolder mapRowViewHolder = (MapRowViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(mapRowViewHolder, "holder");
		final List<File> list = KbFileAdapter.this.files;
		if (list != null) {
			File file = list.get(position);
			// A null entry is skipped without touching the holder.
			if (file != null) {
				Intrinsics.checkNotNullParameter(file, "file");
				ImageView imageView = mapRowViewHolder.preview;
				Intrinsics.checkNotNullExpressionValue(imageView, "img");
				imageView.setVisibility(View.GONE);
				ImageView imageView2 = mapRowViewHolder.menuButton;
				Intrinsics.checkNotNullExpressionValue(imageView2, "btnMenu");
				imageView2.setVisibility(View.VISIBLE);
				TextView textView = mapRowViewHolder.nameView;
				Intrinsics.checkNotNullExpressionValue(textView, "name");
				textView.setText(file.getName());
				TextView textView2 = mapRowViewHolder.providerView;
				Intrinsics.checkNotNullExpressionValue(textView2, "tvsize");
				Intrinsics.checkNotNullParameter(file, "$this$sizeStrWithKb");
				Intrinsics.checkNotNullParameter(file, "$this$sizeStrInKb");
				double size = Extensions.sizeInKb(file);
				// %.0f rounds to a whole number, so a size of 12.6 becomes "13" and the row reads
				// "13Kb".
				String format = String.format("%.0f", Arrays.copyOf(new Object[]{size}, 1));
				Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
				textView2.setText(format + "Kb");
				ImageView imageView3 = mapRowViewHolder.preview;
				Intrinsics.checkNotNullExpressionValue(imageView3, "img");
				Context context = imageView3.getContext();
				FloatingActionButton floatingActionButton = new FloatingActionButton(context, null);
				mapRowViewHolder.itemView.setOnClickListener(new PreviewMenuListener(mapRowViewHolder, file));
				mapRowViewHolder.menuButton.setOnClickListener(new FileMenuListener(mapRowViewHolder, file));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		return new MapRowViewHolder(viewGroup, KbFileAdapter.this.fragment);
	}

	public KbFileAdapter(List<? extends File> list, MapListFragment mapListFragment) {
	super();
		Intrinsics.checkNotNullParameter(mapListFragment, "fragment");
		this.files = (List<File>) list;
		this.fragment = mapListFragment;
	}

	@Override
	public int getItemCount() {
		List<File> list = KbFileAdapter.this.files;
		if (list != null) {
			return list.size();
		}
		return 0;
	}
}
