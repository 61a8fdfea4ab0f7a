package com.jaltalor.platform.model.bean.custom.pay.track.page;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for one page of the tracks of a paid album in the audio-content platform's pay API.
 */
public class PaidTrackPage extends Catalogue.TrackPage<Track> {
    public PaidTrackPage(List<Track> tracks, int totalCount, int totalPage, int currentPage) {
        super(tracks, totalCount, totalPage, currentPage);
    }
}
