/*
 * getData reads the intent once to fill the edit box and record the index, then sets up the
 * suggestion list, where a tap copies a sample into the box. quickAddOperateSave builds a
 * CommandAdapter from the trimmed text with type OPERATION and category CUSTOM, then replaces or
 * appends it in the shared list, hides the keyboard and finishes the activity. getData must run
 * before saving; otherwise commandIndex stays -1 and an edit is appended instead of replacing the
 * original.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.adapter.QuickAddOperateAdapter;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.quavador.xtsmart.quick.activity.QuickSampleActivity;

import java.util.Arrays;
import java.util.List;

/**
 * A custom operation: typed, or taken from the suggestions, and written into GlobalInfo's
 * operation list at the edited index ("index" extra, with its "command") or at the end.
 */
public class QuickAddOperationPresenter extends BasePresenter3<QuickAddOperationView> implements QuickAddOperationPresenterContract {
    public Activity activity;
    /**
     * -1 means a new operation; any other value is the position being edited in GlobalInfo's
     * operation list.
     */
    public int commandIndex = -1;

    public QuickAddOperationPresenter(QuickAddOperationView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void getData() {
        // Absent when adding, in which case the box keeps whatever text it already had.
        Command command = (Command) activity.getIntent().getSerializableExtra("command");
        commandIndex = activity.getIntent().getIntExtra("index", -1);
        if (command != null) {
            view.getEetQuickAdd().setText(command.getText());
        }
        // the suggestions are the samples of the first sample group
        List<String> suggestions = Arrays.asList(QuickSampleActivity.samples[0]);
        QuickAddOperateAdapter adapter = new QuickAddOperateAdapter(activity);
        view.getRlQuickAdd().setLayoutManager(new LinearLayoutManager(activity));
        view.getRlQuickAdd().setAdapter(adapter);
        adapter.setNomalData(suggestions);
        adapter.setOnItemClickListener(position -> {
            view.getEetQuickAdd().setText(suggestions.get(position));
            // Moves the cursor to the end of the copied sample.
            view.getEetQuickAdd().setSelection(view.getEetQuickAdd().getText().length());
        });
        view.setData();
    }

    @Override
    public void quickAddOperateSave() {
        String text = view.getEetQuickAdd().getText().toString().trim();
        // Whitespace-only input is empty after trimming, so it only shows a toast; nothing is
        // saved and the screen stays open.
        if (TextUtils.isEmpty(text)) {
            view.showToast("请输入内容");
            return;
        }
        CommandAdapter commandAdapter = new CommandAdapter(new Command(text, CommandType.OPERATION), QuickCategory.CUSTOM);
        if (commandIndex != -1) {
            // Removing and then adding at the same index replaces in place: for example, editing
            // index 2 of 5 entries still leaves 5 entries, with the new one at 2. An index past
            // the end of the list throws IndexOutOfBoundsException.
            GlobalInfo.getListOperate().remove(commandIndex);
            GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
        } else {
            GlobalInfo.getListOperate().add(commandAdapter);
        }
        CommonUtils.hideKeyboard(view.getEetQuickAdd());
        activity.finish();
    }
}
