/*
 * Adds two choices in order: ShowTemporarilyConfigurator first and EmbedLayerConfigurator second.
 * Each keeps this object as its parent, so its action can reach the import stream and activity.
 */
package app.map;

import d.j.e.a.b;

public final class ShowOptionsConfigurator extends v.s.c.j implements v.s.b.l<b.c, v.l> {
    public final ImportLayerConfigurator parent;

    @Override // v.s.b.l
    public Object c(Object o) {
        b.c receiver = (b.c) o;
        receiver.a(new ShowTemporarilyConfigurator(this));
        receiver.a(new EmbedLayerConfigurator(this));
        return v.l.a;
    }

    public ShowOptionsConfigurator(ImportLayerConfigurator importLayerConfigurator) {
        super(1);
        this.parent = importLayerConfigurator;
    }
}
