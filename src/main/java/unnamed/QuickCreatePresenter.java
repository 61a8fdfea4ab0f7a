/*
 * Drives a screen for building a quick entry made of trigger sentences and a list of operations,
 * both held in GlobalInfo lists that are the shared source of truth. initView wires two
 * RecyclerViews and their adapters. Every delete, edit or add changes a GlobalInfo list first, and
 * update() then copies the lists into the local operateList and claimList and refreshes the
 * adapters. Sentences are added or edited in a dialog built by initCustomDialog, and editPosition
 * tells it whether to append or replace. submit creates a new entry and updateInstruction
 * overwrites an existing one; on success, each clears the shared lists and finishes the activity.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyan.dragrecyclerview.DragRecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.adapter.QuickClaimAdapter;
import com.quavador.xtsmart.adapter.QuickOperateAdapter;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.bean.QuickCategory;
import unnamed.DialogBuilder.PhoneClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuickCreatePresenter extends BasePresenter3<ClaimListView> implements QuickListView {

    /**
     * Used for dialogs, string resources, toasts and finishing the screen after a successful
     * request.
     */
    public Activity activity;

    /**
     * Sentence dialog, rebuilt on each initCustomDialog call and read by its callbacks, the text
     * watcher and updateNumberHint.
     */
    public DialogBuilder dialog;

    public QuickOperateAdapter operateAdapter;
    public QuickClaimAdapter claimAdapter;
    /**
     * Local mirror of GlobalInfo.getListOperate(), emptied and refilled by updateOperateList and
     * handed to the operation adapter.
     */
    public List<CommandAdapter> operateList = new ArrayList<>(); //存储底部列表的数据
    /**
     * Local mirror of GlobalInfo.getListClaim(), refilled by updateClaimList and handed to the
     * sentence adapter.
     */
    public List<String> claimList = new ArrayList<>();  //存储头部列表的数据

    public QuickCreatePresenter(ClaimListView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * A value of -1 means the dialog appends a new sentence; any other value is the index being
     * edited. It is set by a sentence click and reset to -1 when the dialog is dismissed.
     */
    public int editPosition = -1;

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        view.getRecyclerView().setHasFixedSize(false);
        view.getRecyclerView().setLayoutManager(layoutManager);
        operateAdapter = new QuickOperateAdapter();
        // Dragging is enabled on the operation list, and itemEventListener supplies the long press
        // that starts each drag.
        view.getRecyclerView().dragEnable(true).showDragAnimation(true)
                .setDragAdapter(operateAdapter)
                .bindEvent(itemEventListener);


        LinearLayoutManager claimManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖直方向滑动
                return false;
            }
        };
        view.getRecyclerViewAddClaim().setNestedScrollingEnabled(false);
        view.getRecyclerViewAddClaim().setHasFixedSize(true);
        view.getRecyclerViewAddClaim().setLayoutManager(claimManager);
        claimAdapter = new QuickClaimAdapter(activity, 2);
        view.getRecyclerViewAddClaim().setAdapter(claimAdapter);

        // Runs only after both adapters exist, so the update methods push the current GlobalInfo
        // lists into them instead of skipping the null-guarded setArrList calls.
        update(); //控制添加按钮的显示和隐藏
        operateAdapter.setOnItemClickListener(new QuickOperateAdapter.OperateActionListener() {
            @Override
            public void onItemClick(int position) {
                if (!view.isEditing()) { //编辑状态下已添加列表不可以被点击（但是还可以删除）
                    QuickCategory category = operateList.get(position).getCategory();
                    // Each category opens its own route and passes the row's command and position
                    // as the "index" extra; a category with no branch does nothing.
                    if (category == QuickCategory.REPLY) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickReplyActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.MUISC) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickMusicActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.NEWS) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickNewsActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.AUDIO) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickAudioActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.WEATHER) {
                        ARouter.getInstance()
                                .build("/quick/activity/WeatherSelActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.SMARTHOME) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickSmartHomeActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.CUSTOM) {
                        ARouter.getInstance()
                                .build("/quick/activity/QuickAddOperationActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    } else if (category == QuickCategory.PLAYSETTING) {
                        ARouter.getInstance()
                                .build("/quick/activity/PlaySettingActivity")
                                .withSerializable("command", operateList.get(position).getCommand())
                                .withInt("index", position)
                                .navigation();
                    }
                }
            }

            @Override
            public void onItemDelClick(int position) {
                Log.d(TAG, "onItemDelClick : " + position);
                Log.d(TAG, "remove before: " + GlobalInfo.getListOperate());
                // Removes by adapter position from the shared list, then update() rebuilds
                // operateList from it. For example, deleting one of 10 operations brings the add
                // row back.
                GlobalInfo.getListOperate().remove(position);
                Log.d(TAG, "update before: " + GlobalInfo.getListOperate());
                update();
                Log.d(TAG, "onItemDelClick: " + GlobalInfo.getListOperate());
            }

            @Override
            public void onItemMoved(List<CommandAdapter> arrList) {
                Log.d(TAG, "onItemMoved : " + arrList);
                // Stores a copy of the reordered list as the shared operation list, so later
                // changes to arrList itself do not reach GlobalInfo.
                GlobalInfo.setListOperate(new ArrayList<>(arrList));
            }
        });

        claimAdapter.setOnItemClickListener(new QuickClaimAdapter.ClaimItemListener() {
            @Override
            public void onItemClick(int position) {
                // Records which sentence is being edited before opening the dialog, so onDownClick
                // replaces at this index instead of appending.
                editPosition = position;
                initCustomDialog(claimList.get(position));
            }

            @Override
            public void onItemDelClick(int position) {
                // Follows the same order as deleting an operation: the shared list changes first,
                // then update() rebuilds claimList and the adapter.
                GlobalInfo.getListClaim().remove(position);
                update();
                Log.d(TAG, "onItemDelClick: " + GlobalInfo.getListClaim());
            }
        });
    }

    @Override
    public void update() {
        // Each step rereads its GlobalInfo list, so call this after any change to those lists.
        updateOperateList();
        updateClaimList();
    }

    /**
     * 更新已添加列表
     */
    public final void updateOperateList() {
        // The same list instance is emptied and refilled rather than replaced, and the adapter is
        // given that instance.
        if (operateList.size() > 0) {
            operateList.clear();
        }
        List<CommandAdapter> localList = GlobalInfo.getListOperate();
        Log.d(TAG, "update: " + localList);
        operateList.addAll(localList);
        // operateAdapter is null until initView creates it, so a call made earlier only refreshes
        // the local list and the add row.
        if (null != operateAdapter) {
            operateAdapter.setArrList(operateList);
        }
        // Ten is the cap on operations: with 9 the add row shows, and with 10 or more it is
        // hidden.
        if (operateList.size() >= 10) {
            view.getLlAddOperation().setVisibility(View.GONE);
        } else {
            view.getLlAddOperation().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新语句内容
     */
    public final void updateClaimList() {
        if (claimList.size() > 0) {
            claimList.clear();
        }
        List<String> localClaim = GlobalInfo.getListClaim();
        Log.d(TAG, "listClaim: " + localClaim);
        claimList.addAll(localClaim);
        if (null != claimAdapter) {
            claimAdapter.setArrList(claimList);
        }
        // Sentences use the same cap of 10 for their add row.
        if (claimList.size() >= 10) {
            view.getLlAddClaim().setVisibility(View.GONE);
        } else {
            view.getLlAddClaim().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submit() {
        // Both shared lists must be non-empty; otherwise nothing is sent and the add_focus message
        // is shown.
        final List<String> listSentences = GlobalInfo.getListClaim();
        List<CommandAdapter> listCommand = GlobalInfo.getListOperate();
        Log.d(TAG, "submit listSentences : " + listSentences);
        if (listSentences != null && listSentences.size() > 0 && listCommand != null && listCommand.size() > 0) {
            if (view != null) {
                view.showLoadingDialog(null);
            }

            final QuickCreateRequestV2 quickCreateRequest = new QuickCreateRequestV2();
            quickCreateRequest.setSentences(listSentences);
            // Commands are converted from the shared list itself, not from the local operateList.
            quickCreateRequest.setCommands(CommandAdapter.toCommand(GlobalInfo.getListOperate()));

            Log.d(TAG, "submit quickCreateRequest : " + quickCreateRequest.toString());

            // An empty product id is sent when no current device is set.
            String productId = "";
            if (GlobalInfo.getCurrentDeviceBean() != null) {
                productId = GlobalInfo.getCurrentDeviceBean().getProductId();
            }

            // The result arrives through the callback; a non-null Call is kept in the inherited
            // calls collection.
            Call<AddQuickResult> call = DcaSdk.getDeviceManager().addInstructionV2(productId,
                    quickCreateRequest, new Callback<AddQuickResult>() {
                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            Log.e(TAG, "onFailure errCode = " + errCode + " , errMsg = " + errMsg);
                            if (view != null) {
                                view.dismissLoadingDialog();
                            }
                            // Three known codes get messages from string resources; any other code
                            // shows the errMsg passed in.
                            if (errCode == 108918) {
                                ToastUtil2.show(activity, activity.getString(R.string.contain_sensitive_words));
                            } else if (errCode == 108919) {
                                ToastUtil2.show(activity, activity.getString(R.string.content_length_limit));
                            } else if (errCode == 108911) {
                                ToastUtil2.show(activity, activity.getString(R.string.add_sentence_failed));
                            } else {
                                ToastUtil2.show(activity, errMsg);
                            }
                        }

                        @Override
                        public void onSuccess(AddQuickResult result) {
                            if (result != null) {
                                Log.d(TAG, "addInstruction onSuccess: " + result.toString());
                            }
                            if (view != null) {
                                view.dismissLoadingDialog();
                            }
                            // Success clears both shared lists before finishing, so the next entry
                            // starts empty.
                            GlobalInfo.getListOperate().clear();
                            GlobalInfo.getListClaim().clear();
                            activity.finish();
                        }
                    });
            if (call != null) {
                calls.add(call);
            }
        } else {
            ToastUtil2.show(activity, activity.getString(R.string.add_focus));
        }
    }

    /**
     * 拖动Item监听器
     */
    public RecyclerEvents.ItemListener itemEventListener = new RecyclerEvents.ItemListener() {


        // Clicks only log the editing state; navigation is handled by the adapter's own click
        // listener set in initView.
        @Override
        public void onItemClick(RecyclerView parent, RecyclerView.ViewHolder vh, int adapterPosition) {
            var view = QuickCreatePresenter.this.view;
            Log.d(TAG, "onItemTouchEvent onItemClick : " + view.isEditing());

        }

        @Override
        public void onLongPress(RecyclerView parent, RecyclerView.ViewHolder vh, int adapterPosition) {
            QuickOperateAdapter adapter = (QuickOperateAdapter) parent.getAdapter();
            // The adapter decides whether this row may be dragged, and only then is the parent,
            // the DragRecyclerView set up in initView, told to start the drag.
            if (adapter.onItemDrag(adapterPosition)) {
                DragRecyclerView view = (DragRecyclerView) parent;
                view.startDrag(adapterPosition);
            }
        }
    };

    @Override
    public void initCustomDialog(String content) {
        // The dialog is prefilled with content. Its callbacks read the dialog field, which holds
        // this instance once the builder returns.
        dialog = new DialogBuilder(activity).builderQuickCreate(GlobalInfo.getThemeColor(), "", content, new PhoneClickListener() {
            @Override
            public void onUpClick() {
                CommonUtils.hideKeyboard(dialog.getEtQuickCreate());
            }

            @Override
            public void onDownClick() {
                // Input is trimmed. Empty input is ignored, and a sentence already in the shared
                // list is rejected with the claim_exist message.
                String sentences = dialog.getEtQuickCreate().getText().toString().trim();
                if (view != null) {
                    if (!TextUtils.isEmpty(sentences)) {
                        if (!GlobalInfo.getListClaim().contains(sentences)) {
                            Log.d(TAG, "onDownClick: " + editPosition);
                            // Appends when editPosition is -1: with ["a","b"], entering "c" gives
                            // ["a","b","c"], while editing index 1 to "c" gives ["a","c"].
                            if (editPosition == -1 && !TextUtils.isEmpty(sentences)) {
                                GlobalInfo.getListClaim().add(sentences);
                            } else {
                                // 编辑时先移除原语句，再在原位置插入新语句
                                GlobalInfo.getListClaim().remove(editPosition);
                                GlobalInfo.getListClaim().add(editPosition, sentences);
                            }
                            GlobalInfo.setListClaim(GlobalInfo.getListClaim());
                            Log.d(TAG, "onDownClick getListClaim : " + GlobalInfo.getListClaim());
                            CommonUtils.hideKeyboard(dialog.getEtQuickCreate());
                            // Refreshes the sentence list and its add row before the dialog is
                            // closed with unShow.
                            update();
                            dialog.unShow();
                        } else {
                            ToastUtil2.show(activity, activity.getString(R.string.claim_exist));
                        }
                    }
                }
            }
        }).setCancelable(true);
        dialog.show();
        // Dismissal resets editPosition, so a dialog opened later without a sentence click appends
        // rather than replaces.
        dialog.setDismissListener((onDialogDismiss) -> {
            onDialogDismissed(onDialogDismiss);
        });
        dialog.getEtQuickCreate().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String limitStr = ClickGuard.clearLimitStr(s.toString());
                // The watcher detaches itself before replace, since replacing the text would call
                // afterTextChanged again; it is attached again afterwards.
                dialog.getEtQuickCreate().removeTextChangedListener(this);
                s.replace(0, s.length(), limitStr);
                dialog.getEtQuickCreate().addTextChangedListener(this);
                // The counter uses the trimmed length, so "  hi " counts as 2.
                int editEnd = limitStr.trim().length();
                updateNumberHint(editEnd);
            }
        });
        // For prefilled text the counter starts at its trimmed length, such as 5 for "hello".
        // Empty content only sets the count text to 0, without changing the hint or the save
        // color.
        if (!TextUtils.isEmpty(dialog.getEtQuickCreate().getText().toString().trim())) {
            int editEnd = dialog.getEtQuickCreate().getText().toString().trim().length();
            updateNumberHint(editEnd);
        } else {
            dialog.getEtQuickNumber().setText(activity.getString(R.string.sentence_num, 0));
        }
    }


    /**
     * A positive count shows the number hint and gives the save text the activated color. Zero
     * hides the hint and uses the lines color. The count text is set in both cases.
     */
    public final void updateNumberHint(int editEnd) {
        if (editEnd > 0) {
            dialog.getTvNumberMsg().setVisibility(View.VISIBLE);
            dialog.getTvSave().setTextColor(activity.getResources().getColor(R.color.base_color_controlActivated));
            dialog.getEtQuickNumber().setText(activity.getString(R.string.sentence_num, editEnd));
        } else {
            dialog.getTvNumberMsg().setVisibility(View.GONE);
            dialog.getTvSave().setTextColor(activity.getResources().getColor(R.color.base_color_lines));
            dialog.getEtQuickNumber().setText(activity.getString(R.string.sentence_num, editEnd));
        }
    }

    private void onDialogDismissed(DialogInterface onDialogDismiss) {
        editPosition = -1;
    }

    @Override
    public void updateInstruction(QuickListResultV2 quickList) {
        // Mirrors submit but overwrites the entry given by quickList.getInstructionId(), and needs
        // the same two non-empty lists.
        final List<String> listSentences = GlobalInfo.getListClaim();
        List<CommandAdapter> listCommand = GlobalInfo.getListOperate();
        Log.d(TAG, "updateInstruction listSentences : " + listSentences);
        if (listSentences != null && listSentences.size() > 0 && listCommand != null && listCommand.size() > 0) {
            if (view != null) {
                view.showLoadingDialog(null);
            }

            final QuickCreateRequestV2 quickCreateRequest = new QuickCreateRequestV2();
            quickCreateRequest.setSentences(listSentences);
            quickCreateRequest.setCommands(CommandAdapter.toCommand(GlobalInfo.getListOperate()));

            Log.d(TAG, "updateInstruction instructionId = " + quickList.getInstructionId()
                    + " , quickCreateRequest : " + quickCreateRequest.toString());

            String productId = "";
            if (GlobalInfo.getCurrentDeviceBean() != null) {
                productId = GlobalInfo.getCurrentDeviceBean().getProductId();
            }

            // Callback2 carries no result; on success both shared lists are cleared and the
            // activity finishes, as in submit.
            Call<Void> call = DcaSdk.getDeviceManager().updateInstructionV2(quickList.getInstructionId(), productId,
                    quickCreateRequest, new Callback2() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "updateInstruction onSuccess: ");
                            if (view != null) {
                                view.dismissLoadingDialog();
                            }
                            GlobalInfo.getListOperate().clear();
                            GlobalInfo.getListClaim().clear();
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            Log.e(TAG, "onFailure errCode = " + errCode + " , errMsg = " + errMsg);
                            if (view != null) {
                                view.dismissLoadingDialog();
                            }

                            // Only these two codes get resource messages here; 108911 is not
                            // singled out, so it shows errMsg.
                            if (errCode == 108918) {
                                ToastUtil2.show(activity, activity.getString(R.string.contain_sensitive_words));
                            } else if (errCode == 108919) {
                                ToastUtil2.show(activity, activity.getString(R.string.content_length_limit));
                            } else {
                                ToastUtil2.show(activity, errMsg);
                            }
                        }
                    });
            if (call != null) {
                calls.add(call);
            }
        } else {
            ToastUtil2.show(activity, activity.getString(R.string.add_focus));
        }
    }
}
