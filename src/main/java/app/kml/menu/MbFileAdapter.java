/*
 * Binds a list of files to MapItemViewHolder rows that show each file's name and its size in whole
 * megabytes, with the preview hidden and the menu button shown. Tapping a row hands the file to
 * TileItemClickListener, which puts it on the map, and the menu button hands it to
 * MapRowMenuListener. Both get the holder, whose fragment lets them dismiss or reload the list.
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

public final class MbFileAdapter extends RecyclerView.Adapter {
         /**
          * May be null, in which case getItemCount is zero and nothing is bound.
          */
         public final List<File> files;
         public final MapListFragment fragment;

         @Override
         public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only creates MapItemViewHolder instances.
            MapItemViewHolder mapItemViewHolder = (MapItemViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(mapItemViewHolder, "holder");
            List<File> list = this.files;
            if (list != null) {
               File file = list.get(position);
               // A null entry is skipped without touching the holder.
               if (file != null) {
                  Intrinsics.checkNotNullParameter(file, "file");
                  ImageView imageView = mapItemViewHolder.preview;
                  Intrinsics.checkNotNullExpressionValue(imageView, "img");
                  imageView.setVisibility(View.GONE);
                  ImageView imageView2 = mapItemViewHolder.menuButton;
                  Intrinsics.checkNotNullExpressionValue(imageView2, "btnMenu");
                  imageView2.setVisibility(View.VISIBLE);
                  TextView textView = mapItemViewHolder.nameView;
                  Intrinsics.checkNotNullExpressionValue(textView, "name");
                  textView.setText(file.getName());
                  TextView textView2 = mapItemViewHolder.providerView;
                  Intrinsics.checkNotNullExpressionValue(textView2, "tvsize");
                  Intrinsics.checkNotNullParameter(file, "$this$sizeStrWithMb");
                  Intrinsics.checkNotNullParameter(file, "$this$sizeStrInMb");
                  Intrinsics.checkNotNullParameter(file, "$this$sizeInMb");
                  Object[] objArr = new Object[1];
                  // sizeInKb yields a double, so dividing by 1024 keeps the fraction for %.0f to
                  // round. For example, 3072 Kb gives 3.0 and "3Mb", 1500 Kb gives 1.46 and "1Mb",
                  // and anything under 512 Kb shows as "0Mb".
                  objArr[0] = Extensions.sizeInKb(file) / 1024;
                  String format = String.format("%.0f", Arrays.copyOf(objArr, objArr.length));
                  Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                  textView2.setText(format + "Mb");
                  ImageView imageView3 = mapItemViewHolder.preview;
                  Intrinsics.checkNotNullExpressionValue(imageView3, "img");
                  Context context = imageView3.getContext();
                  FloatingActionButton floatingActionButton = new FloatingActionButton(context, null);
                  // The same file object goes to both listeners, so the row and its menu always
                  // act on the file shown in this row.
                  mapItemViewHolder.itemView.setOnClickListener(new TileItemClickListener(mapItemViewHolder, file));
                  mapItemViewHolder.menuButton.setOnClickListener(new MapRowMenuListener(mapItemViewHolder, file));
               }
            }
         }

         @Override
         public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Every holder gets the adapter's fragment so its listeners can dismiss or reload it.
            return new MapItemViewHolder(viewGroup, MbFileAdapter.this.fragment);
         }

         public MbFileAdapter(List<? extends File> list, MapListFragment mapListFragment) {
            Intrinsics.checkNotNullParameter(mapListFragment, "fragment");
            this.files = (List<File>) list;
            this.fragment = mapListFragment;
         }

         @Override
         public int getItemCount() {
            List<File> list = this.files;
            if (list != null) {
               return list.size();
            }
            return 0;
         }
}
