/*
 * Works out which tracks of a paid album can be played: parseTrackIds reads the try-listen ids
 * from text, and PayInfo converts tracks and marks the ones that are locked.
 */
package com.jaltalor.platform.utils.pay;

import android.text.TextUtils;

import com.jaltalor.platform.model.bean.xmly.album.AlbumPrice;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.converter.PlayableConverter;

import java.util.HashSet;
import java.util.Set;

/**
 * The paid album's track ids and the playlist tags of its tracks.
 */
public class AlbumPayHelper {

    /**
     * The ids of a comma-separated list; empty for no text, and parts that are no number are
     * skipped.
     */
    public static Set<Long> parseTrackIds(String text) {
        Set<Long> ids = new HashSet<>();
        if (TextUtils.isEmpty(text)) {
            return ids;
        }
        // Example: "12, 34,x,,56,12" gives {12, 34, 56}; each part is trimmed, "x" and the empty
        // part fail to parse and are skipped, and the repeated 12 collapses.
        for (String part : text.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    /**
     * Makes a paid album's tracks playable: a track of a sold album that is not free, not open to
     * try and not all listenable for the user is of type 4097, a track to pay for.
     */
    public static class PayInfo extends PlayableConverter {
        private final AlbumPrice priceInfo;
        private final Set<Long> tryListenIds;
        private final boolean canAllListen;

        public PayInfo(AlbumPrice priceInfo, String extraText, boolean canAllListen) {
            // No fallback cover, so a track without its own cover gets a null image.
            super(null);
            this.priceInfo = priceInfo;
            this.tryListenIds = parseTrackIds(extraText);
            this.canAllListen = canAllListen;
        }

        @Override
        public Playable convert(Track track) {
            Playable playable = super.convert(track);
            // Example: with price info, a track 34 that is not free, canAllListen false and 34 in
            // the try list gives type 0, while such a track 56 gives 4097. Without price info
            // every track is type 0, replacing the type the parent set.
            boolean locked = priceInfo != null && !track.isFree() && !canAllListen && !tryListenIds.contains(track.getId());
            playable.setType(locked ? 4097 : 0);
            return playable;
        }
    }
}
