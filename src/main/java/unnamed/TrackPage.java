package unnamed;

import java.util.List;

/**
 * Pairs an Integer header with a list of CardViewType entries.
 */
public class TrackPage extends AbstractCellSupport<Integer, List<CardViewType>> {

    public TrackPage(Integer header, List<CardViewType> body) {
        super(header, body);
    }

}
