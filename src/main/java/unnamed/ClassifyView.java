/*
 * ClassifyPresenterImpl and ClassicListPresenter both deliver their batch lists through
 * setClassify.
 */
package unnamed;

import com.quavador.dca.entity.child.ChildBatch;

import java.util.List;

/**
 * A screen of content batches; null stands for no data (an empty answer or a failure).
 */
public interface ClassifyView extends LoadingView3 {
    void setClassify(List<ChildBatch> batches);
}
