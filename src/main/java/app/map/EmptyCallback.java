/*
 * Implementation of d.o.b.e whose methods do nothing, so any exception passed to a is dropped.
 */
package app.map;

public final class EmptyCallback implements d.o.b.e {
    public EmptyCallback() {
    }

    @Override // d.o.b.e
    public void b() {
    }

    @Override // d.o.b.e
    public void a(Exception err) {
    }
}
