// Stand-in for CameraView CameraListener: callbacks of a CameraView (only the picture callback is used).
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(PictureResult result) {
    }
}
