/*
 * Holds one row of the artist chart in public fields, filled by the five-argument constructor.
 * SearchUtils.loadArtists builds these from the chart JSON. Because the class is Serializable, a
 * whole list can travel to ArtistBillboardActivity as an Intent extra, and a single artist can go
 * on to CategoryActivity.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import java.io.Serializable;

/**
 * One artist of the BillBoard artist chart.
 * {@code rank_diff}: 1 = moved up, 2 = moved down, 3 = re-entry.
 */
public class BillBoardArtist implements Serializable {
    public int rank;
    public String display_name;
    public int weeks_on_chart;
    public int rank_diff;
    public String artwork_url_small;

    /**
     * The no-argument constructor leaves every number at 0 and every string null.
     */
    public BillBoardArtist() {
    }

    public BillBoardArtist(int rank, String display_name, int weeks_on_chart, int rank_diff, String artwork_url_small) {
        this.rank = rank;
        this.display_name = display_name;
        this.weeks_on_chart = weeks_on_chart;
        this.rank_diff = rank_diff;
        this.artwork_url_small = artwork_url_small;
    }

    public int getRank() {
        return rank;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getWeeks_on_chart() {
        return weeks_on_chart;
    }

    public int getRank_diff() {
        return rank_diff;
    }

    public String getArtwork_url_small() {
        return artwork_url_small;
    }
}
