/*
 * Receives the outcome of a uCrop bitmap crop for ImageUCopActivity and closes that activity
 * either way. On success it returns the output Uri, aspect ratio and image size as result extras;
 * on failure it hands the error to the activity.
 */
package app.framework.common.ui.profile;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

public final class CropResultHandler implements BitmapCropCallback {
    public final ImageUCopActivity activity;

    public CropResultHandler(ImageUCopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        ImageUCopActivity activity = this.activity;
        // Sets result code 2 with uCrop's extra keys; the aspect ratio is read from the activity's
        // crop view when the callback runs.
        activity.setResult(2, new Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", activity.cropImageView.getTargetAspectRatio())
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight));
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        ImageUCopActivity activity = this.activity;
        activity.setResultError(t);
        activity.finish();
    }
}
