/*
 * Implementation of d.j.c.a.h.d_2 that ignores every call, including the item and details given to
 * a.
 */
package app.map;

import d.j.c.a.f.b;

public final class EmptyLocationListener implements d.j.c.a.h.d_2 {
    public EmptyLocationListener() {
    }

    @Override // d.j.c.a.h.d_2
    public void a(d.j.c.a.d.f item, b details) {
    }

    @Override // d.j.c.a.h.d_2
    public void b() {
    }
}
