package app.map

import d.k.b.c.h.b

/**
 * This callback is registered with the map and does nothing when called.
 */
object EmptyMapCallback : b.j {

    override fun a() {
        // Intentionally does nothing.
    }
}
