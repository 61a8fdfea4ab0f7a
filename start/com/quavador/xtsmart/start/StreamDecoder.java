/*
 * Supplies Robolectric's media player with info for a data source. Info already registered wins;
 * otherwise the whole stream is read and its header checked, the duration is derived from the
 * bytes after that header, and a buffering report carrying one fixed percentage is scheduled about
 * once a second. install must run before any player asks for that info.
 */
package com.quavador.xtsmart.start;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * The host's part of a device's media decoder, for Robolectric's media player: a stream or file
 * that the player is given (a WAV file, as the platform's media host serves them) is read, and
 * the player gets its duration, then, while it plays, a buffering report of what was received
 * once a second.
 * Media that a caller registered with ShadowMediaPlayer.addMediaInfo keeps its own.
 */
public final class StreamDecoder {
    private StreamDecoder() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(StreamDecoder::decode);
    }

    private static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        // Read by reflection from the shadow's own static map, so info set through addMediaInfo is
        // returned untouched.
        Map<DataSource, ShadowMediaPlayer.MediaInfo> registered =
                ReflectionHelpers.getStaticField(ShadowMediaPlayer.class, "mediaInfoMap");
        ShadowMediaPlayer.MediaInfo known = registered.get(source);
        if (known != null) {
            return known;
        }
        String name = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = name.startsWith("http") ? new URL(name).openStream() : new FileInputStream(name)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // Data under 44 bytes, or a mismatch in either header word at offsets 0 and 8, gives
            // null, as a failed read does.
            if (wav.limit() < 44 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
                return null;
            }
            int received = wav.limit() - 44;
            // The value at offset 40 is taken as the full size: 32000 bytes received of 64000
            // gives 50; max keeps a zero there from dividing.
            int percent = (int) Math.min(100, received * 100L / Math.max(1, wav.getInt(40)));
            // The value at offset 28 is used as bytes per second: 32000 bytes at 16000 give 2000
            // ms.
            int duration = (int) (received * 1000L / wav.getInt(28));
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
            ShadowMediaPlayer.MediaEvent report = (player, shadow) -> {
                MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
                if (listener != null) {
                    listener.onBufferingUpdate(player, percent);
                }
            };
            // as a device's player does, the report comes again while the stream plays, once a second
            for (int offset = 1; offset < duration; offset += 1000) {
                // For 2000 ms, reports sit at offsets 1 and 1001; a duration of 1 or less
                // schedules none.
                info.scheduleEventAtOffset(offset, report);
            }
            return info;
        } catch (IOException e) {
            return null;
        }
    }
}
