package com.jaltalor.platform.model.bean.custom.column.detail;

import com.jaltalor.platform.http.Catalogue;

import java.util.List;

/**
 * Stands for one page of the tracks of a column in the audio-content platform's column API.
 */
public class ColumnPage extends Catalogue.TrackPage<ColumnTrack> {
    public ColumnPage(List<ColumnTrack> tracks, int totalCount, int totalPage, int currentPage) {
        super(tracks, totalCount, totalPage, currentPage);
    }
}
