/*
 * Action for the embed choice. invoke follows three parent links up to the
 * ImportLayerConfigurator, builds a KmlManager on its activity and passes its stream to loadKml.
 */
package app.map;

import app.kml.KmlManager;

import java.io.InputStream;

import v.s.b.a;

public final class EmbedLayerSaveAction extends v.s.c.j implements a<v.l> {
    public final EmbedLayerConfigurator parent;

    @Override // v.s.b.a
    public v.l invoke() {
        KmlManager kmlManager = new KmlManager(this.parent.parent.parent.activity);
        InputStream stream = this.parent.parent.parent.stream;
        kmlManager.loadKml(stream);
        return v.l.a;
    }

    public EmbedLayerSaveAction(EmbedLayerConfigurator embedLayerConfigurator) {
        super(0);
        this.parent = embedLayerConfigurator;
    }
}
