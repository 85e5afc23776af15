/*
 * Root of the import choices for one input stream. It keeps the stream and the activity, and c
 * passes a ShowOptionsConfigurator to the receiver's a. The nested actions reach both fields
 * through their parent links.
 */
package app.map;

import com.drabelor.hawkmap.MainActivity;

import d.j.e.a.b;

import java.io.InputStream;

public final class ImportLayerConfigurator extends v.s.c.j implements v.s.b.l<b, v.l> {
    public final MainActivity activity;
    public final InputStream stream;

    @Override // v.s.b.l
    public Object c(Object o) {
        b receiver = (b) o;
        receiver.a(new ShowOptionsConfigurator(this));
        return v.l.a;
    }

    public ImportLayerConfigurator(InputStream inputStream, MainActivity mainActivity) {
        super(1);
        this.stream = inputStream;
        this.activity = mainActivity;
    }
}
