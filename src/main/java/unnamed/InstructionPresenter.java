/*
 * Both delete methods take the instruction id and the RecyclerView that shows the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Presenter of the quick instruction list: loads the current device's instructions and deletes
 * one after the user confirms.
 */
public interface InstructionPresenter extends BasePresenter2 {
    void getData();

    void getDelete(String instructionId, RecyclerView recyclerView);

    void showDeleteDialog(String instructionId, RecyclerView recyclerView);
}
