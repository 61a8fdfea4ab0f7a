/*
 * Reuses ClassifyPresenterImpl's loading unchanged and only supplies the content type that
 * GlobalInfo holds for custom content.
 */
package unnamed;

/**
 * Loads the first 30 batches of the custom content type; an empty list and a failure both reach
 * the view as null.
 */
public class CustomPresenter extends ClassifyPresenterImpl {

    public CustomPresenter(ClassifyView view) {
        super(view);
    }

    @Override
    protected String contentType() {
        return GlobalInfo.getTypeCustom();
    }
}
