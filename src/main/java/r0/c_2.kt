package r0

import L0.b0_2
import L0.d0_2
import L0.e0_2
import L0.k_2

import d1.r_2
import d1.s_2

import u0.y1_2

/**
 * Fields o and p are set only inside this class: o is true while a built draw result is cached,
 * and p is created on first z1 call.
 */
private class c_2(
    private val n: d_2,
    private var q: (d_2) -> Unit
) : n0.g_2.c_2(), b_2, d0_2, a_2 {
    private var o: Boolean = false
    private var p: j_2? = null

    init {
        n.v(this)
        // Only a lambda is passed here, so z1 and p are not created during construction.
        n.F { z1() }
    }

    // Builds the draw result once and reuses it until the cache is invalidated
    private fun A1(drawScope: w0.c_2): h_2 {
        if (!o) {
            val scope = n
            // Clearing the old result first lets the null check below catch a block that never set
            // one.
            scope.E(null)
            scope.C(drawScope)
            e0_2.a(this) { y1().invoke(scope) }
            if (scope.b() == null) {
                I0.a_2.c("DrawResult not defined, did you forget to call onDraw?")
            }
            o = true
        }
        // The non-null assertion fails if the block set no result.
        return n.b()!!
    }

    override fun A0() {
        p0()
    }

    /**
     * A0 and W both invalidate exactly like p0.
     */
    override fun W() {
        p0()
    }

    override fun a(): Long = r_2.d(k_2.h(this, b0_2.a(128)).m())

    override fun b(drawScope: w0.c_2) {
        A1(drawScope).a().invoke(drawScope)
    }

    override fun getDensity(): d1.d_2 = k_2.i(this)

    override fun getLayoutDirection(): s_2 = k_2.l(this)

    override fun k1() {
        super.k1()
        // p stays assigned after d(), so a later z1 returns the same instance.
        p?.d()
    }

    // Drops the cached draw result and requests a redraw
    override fun p0() {
        p?.d()
        o = false
        n.E(null)
        L0.s_2.a(this)
    }

    fun y1(): (d_2) -> Unit = q

    // Lazily creates the graphics context and attaches the node's one to it
    fun z1(): y1_2 {
        var context = p
        if (context == null) {
            context = j_2()
            p = context
        }
        if (context.c() == null) {
            context.e(k_2.j(this))
        }
        return context
    }
}
