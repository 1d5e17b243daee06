package com.velnemex.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

/**
 * Small view helpers shared by the mine tests.
 */
class MineViews {

    /** Lets pending frames run, so lists lay out their rows. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls a position into view; this fires the list's scroll listener, which may load a page. */
    static void scroll(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        frame();
    }
}
