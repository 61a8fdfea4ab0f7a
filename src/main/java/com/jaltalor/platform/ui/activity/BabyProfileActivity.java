/*
 * Shows and edits a baby profile in one of two modes, chosen by the onlyProfileEdit extra. The
 * full page has a head row that links to the subscription, purchase and history pages, plus a
 * logout button; the edit-only page has a save button instead. onCreate builds a fixed list of
 * rows, then bindProfile fills them by position from the session's VipProfile. Pickers, the
 * nickname editor and the image picker update the row on screen and record each edit in changes
 * under a numeric key. When canExit runs, flushChanges copies those edits into the profile,
 * uploads a new avatar first if one was picked, and saves through ProfileSaver, whose callbacks
 * finish the activity.
 */
package com.jaltalor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SpaceItem;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.dynamicpage.view.SpaceItemView;
import com.jaltalor.platform.http.bean.upload.UploadResult;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.util.AreaData;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.util.ImagePicker;
import com.jaltalor.platform.util.MaxLengthFilter;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.permission.PermissionException;
import com.jaltalor.platform.utils.permission.PermissionHandler;
import com.jaltalor.platform.task.Uploader;
import com.jaltalor.platform.task.UploadCallback;
import com.jaltalor.platform.task.profile.ProfileSaver;
import com.jaltalor.platform.task.profile.SaveCallback;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.base.swipe.SwipeBackActivity;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.PlayerCircleImageView;
import com.jaltalor.platform.ui.widget.dialog.ActionSheetDialog;
import com.jaltalor.platform.ui.widget.dialog.ActionSheetListener;
import com.jaltalor.platform.ui.widget.picker.builder.OptionsPickerBuilder;
import com.jaltalor.platform.ui.widget.picker.builder.TimePickerBuilder;
import com.jaltalor.platform.ui.widget.picker.listener.OnOptionsSelectListener;
import com.jaltalor.platform.ui.widget.picker.listener.OnTimeSelectListener;
import com.jaltalor.platform.ui.widget.picker.view.OptionsPicker;
import com.jaltalor.platform.ui.widget.picker.view.TimePicker;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 宝贝档案页，含编辑页面。
 */
public class BabyProfileActivity extends SwipeBackActivity implements SubscriptionEnable {

    /**
     * List of profile rows; bindProfile and the image picker reach rows by fixed adapter
     * positions, so the order built in initList matters.
     */
    private RecyclerView recyclerView;
    private CommonTitleView titleView;
    private ProfileAdapter adapter;
    /**
     * Pending edits, keyed by field; each key is the row's PreferenceItem.type plus one, since the
     * avatar takes key 1. Every write goes through put, which first turns off swipe-back, so once
     * anything is edited the page can only be left through onBackPressed or the buttons, where
     * canExit can save. A key that is written again keeps only its latest value.
     */
    private SparseArray<String> changes = new SparseArray<String>() {
        public void putChange(int key, String value) {
            setSwipeBackEnable(false);
            super.put(key, value);
        }

        @Override
        public void put(int key, String value) {
            // Routes the ordinary put, which the pickers, the image picker and EditTextHolder all
            // call, through putChange so that swipe-back is always disabled.
            putChange(key, value);
        }
    };//key：1 头像，2 昵称，3 生日，4 性别，5 角色，6 区域
    /**
     * Created lazily by ensureImagePicker; it receives camera and album results through
     * onActivityResult.
     */
    private ImagePicker imagePicker;
    /**
     * The session's profile object; flushChanges writes edited fields into it, and saveProfile
     * sends it.
     */
    private VipProfile profile;
    /**
     * Created once and reused; onBackPressed dismisses it before anything else.
     */
    private ActionSheetDialog actionSheet;
    /**
     * True for the edit-only page; it picks the layout, title, head row, button and decoration,
     * and lets back skip the save logic.
     */
    private boolean profileEditOnly = false;
    private OptionsPicker genderPicker, parentPicker, areaPicker;
    private AreaData.Provider areaPickerData;
    private TimePicker datePicker;
    private List<OptionItem> genderOptions;
    private List<OptionItem> parentOptions;
    /**
     * Set while a flush or save is running, so canExit refuses to start another one until a
     * callback clears it.
     */
    private boolean saving = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and album results to the picker; with no picker yet (no action sheet
        // shown), results are only passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open action sheet first and does nothing more on that press.
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
            return;
        }
        // In edit-only mode back leaves at once, so pending edits are saved only through the save
        // button.
        if (profileEditOnly) {
            super.onBackPressed();
            return;
        }
        // In the full page, leaving waits for canExit; when a save starts, the save callbacks
        // finish the activity instead.
        if (canExit()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setFullScreen(this);
        // Read before setContentView because the mode selects the layout, and initTitleBar and
        // initList look up views inside it.
        profileEditOnly = getIntent().getBooleanExtra("onlyProfileEdit", false);
        setContentView(profileEditOnly ? R.layout.jaltalor_activity_baby_profile_setting : R.layout.jaltalor_activity_baby_profile);

        initTitleBar();
        // The list must exist before bindProfile, which writes into rows at positions 0 and 2 to
        // 6.
        initList();
        profile = UserSession.getInstance().getBabyProfile();
        // Without a stored profile there is nothing to show, so the activity closes before
        // binding.
        if (profile == null) {
            finish();
        } else {
            bindProfile(profile);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visible period is reported as one page
        // view.
        Analytics.onPageEnd(PageEvent.USER_PROFILE_PAGE_BABY);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(PageEvent.USER_PROFILE_PAGE_BABY);
    }

    @Override
    public void addSubscription(Subscription cancelable) {
    }

    /**
     * Returns true only when nothing is saving and nothing is pending. With pending edits it
     * starts flushChanges and returns false; the ProfileSaver or Uploader callbacks then call
     * finish. While saving is set, repeated presses are ignored.
     */
    private boolean canExit() {
        if (saving) {
            return false;
        }
        if (changes.size() > 0) {
            flushChanges();
            return false;
        }
        return true;
    }

    private void flushChanges() {
        // Set before any work so that a second back press or save tap during the upload or save
        // cannot start a second flush.
        saving = true;
        int size = changes.size();
        boolean hasAvatar = false;
        // SparseArray keeps keys in ascending order, so key 1 (avatar) is met first. Example:
        // changes {1: picked uri, 3: "2019-5-2"} starts the upload and then sets the birthday on
        // the same profile object that the upload's success callback saves.
        for (int i = 0; i < size; ++i) {
            int key = changes.keyAt(i);
            switch (key) {
                case 2:
                    profile.setNickname(changes.get(key));
                    break;
                case 3:
                    profile.setBirthday(changes.get(key));
                    break;
                case 4:
                    profile.setGender(changes.get(key));
                    break;
                case 5:
                    profile.setRole(changes.get(key));
                    break;
                case 6:
                    profile.setArea(changes.get(key));
                    break;
                case 1:
                    // The avatar needs a URL from the server before the profile can hold it, so
                    // this path defers saving to the upload callbacks.
                    uploadAvatar(key);//由上传回调负责保存资料
                    hasAvatar = true;
                    break;
            }
        }
        // Prevents a second save when the upload callback will already save; without an avatar the
        // other fields are saved here, with no progress shown.
        if (!hasAvatar) {
            saveProfile(false);
        }
    }

    private void initList() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ProfileAdapter(this);
        // The edit-only page uses ProfileEditHeadItem (view type 11) and a zero-height spacer; the
        // full page uses HeadItem (type 1) with a default spacer. Both are HeadItem, so
        // bindProfile and the image picker work in either mode.
        if (profileEditOnly) {
            adapter.add(new ProfileEditHeadItem());
            adapter.add(new SpaceItem(0));
        } else {
            adapter.add(new HeadItem());
            adapter.add(new SpaceItem());
        }
        // The sample values are shown only until bindProfile replaces them from the profile. The
        // last argument is the row type: 1 nickname, 2 birthday, 3 gender, 4 role, 5 area, which
        // the click listener switches on.
        adapter.add(new PreferenceEditItem("宝贝昵称", "Ray", 1));
        adapter.add(new PreferenceItem("宝贝生日", "2018-01-01", 2));
        adapter.add(new PreferenceItem("宝贝性别", "公主", 3));
        adapter.add(new PreferenceItem("我是", "宝妈", 4));
        adapter.add(new PreferenceItem("区域", "深圳", 5));
        adapter.add(new SpaceItem(50));
        if (profileEditOnly) {
            adapter.add(new SpaceItem(100));
            // Action 1 saves and leaves, action 2 logs out; the item click listener branches on
            // these codes.
            adapter.add(new ButtonItem("保 存", 1));
        } else {
            adapter.add(new ButtonItem("退出登录", 2));
        }
        adapter.add(new SpaceItem(30));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private Paint paint = new Paint();

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Edit-only mode puts a 1dp gap below the head row and nowhere else; the full page
                // puts a 1dp gap above every row except the first.
                int position = parent.getChildAdapterPosition(view);
                if (profileEditOnly) {
                    if (position == 0) {
                        outRect.bottom = DensityUtil.dp2px(1);
                    }
                    return;
                }
                if (position == 0) {
                    return;
                }
                outRect.top = DensityUtil.dp2px(1);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent) {
                // Only in edit-only mode: draws a 1dp light-grey rectangle starting just below the
                // bottom margin of the first attached child.
                if (profileEditOnly) {
                    final View head = parent.getChildAt(0);
                    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) head.getLayoutParams();
                    int top = head.getBottom() + lp.bottomMargin;
                    int bottom = top + DensityUtil.dp2px(1);
                    int left = DensityUtil.dp2px(20);
                    int right = DensityUtil.dp2px(20);

                    paint.setColor(0xFFF5F5F5);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(int position, View v, ListItem anyItem) {
                if (anyItem instanceof PreferenceItem) {
                    PreferenceItem item = (PreferenceItem) anyItem;
                    // Row types come from initList. The nickname row (type 1) is a
                    // PreferenceEditItem and is edited inline by EditTextHolder, so it has no case
                    // here.
                    switch (item.type) {
                        case 5:
                            showAreaPicker(item);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_AREA, null);
                            break;
                        case 4:
                            showParentPicker(item);
                            break;
                        case 3:
                            showGenderPicker(item);
                            break;
                        case 2:
                            showDatePicker(item);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_BIRTHDAY, null);
                            break;
                    }
                } else if (anyItem instanceof ButtonItem) {
                    ButtonItem button = (ButtonItem) anyItem;
                    // canExit returns true only with no pending edits, so a save with nothing
                    // changed closes at once; otherwise the save callbacks finish the activity
                    // later.
                    if (button.action == 1) {//save
                        if (canExit()) {
                            finish();
                        }
                    } else if (button.action == 2) {//logout
                        // Logs out and posts the analytics event right away, without saving
                        // pending edits.
                        UserSession.getInstance().logout();
                        AnalyticsManager.getInstance().post(1, new AnalyticsEvent(4, null));
                        finish();
                        Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_EXIT, null);
                    }
                }
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                int clickTag = R.id.jaltalor_dynpage_click_item;
                // Expects the clicked view to carry a ParamsBuilder under the click-item tag. The
                // type codes match those the head holders create in onClick: 1 for the avatar, and
                // 3074 to 3076 for the three jump pages.
                if (v.getTag(clickTag) instanceof ParamsBuilder) {
                    ParamsBuilder params = (ParamsBuilder) v.getTag(clickTag);
                    switch (params.getType()) {
                        case 3074:
                            openJumpPage(3);//订阅
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_SUBSCRIBE, null);
                            break;
                        case 3075:
                            openJumpPage(4);//已购
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_BUY, null);
                            break;
                        case 3076:
                            openJumpPage(5);//足迹
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_RECENT_PLAY, null);
                            break;
                        case 1://选择头像
                            showActionSheet();
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_LOGO, null);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 打开跳转页。
     */
    public final void openJumpPage(int type) {
        // The page type travels to JumpProxyActivity inside an AlbumJumpParams under the
        // "jumpProxy" extra; this file passes 3, 4 and 5.
        AlbumJumpParams params = new AlbumJumpParams(type);
        final Intent intent = new Intent(this, JumpProxyActivity.class);
        intent.putExtra("jumpProxy", params);
        startActivity(intent);
    }

    private void showParentPicker(final PreferenceItem item) {
        // The options are cached, so their indices match the index the picker returns in options1.
        final List<OptionItem> options = getParentOptions();
        parentPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                OptionItem option = options.get(options1);
                // Role value "1" is reported as dad, and any other value as mom.
                if ("1".equals(option.value)) {
                    Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_PARENT, "dad");
                } else {
                    Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_PARENT, "mom");
                }
                // Only a real change updates the row and is recorded. The stored value is the
                // option's code ("1" or "2"), not the label shown.
                if (!option.label.equals(item.value)) {
                    item.value = option.label;
                    adapter.notifyDataSetChanged();
                    changes.put(5, option.value);
                }
            }
        }).build();
        parentPicker.setOptions(options);
        // Preselects the option whose label matches the row; an unmatched label, such as the
        // single space from findLabelByValue, falls back to index 0.
        parentPicker.setSelectedIndex(findIndexByLabel(item.value, options));
        parentPicker.show();
    }

    /**
     * Fills rows by fixed position: 0 is the head, 2 to 6 are nickname, birthday, gender, role and
     * area. Gender and role codes become labels, with a single space when no code matches, and an
     * empty area shows a "tap to set" prompt.
     */
    private void bindProfile(VipProfile vipProfile) {
        ((HeadItem) adapter.getItem(0)).avatarUrl = vipProfile.getAvatarUrl();
        ((PreferenceItem) adapter.getItem(2)).value = vipProfile.getNickname();
        ((PreferenceItem) adapter.getItem(3)).value = vipProfile.getBirthday();
        ((PreferenceItem) adapter.getItem(4)).value = findLabelByValue(vipProfile.getGender(), getGenderOptions());
        ((PreferenceItem) adapter.getItem(5)).value = findLabelByValue(vipProfile.getRole(), getParentOptions());
        ((PreferenceItem) adapter.getItem(6)).value = TextUtils.isEmpty(vipProfile.getArea()) ? "点击设置" : vipProfile.getArea();
        // One refresh after all rows are written redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    private void showDatePicker(final PreferenceItem item) {
        Calendar selectedDate = Calendar.getInstance();
        // Expects year-month-day joined by "-". Calendar months start at 0, so "2018-01-01" gives
        // month 0; any other shape leaves today preselected.
        String[] dates = item.value.split("-");
        if (dates.length == 3) {
            int y = Integer.valueOf(dates[0]), m = Integer.valueOf(dates[1]) - 1, d = Integer.valueOf(dates[2]);
            selectedDate.set(y, m, d);
        }
        Calendar startDate = Calendar.getInstance();
        // Selectable range runs from 1949-01-01 to the current time at the moment the picker is
        // built.
        startDate.set(1949, 0, 1);
        Calendar endDate = Calendar.getInstance();
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selected = Calendar.getInstance();
                selected.setTime(date);
                // The result is not zero-padded: picking March 5 2018 gives "2018-3-5". A stored
                // "2018-01-01" and the same date picked, "2018-1-1", are therefore not equal, and
                // the pick is recorded as a change.
                String newValue = "" + selected.get(Calendar.YEAR) + "-" + (selected.get(Calendar.MONTH) + 1) + "-" + selected.get(Calendar.DAY_OF_MONTH);
                if (!newValue.equals(item.value)) {
                    item.value = newValue;
                    adapter.notifyDataSetChanged();
                    changes.put(3, newValue);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setItemVisible(new boolean[]{false, true, true, false, false, false})
                .setLabels("年", "月", "日", "", "", "")
                .setCyclic(false).setDate(selectedDate).setRange(startDate, endDate).build();
        datePicker.show();
    }

    private void saveProfile(boolean showProgress) {
        // Both outcomes clear saving and close the page. Only success sets RESULT_OK, so the
        // caller can tell whether the profile was saved.
        new ProfileSaver(this, new SaveCallback() {
            @Override
            public void onSaved(VipProfile savedProfile) {
                // Posted before finish so the saved-profile event goes out while the activity is
                // still open.
                AnalyticsManager.getInstance().post(4, new AnalyticsEvent(0, null));
                saving = false;
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtils.show("宝宝信息更新失败！");
                saving = false;
                finish();
            }
        }).save(profile, showProgress);
    }

    public void initTitleBar() {
        // Called from onCreate after setContentView, since the title view lives in the chosen
        // layout.
        titleView = (CommonTitleView) findViewById(R.id.music_title_view);
        titleView.setActivity(this);
        CommonTitleView.Config config;
        if (profileEditOnly) {
            config = CommonTitleView.createConfig("宝贝档案");
            config.menuVisibility = 0;
        } else {
            config = CommonTitleView.createConfig("我的");
            config.menuVisibility = 0;
            config.listVisibility = 0;
            config.likeVisibility = 0;
            config.showPlaying = false;
        }
        config.backgroundColor = 0;
        titleView.applyConfig(config);
        // The title's back button goes through onBackPressed, so it follows the same
        // save-before-exit rules as the system back key.
        titleView.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Uploads the local image recorded under key; the picked uri string is the only input.
     */
    private void uploadAvatar(final int key) {
        new Uploader(this, new UploadCallback() {
            @Override
            public void onSuccess(UploadResult.Data newAvatar) {
                // The server URL replaces the local uri before saving; the other edited fields
                // were already copied into profile by flushChanges.
                profile.setAvatar(newAvatar.getUrl());
                saveProfile(true);//also save other changes
            }

            @Override
            public void onFailure() {
                // saving is cleared first, so a failed upload with nothing else pending can
                // finish, and a following save can still report its own outcome.
                saving = false;
                ToastUtils.show("上传头像失败");
                // More than one pending key means fields other than the avatar also changed, so
                // those are still saved without the avatar. An avatar-only edit just closes the
                // page.
                if (changes.size() > 1) {//还有其它改动，继续保存逻辑
                    saveProfile(false);
                } else {
                    finish();
                }
            }
        }).upload(changes.get(key));
    }

    private void showGenderPicker(final PreferenceItem item) {
        final List<OptionItem> options = getGenderOptions();
        genderPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                OptionItem selected = options.get(options1);
                // Gender value "1" is reported as boy, and any other value as girl; the recorded
                // change under key 4 is the code, not the label.
                if ("1".equals(selected.value)) {
                    Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_GENDER, "boy");
                } else {
                    Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_GENDER, "girl");
                }
                if (!selected.label.equals(item.value)) {
                    item.value = selected.label;
                    adapter.notifyDataSetChanged();
                    changes.put(4, selected.value);
                }
            }
        }).build();
        genderPicker.setOptions(options);
        genderPicker.setSelectedIndex(findIndexByLabel(item.value, options));
        genderPicker.show();
    }

    private void showAreaPicker(final PreferenceItem item) {
        // The area data is built once and reused on later openings.
        if (areaPickerData == null) {
            areaPickerData = new AreaData.Provider(this);
        }
        areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label joins the province at options1 and the city at option2 with "-";
                // options3 is unused. This text itself is stored under key 6 and written with
                // setArea, unlike gender and role, which store codes.
                String newLabel = areaPickerData.getProvinces().get(options1).getName() + "-" + areaPickerData.getCities().get(options1).get(option2);
                if (!newLabel.equals(item.value)) {
                    item.value = newLabel;
                    adapter.notifyDataSetChanged();
                    changes.put(6, newLabel);
                }
            }
        }).build();
        // No preselection is set, so the picker opens on its default position whatever the row
        // shows.
        areaPicker.setOptions(areaPickerData.getProvinces(), areaPickerData.getCities());
        areaPicker.show();
    }

    /**
     * Linear scan from value code to label. A null or unknown value matches nothing and yields a
     * single space, so the row is never left with null text.
     */
    private String findLabelByValue(String value, List<OptionItem> options) {
        int itemSize = options.size();
        for (int i = 0; i < itemSize; i++) {
            OptionItem item = options.get(i);
            if (item.value.equals(value)) {
                return options.get(i).label;
            }
        }
        return " ";
    }

    /**
     * Reverse lookup by label used to preselect a picker; a missing label gives 0, the first
     * option.
     */
    private int findIndexByLabel(String label, List<OptionItem> options) {
        int optionSize = options.size();
        for (int i = 0; i < optionSize; i++) {
            if (options.get(i).label.equals(label)) {
                return i;
            }
        }
        return 0;
    }

    private void ensureImagePicker() {
        if (imagePicker == null) {
            // The subclass records a picked image: when the uri differs from the head row's
            // avatarUrl, the row shows the local uri at once and key 1 is queued for upload on
            // flush.
            imagePicker = new ImagePicker(BabyProfileActivity.this) {
                @Override
                public void onImageSelected(Uri uri) {
                    super.onImageSelected(uri);
                    // Position 0 is the head in both modes, because ProfileEditHeadItem extends
                    // HeadItem.
                    if (adapter.getItem(0) instanceof HeadItem) {
                        HeadItem item = (HeadItem) adapter.getItem(0);
                        if (!uri.toString().equals(item.avatarUrl)) {
                            item.avatarUrl = uri.toString();
                            adapter.notifyDataSetChanged();
                            changes.put(1, uri.toString());
                        }
                    }
                }
            };
        }
    }

    @NonNull
    private List<OptionItem> getGenderOptions() {
        // Built on first use and kept, so bindProfile, the pickers and findIndexByLabel all use
        // the same list and the same indices.
        if (genderOptions == null) {
            genderOptions = new ArrayList<>();
            genderOptions.add(new OptionItem("王子", "1"));
            genderOptions.add(new OptionItem("公主", "2"));
        }
        return genderOptions;
    }

    @NonNull
    private List<OptionItem> getParentOptions() {
        if (parentOptions == null) {
            parentOptions = new ArrayList<>();
            parentOptions.add(new OptionItem("宝爸", "1"));
            parentOptions.add(new OptionItem("宝妈", "2"));
        }
        return parentOptions;
    }

    private void showActionSheet() {
        // The sheet's listener calls imagePicker directly, so the picker must exist before the
        // sheet can be used.
        ensureImagePicker();
        if (actionSheet == null) {
            actionSheet = new ActionSheetDialog(null,
                    null,
                    "取消",
                    null,
                    new String[]{"拍照", "从相册中选择"},
                    this,
                    ActionSheetDialog.Style.ActionSheet,
                    new ActionSheetListener() {
                        @Override
                        public void onSelect(Object o, int which) {
                            switch (which) {
                                case 0://拍照
                                    // The picker throws PermissionException when it cannot go
                                    // ahead; its reason is handed to PermissionHandler instead of
                                    // starting the camera or album.
                                    try {
                                        imagePicker.takePhoto();
                                    } catch (PermissionException e) {
                                        PermissionHandler.handle(BabyProfileActivity.this, e.getReason());
                                    }
                                    break;
                                case 1://从相册中选择
                                    try {
                                        imagePicker.pickFromAlbum();
                                    } catch (PermissionException e) {
                                        PermissionHandler.handle(BabyProfileActivity.this, e.getReason());
                                    }
                                    break;
                            }
                        }
                    });
        }
        actionSheet.setCancelable(true).show();
    }

    /**
     * Pairs a label shown to the user with the code stored in the profile; toString returns the
     * label, so anything that renders the item as text shows the label.
     */
    public class OptionItem {
        public String label, value;

        public OptionItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Maps view type codes from the ListItem classes to holder views: 1 HeadEditHolder, 2
     * PreferenceHolder, 4 EditTextHolder, 11 ProfileHeadHolder, 3 ButtonHolder, 1538
     * SpaceItemView. Any other code gets an empty View.
     */
    public class ProfileAdapter extends BaseAdapter2<ListItem> {

        public ProfileAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    switch (viewType) {
                        case 1:
                            return new HeadEditHolder(context);
                        case 2:
                            return new PreferenceHolder(context);
                        case 4:
                            // The nickname holder gets the activity's changes array so that typing
                            // records key 2 directly, with swipe-back disabled through the
                            // overridden put.
                            return new EditTextHolder(context, changes);
                        case 11:
                            return new ProfileHeadHolder(context);
                        case 3:
                            return new ButtonHolder(context);
                        case 1538:
                            return new SpaceItemView(context);
                        default:
                            return new View(context);
                    }
                }
            };
        }
    }

    /**
     * avatarUrl holds either the profile's remote URL or, after a pick, the local uri string.
     */
    public class HeadItem implements ListItem {
        public String avatarUrl;

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Head row of the full page: the avatar plus three shortcut areas, each of which reports a
     * type code through onItemClick.
     */
    public static class HeadEditHolder extends BaseItemView implements ItemBindable<HeadItem> {
        private PlayerCircleImageView avatarView;

        public HeadEditHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_head;
        }

        @Override
        public void findViews() {
            avatarView = findViewById(R.id.iv_logo);
            // 6dp border in a translucent white (0x22FFFFFF) around the avatar.
            avatarView.setBorder(0, DensityUtil.dp2px(6), 0x22FFFFFF);
            avatarView.setOnClickListener(this);
            findViewById(R.id.layout_like).setOnClickListener(this);
            findViewById(R.id.layout_bought).setOnClickListener(this);
            findViewById(R.id.layout_recent_play).setOnClickListener(this);
        }

        @Override
        public void bindData(int position, HeadItem item) {
            // With no URL the default head image is set directly; otherwise the loader shows the
            // same image while loading and on error.
            if (TextUtils.isEmpty(item.avatarUrl)) {
                avatarView.setImageResource(R.mipmap.jaltalor_bg_default_load_head_a);
            } else {
                ImageLoader.with(getContext()).load(item.avatarUrl)
                        .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                        .error(R.mipmap.jaltalor_bg_default_load_head_a)
                        .into(new ImageLoader.Target() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                avatarView.setImageDrawable(drawable);
                            }
                        });
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.iv_logo) {
                // Code 1 opens the avatar action sheet; 3074, 3075 and 3076 open jump pages 3, 4
                // and 5 in the activity's child click listener.
                onItemClick(v, new ParamsBuilder(1, null, null));
            } else if (id == R.id.layout_like) {
                onItemClick(v, new ParamsBuilder(3074, null, null));
            } else if (id == R.id.layout_bought) {
                onItemClick(v, new ParamsBuilder(3075, null, null));
            } else if (id == R.id.layout_recent_play) {
                onItemClick(v, new ParamsBuilder(3076, null, null));
            }
        }

        @Override
        public void release() {
        }
    }

    /**
     * A title and value row; type tells the item click listener which picker to open, and the
     * value is what the picker compares against.
     */
    public class PreferenceItem implements ListItem {
        public String title, value;
        public int type;

        public PreferenceItem(String title, String value, int type) {
            this.title = title;
            this.value = value;
            this.type = type;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Same data as PreferenceItem, but view type 4 makes the adapter build an editable
     * EditTextHolder.
     */
    public class PreferenceEditItem extends PreferenceItem {
        public PreferenceEditItem(String title, String value, int type) {
            super(title, value, type);
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * A text button; action selects save (1) or logout (2) in the item click listener.
     */
    public class ButtonItem implements ListItem {
        public String text;
        public int action;

        public ButtonItem(String text, int action) {
            this.text = text;
            this.action = action;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * Read-only row: shows the title and the current value text and has no click handling of its
     * own.
     */
    public class PreferenceHolder extends BaseItemView implements ItemBindable<PreferenceItem> {
        private TextView titleView, valueView;

        public PreferenceHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_preference;
        }

        @Override
        public void findViews() {
            titleView = findViewById(R.id.tv_title);
            valueView = findViewById(R.id.tv_value);
        }

        @Override
        public void bindData(int position, PreferenceItem item) {
            titleView.setText(item.title);
            valueView.setText(item.value);
        }

        @Override
        public void release() {

        }
    }

    /**
     * Nickname row editor: every text change updates the bound item and records key 2 in the
     * shared changes array.
     */
    public class EditTextHolder extends BaseItemView implements ItemBindable<PreferenceEditItem> {
        private TextView titleView;
        private EditText valueEdit;
        private PreferenceEditItem item;
        private SparseArray<String> changes;

        public EditTextHolder(Context context, SparseArray<String> changes) {
            super(context);
            this.changes = changes;
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_preference_edit;
        }

        @Override
        public void findViews() {
            titleView = findViewById(R.id.tv_title);
            valueEdit = findViewById(R.id.tv_value);
            // Input is filtered through MaxLengthFilter with a limit of 10.
            InputFilter[] filters = {new MaxLengthFilter(10)};
            valueEdit.setFilters(filters);
            valueEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // item is null until the first bindData, so text set before binding is not
                    // recorded.
                    if (item != null) {
                        String value = s.toString();
                        // Comparing with the item's value keeps bindData's own setText from
                        // counting as an edit, because the text it sets equals item.value.
                        if (!item.value.equals(value)) {
                            item.value = value;
                            changes.put(2, value);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            findViewById(R.id.iv_delete_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing goes through the watcher, so an empty nickname is recorded under
                    // key 2 like any other edit.
                    valueEdit.setText("");
                }
            });
        }

        @Override
        public void bindData(int position, PreferenceEditItem item) {
            // The item is assigned before setText so that the watcher compares against the row
            // being bound, not the previously bound one.
            this.item = item;
            titleView.setText(item.title);
            valueEdit.setText(item.value);
        }

        @Override
        public void release() {

        }
    }

    /**
     * Head row of the edit-only page; a tap anywhere on the row reports code 1, which opens the
     * avatar action sheet.
     */
    public static class ProfileHeadHolder extends BaseItemView implements ItemBindable<ProfileEditHeadItem> {
        private PlayerCircleImageView avatarView;

        public ProfileHeadHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_head_list;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.layout_item_baby_head) {
                onItemClick(v, new ParamsBuilder(1, null, null));
            }
        }

        @Override
        public void findViews() {
            avatarView = findViewById(R.id.iv_logo);
            // No border width here, unlike the full page's 6dp border.
            avatarView.setBorder(0, 0, 0x22FFFFFF);
            findViewById(R.id.layout_item_baby_head).setOnClickListener(this);
        }

        @Override
        public void bindData(int position, final ProfileEditHeadItem item) {
            if (TextUtils.isEmpty(item.avatarUrl)) {
                avatarView.setImageResource(R.mipmap.jaltalor_bg_default_load_head_a);
            } else {
                ImageLoader.with(getContext()).load(item.avatarUrl)
                        .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                        .error(R.mipmap.jaltalor_bg_default_load_head_a)
                        .into(new ImageLoader.Target() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                avatarView.setImageDrawable(drawable);
                            }
                        });
            }
        }

        @Override
        public void release() {

        }
    }

    /**
     * Shares avatarUrl with HeadItem so bindProfile and the image picker treat it the same, while
     * type 11 makes the adapter build ProfileHeadHolder.
     */
    public class ProfileEditHeadItem extends HeadItem {
        @Override
        public int getItemType() {
            return 11;
        }
    }

    /**
     * Only shows the label; taps reach the activity through the adapter's item click listener,
     * which reads the item's action.
     */
    public class ButtonHolder extends BaseItemView implements ItemBindable<ButtonItem> {
        private TextView label;

        public ButtonHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_button;
        }

        @Override
        public void findViews() {
            label = findViewById(R.id.tv_button);
        }

        @Override
        public void bindData(int position, ButtonItem item) {
            label.setText(item.text);
        }

        @Override
        public void release() {

        }
    }
}
