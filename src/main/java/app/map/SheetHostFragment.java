package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drabelor.hawkmap.R;

/**
 * Shows the fragment passed in inside the sheet layout.
 */
public final class SheetHostFragment extends d.c.a.f {
    public final Fragment fragment;

    public SheetHostFragment(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // The super result is not used.
        View view = inflater.inflate(R.layout.sheet, container, false);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        q.n.b.q_2 fragmentManager = s();
        q.n.b.a transaction = new q.n.b.a(fragmentManager);
        // Runs once the view from onCreateView exists, so the fragmentContainer target can be
        // resolved.
        transaction.e(R.id.fragmentContainer, this.fragment, null, 1);
        transaction.d();
    }

    @Override // d.c.a.f
    public boolean P0() {
        return true;
    }

    @Override // d.c.a.f
    public void N0() {
    }

    @Override
    public void Y() {
        super.Y();
    }
}
