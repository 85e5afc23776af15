/*
 * Implements both methods of d.k.b.c.h.b.a as no-ops; MapCamera passes one to its current-location
 * animation.
 */
package app.animation;

public final class EmptyCameraCallback implements d.k.b.c.h.b.a {
    @Override // d.k.b.c.h.b.a
    public void a() {
    }

    @Override // d.k.b.c.h.b.a
    public void b() {
    }
}
