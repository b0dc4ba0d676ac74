// Stand-in for CameraX core's ImageInfo (camera-core is not in the build: its served versions need
// a newer AndroidX than the aapt-1 set): the metadata of a camera frame.
package androidx.camera.core;

public interface ImageInfo {

    int getRotationDegrees();
}
