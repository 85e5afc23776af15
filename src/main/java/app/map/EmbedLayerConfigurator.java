/*
 * Configures the embed entry of the import choices. c stores the embed_my_layer string id in the
 * entry's c and hands b an EmbedLayerSaveAction bound to this object.
 */
package app.map;

import com.drabelor.hawkmap.R;

import d.j.e.a.b;

public final class EmbedLayerConfigurator extends v.s.c.j implements v.s.b.l<b.b_2, v.l> {
    public final ShowOptionsConfigurator parent;

    @Override // v.s.b.l
    public Object c(Object o) {
        b.b_2 item = (b.b_2) o;
        item.c = R.string.embed_my_layer;
        item.b(new EmbedLayerSaveAction(this));
        return v.l.a;
    }

    public EmbedLayerConfigurator(ShowOptionsConfigurator showOptionsConfigurator) {
        super(1);
        this.parent = showOptionsConfigurator;
    }
}
