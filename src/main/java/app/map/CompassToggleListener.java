package app.map;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.drabelor.hawkmap.R;

public final class CompassToggleListener extends v.s.c.j implements v.s.b.p_2<ImageButton, Boolean, v.l> {
    public final MapFragment fragment;

    public CompassToggleListener(MapFragment mapFragment) {
        super(2);
        this.fragment = mapFragment;
    }

    @Override // v.s.b.p_2
    public v.l e(ImageButton imageButton, Boolean bool) {
        // The view tag holds the state, not the toggle flag. A null tag shows both compass images
        // and stores "on". Otherwise both are hidden and the tag is cleared.
        ImageButton btn = imageButton;
        // Unboxing throws if the flag is null, and its value is otherwise unused.
        bool.booleanValue();
        String s;
        if (btn.getTag() == null) {
            ImageView imgCompass = (ImageView) this.fragment.findViewCached(R.id.imgCompass);
            imgCompass.setVisibility(0);
            ImageView imgCompassArrow = (ImageView) this.fragment.findViewCached(R.id.imgCompassArrow);
            imgCompassArrow.setVisibility(0);
            s = "on";
        } else {
            ImageView imgCompass2 = (ImageView) this.fragment.findViewCached(R.id.imgCompass);
            imgCompass2.setVisibility(8);
            ImageView imgCompassArrow2 = (ImageView) this.fragment.findViewCached(R.id.imgCompassArrow);
            imgCompassArrow2.setVisibility(8);
            s = null;
        }
        btn.setTag(s);
        return v.l.a;
    }
}
