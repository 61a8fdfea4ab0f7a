/*
 * Checks runtime permissions for recording audio, the camera and arbitrary permission strings. On
 * devices that isSpecialDevice flags, the audio and camera checks probe the hardware directly and
 * treat a successful start or open as granted. On other devices they fall back to hasPermission.
 * The instance methods use the application context captured at construction, and they report a
 * permission as lacking only on M and above.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecker
{
    /**
     * Holds the application context rather than whatever context the caller passed in.
     */
    public final Context appContext;

    public PermissionChecker(final Context context)
    {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 检查全部设备是否有录音权限
     */
    public static boolean checkAudioPermission(Context context)
    {
        boolean isAllowed = false;
        try
        {
            if (isSpecialDevice())
            {
                // 参数依次为：
                // 1.音频源；
                // 2.采样率(Hz)；
                // 3.通道数：CHANNEL_IN_MONO（单声道）、CHANNEL_IN_STEREO（立体声）
                // 4.PCM采样数据的格式:ENCODING_PCM_16BIT（采样大小16bit）/ENCODING_PCM_8BIT
                // 5.音频数据写入音频缓冲区的总数
                final int minBuffSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                // Records from the microphone in stereo, 16-bit, at 44100 Hz, using the minimum
                // buffer size the platform reports for that format.
                final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffSize);
                try
                {
                    // A refused start throws IllegalStateException. It is only logged, and the
                    // recording state checked below decides the result.
                    audioRecord.startRecording();
                }
                catch (final IllegalStateException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // 以是否真正进入录音状态作为结果
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
                    {
                        isAllowed = true;
                    }
                    else
                    {
                        isAllowed = false;
                    }
                    // The recorder is stopped and released on both outcomes, and because the
                    // return sits in finally, this value becomes the method's answer.
                    audioRecord.stop();
                    audioRecord.release();
                    return isAllowed;
                }
            }
            else
            {
                return hasPermission(context, Manifest.permission.RECORD_AUDIO);
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from creating the recorder, counts as no permission.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检查全部设备是否有相机权限
     */
    public static boolean checkCameraPermission(Context context)
    {
        Camera mCamera = null;
        boolean canUse = true;

        try
        {
            // Only flagged devices fall through to probing the camera hardware.
            if (!isSpecialDevice())
            {
                return hasPermission(context, Manifest.permission.CAMERA);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        try
        {
            // Opens the default camera and writes its parameters straight back to exercise access.
            // Any failure sets canUse to false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        }
        catch (Exception e)
        {
            canUse = false;
        }
        finally
        {
            // 未能打开相机时视为无权限
            if (mCamera != null)
            {
                // An opened camera is released before canUse is returned. An exception from
                // release turns the answer to false.
                try
                {
                    mCamera.release();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return false;
                }
                catch (Throwable th)
                {
                    return canUse;
                }
                return canUse;
            }
            return false;
        }
    }

    /**
     * Returns true only when ContextCompat reports PERMISSION_GRANTED. It logs the permission
     * string and the outcome, and any exception yields false.
     */
    public static boolean hasPermission(Context mContext, String permissionCode)
    {
        AppLog.e("PermissionsChecker", "permissionCode:" + permissionCode);
        try
        {
            boolean res = ContextCompat.checkSelfPermission(mContext, permissionCode) == PackageManager.PERMISSION_GRANTED;
            AppLog.e("PermissionsChecker", "checkSelfPermission:" + res);
            return res;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSpecialDevice()
    {
        String BRAND = Build.BRAND;
        AppLog.e("PermissionsChecker", "Build.BRAND:" + BRAND);
        // True below M, or when the lower-cased brand equals one of a fixed list of six names.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || BRAND.toLowerCase().equals("smartisan") || BRAND.toLowerCase().equals("xiaomi") || BRAND.toLowerCase().equals("oppo")
                || BRAND.toLowerCase().equals("vivo") || BRAND.toLowerCase().equals("lenovo") || BRAND.toLowerCase().equals("meizu");
    }

    /**
     * Returns true as soon as any one permission is lacking. An empty argument list yields false.
     */
    public boolean lacksPermissions(final String... permissions)
    {
        for (final String permission : permissions)
        {
            if (lacksPermission(permission))
            {
                return true;
            }
        }
        return false;
    }

    public final boolean lacksPermission(final String permission)
    {
        AppLog.i("PermissionsChecker", "Build.VERSION.SDK_INT is " + android.os.Build.VERSION.SDK_INT);
        // Below M this is always false, since permissions there are granted at install. From M on,
        // it asks the application context.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && appContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
