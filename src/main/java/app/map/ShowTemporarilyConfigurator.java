/*
 * Configures the temporary-show entry. c stores the show_temporarly string id in the entry's c and
 * hands b an ExportStreamAction bound to this object.
 */
package app.map;

import com.drabelor.hawkmap.R;

import d.j.e.a.b;

public final class ShowTemporarilyConfigurator extends v.s.c.j implements v.s.b.l<b.b_2, v.l> {
    public final ShowOptionsConfigurator parent;

    @Override // v.s.b.l
    public Object c(Object o) {
        b.b_2 item = (b.b_2) o;
        item.c = R.string.show_temporarly;
        item.b(new ExportStreamAction(this));
        return v.l.a;
    }

    public ShowTemporarilyConfigurator(ShowOptionsConfigurator showOptionsConfigurator) {
        super(1);
        this.parent = showOptionsConfigurator;
    }
}
