/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix plus a roll angle and hands both
 * to every registered listener. Each event runs a fixed pipeline in onSensorChanged: build the
 * matrix, remap it for the display's current rotation, read the roll, rotate 90 degrees about X,
 * then apply a recenter matrix captured from the first event. The 16-float matrices and the angle
 * array are reused across events, and tempMatrix is scratch space shared by several steps, so
 * those steps must not overlap.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.BinderThread;

public final class OrientationSensorListener implements SensorEventListener {

    public final Display display;
    public final OrientationListener[] listeners;

    public final float[] rotationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    /**
     * False until the first event; after that the recenter matrix stays fixed for the life of this
     * listener.
     */
    public boolean recentered;

    public OrientationSensorListener(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    public static void rotate90(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
    }

    public float computeRoll(float[] rotationMatrix) {
        // Remaps into tempMatrix (X kept, Y becomes minus Z) so the caller's matrix is left
        // unchanged; getOrientation then fills azimuth, pitch and roll in radians, and index 2 is
        // the roll.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, tempMatrix);
        SensorManager.getOrientation(tempMatrix, orientationAngles);
        return orientationAngles[2];
    }

    public void notifyListeners(float[] rotationMatrix, float roll) {
        for (OrientationListener listener : listeners) {
            listener.onOrientationChange(rotationMatrix, roll);
        }
    }

    public void applyRecenter(float[] rotationMatrix) {
        if (!recentered) {
            MatrixUtils.computeRecenterMatrix(recenterMatrix, rotationMatrix);
            recentered = true;
        }
        // remapCoordinateSystem and multiplyMM both need input and output arrays that differ, so
        // the current matrix is copied to scratch first and the result written back in place.
        System.arraycopy(rotationMatrix, 0, tempMatrix, 0, tempMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, tempMatrix, 0, recenterMatrix, 0);

    }

    public void remapForRotation(float[] rotationMatrix, int rotation) {
        int newAxisX;
        int newAxisY;
        switch (rotation) {
            case Surface.ROTATION_0:
                return;
            case Surface.ROTATION_90:
                newAxisX = SensorManager.AXIS_Y;
                newAxisY = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                newAxisX = SensorManager.AXIS_MINUS_X;
                newAxisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                newAxisX = SensorManager.AXIS_MINUS_Y;
                newAxisY = SensorManager.AXIS_X;
                break;
            default:
                // Display rotation values other than the four Surface constants are rejected.
                throw new IllegalStateException();
        }
        System.arraycopy(rotationMatrix, 0, tempMatrix, 0, tempMatrix.length);
        SensorManager.remapCoordinateSystem(tempMatrix, newAxisX, newAxisY, rotationMatrix);
    }

    @BinderThread
    @Override
    public void onSensorChanged(SensorEvent event) {

        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        remapForRotation(rotationMatrix, display.getRotation());

        float roll = computeRoll(rotationMatrix);

        rotate90(rotationMatrix);
        applyRecenter(rotationMatrix);

        notifyListeners(rotationMatrix, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationListener {
        void onOrientationChange(float[] rotationMatrix, float roll);
    }
}
