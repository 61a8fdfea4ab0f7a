/*
 * Reuses the first entry of the inherited recycled list when it is non-empty, otherwise constructs
 * a new Container.
 */
package unnamed;

import com.tmall.wireless.vaf.virtualview.container.Container;

public class ContainerPool  extends ViewFactory4 {

    @Override
    public ContainerView getContainer(ViewContext context) {
        return recycledContainers.size() > 0 ? recycledContainers.remove(0) : new Container(context.forViewConstruction());
    }


}
