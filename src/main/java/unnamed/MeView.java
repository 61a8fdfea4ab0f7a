/*
 * A single callback with no arguments, so the tab must take the profile from where the presenter
 * keeps it.
 */
package unnamed;

/**
 * The me tab, as its presenter drives it: shows the signed-in user's avatar and nickname.
 */
public interface MeView extends LoadingView3 {
    void initUserInfo();
}
