/*
 * Receives the whole list at once; the loading dialog calls come from LoadingView3.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * The home list screen: the loading feedback and the homes to show.
 */
public interface FamilyIndexView extends LoadingView3 {
    void setFamilyList(List<HomeBean> familyList);
}
