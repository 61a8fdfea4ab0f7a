/*
 * Operations for fetching version upgrades, checking a family count and downloading an update,
 * plus detach from BasePresenter2.
 */
package unnamed;

public interface VersionUpgradeView extends BasePresenter2 {
    void getVersionUpgrade();

    void checkFamilyCount();

    void downloadVersionUpdate();

    @Override
    void detach();

}
