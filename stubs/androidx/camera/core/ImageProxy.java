// Stand-in for CameraX core's ImageProxy (camera-core is not in the build: its served versions need
// a newer AndroidX than the aapt-1 set): a camera frame handed to an analyzer.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    Image getImage();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    @Override
    void close();
}
