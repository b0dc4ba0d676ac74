// Stand-in for EnFloatingView (com.imuxuan:floatingview, not served by the registry): told when the
// floating view is tapped.
package com.imuxuan.floatingview;

public interface MagnetViewListener {

    void onClick(FloatingMagnetView magnetView);
}
