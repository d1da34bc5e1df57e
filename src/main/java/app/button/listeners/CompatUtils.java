/*
 * Static wrappers that each forward to a single newer Android platform call, giving callers one
 * method per API.
 */
package app.button.listeners;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CompatUtils {
    /**
     * Returns the app-op mode for the system alert window operation for this uid and package; the
     * NoThrow variant reports a mode rather than throwing on a mismatch.
     */
    public static int checkOverlayOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", uid, packageName);
    }

    /**
     * Fixed performance point of 1280 by 720 at 60 frames per second.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint720p60() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void noOp() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    /**
     * Forwards to the view's styleable attribute saving with the default style resource fixed at
     * 0.
     */
    public static void saveStyleableAttributes(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }
}
