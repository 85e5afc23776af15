/*
 * Action for the temporary-show choice. invoke follows three parent links to the
 * ImportLayerConfigurator, builds a KmlManager on its activity and passes its stream to parseKml,
 * where the embed action calls loadKml.
 */
package app.map;

import app.kml.KmlManager;

import java.io.InputStream;

import v.s.b.a;

public final class ExportStreamAction extends v.s.c.j implements a<v.l> {
    public final ShowTemporarilyConfigurator parent;

    @Override // v.s.b.a
    public v.l invoke() {
        KmlManager kmlManager = new KmlManager(this.parent.parent.parent.activity);
        InputStream stream = this.parent.parent.parent.stream;
        kmlManager.parseKml(stream);
        return v.l.a;
    }

    public ExportStreamAction(ShowTemporarilyConfigurator showTemporarilyConfigurator) {
        super(0);
        this.parent = showTemporarilyConfigurator;
    }
}
