/*
 * The getters hand the screen's own views to the presenter, which fills them directly. setData
 * takes the whole about-us record in one call, and loading feedback comes from LoadingView3.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.dca.entity.user.AboutUsBean;

/**
 * The about screen, as its presenter drives it: the version texts, the new-version mark, the
 * about-us record and the storage permission request that comes before a download.
 */
public interface AboutView extends LoadingView3 {
    ImageView getIvNewIcon();

    TextView getTextViewVersion();

    TextView getTvVersionMsg();

    void setData(AboutUsBean aboutUsBean);

    void getrequestPermission();
}
