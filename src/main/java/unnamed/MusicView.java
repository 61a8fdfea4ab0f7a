/*
 * Each setter receives a whole list; the loading feedback comes from LoadingView3.
 */
package unnamed;

import com.quavador.dca.entity.device.CategoryBean;
import com.quavador.dca.entity.home.Carousel;

import java.util.List;

/**
 * The music area's screen: the banner carousel and the tabs, one per content category.
 */
public interface MusicView extends LoadingView3 {
    void setHeaderData(List<Carousel> carousels);

    void setMusicCategory(List<CategoryBean> categories);
}
