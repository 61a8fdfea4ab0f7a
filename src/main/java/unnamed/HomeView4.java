/*
 * View contract that adds createHome, taking a home name and room list, alongside detach.
 */
package unnamed;

import java.util.List;

public interface HomeView4 extends BasePresenter2 {
    @Override
    void detach();

    void createHome(String homeName, List<String> rooms);
}
