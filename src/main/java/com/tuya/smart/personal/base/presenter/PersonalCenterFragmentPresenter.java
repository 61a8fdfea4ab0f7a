/*
 * Drives the personal-center menu screen: it loads the menu list from the model, hands it to the
 * view, and turns item clicks into stats events and route jumps. The model is built with this
 * presenter's handler, so its results come back as messages to handleMessage. Those messages, and
 * the event-bus events received once the constructor registers, mostly end in getMenuList.
 * mMenuBeanVLists is the shared cache that the click handler and updateMenuList read and change in
 * place. The constructor registers on the event bus, so onDestroy must run to unregister and
 * release the model.
 */
package com.tuya.smart.personal.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.base.model.PersonalCenterModel;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuya.smart.personal.ui.base.event.FragmentRefreshModel;
import com.tuya.smart.personal.ui.base.event.PersonalRefreshRedDotModel;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEvent;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEventModel;
import com.tuya.smart.personal.ui.base.event.TabRedVisibleModel;
import com.tuya.smart.personal.utils.StatUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.MenuRefreshEvent;
import unnamed.PushHelper;

public class PersonalCenterFragmentPresenter extends BasePresenter implements PersonalUpdateMenuListEvent, PersonCenterControllerContract.Presenter {

    private final Context mContext;
    private final PersonCenterControllerContract.View mView;
    private final IPersonalCenterModel mModel;
    /**
     * Null until getMenuList first runs, and replaced on every reload; clicks and FAQ updates
     * change the beans inside it in place.
     */
    private ArrayList<MenuBean> mMenuBeanVLists;

    public PersonalCenterFragmentPresenter(Context context, PersonCenterControllerContract.View view) {
        mContext = context;
        mView = view;
        // The model gets the handler inherited from BasePresenter, so its async results arrive in
        // handleMessage on this presenter.
        mModel = new PersonalCenterModel(context, mHandler);
        mView.setPresenter(this);
        // From here on, the public onEvent methods receive matching bus events; this must be
        // balanced by the unregister in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * get the personal center menu list
     *
     * @return the current menu list
     */
    @Override
    public ArrayList<MenuBean> getAfterClickMenuList() {
        // Returns the cached list without reloading, so it is null if getMenuList has not run yet.
        return mMenuBeanVLists;
    }

    @Override
    public ArrayList<MenuBean> getMenuList() {
        // Every refresh path (bus events, model messages 6, 7, 16 and 17) ends here: it fetches a
        // fresh list from the model and pushes it to the view.
        mMenuBeanVLists = mModel.getPersonalCenterMenuList();
        mView.updateViewWithAdapter(mMenuBeanVLists);
        return mMenuBeanVLists;
    }

    /**
     * do the log out process
     */
    @Override
    public void gotoExitActivity() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.gotoLogoutTemporaryUser(mContext);
        }
    }

    /**
     * do the personal info jump
     */
    @Override
    public void gotoPersonalInfoActivity() {
        // Temporary users are sent to complete their account instead of opening personal info, and
        // no stats event is sent for them.
        if (isTemporaryUser()) {
            gotoCompleteUserInfoViewController();
            return;
        }
        UrlRouter.execute(mContext, RouterConstants.getUri("personal_info"));
        StatUtils.event("4ZQYrYdB3lxXsCuPYWpyg");
    }

    /**
     * jump to the complete user info view controller
     */
    private void gotoCompleteUserInfoViewController() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.gotoCompleteUserInfoViewController(mContext);
        }
    }

    /**
     * go to the setting activity
     */
    @Override
    public void gotoSettingActivity() {
        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        RouterConstants.goSetting((Activity) mContext);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Code 4 carries the FAQ target string in the Result, and code 16 carries a boolean
        // red-dot flag; codes 6, 7 and 17 only reload the list.
        switch (message.what) {
            case 4:
                Result result = (Result) message.obj;
                String target = (String) result.getObj();
                updateMenuList(target);
                break;
            case 16:
                Result obj = (Result) message.obj;
                boolean isShowRedDot = (boolean) obj.getObj();
                // The tab's red-dot visibility is broadcast on the event bus before the menu is
                // reloaded.
                TabRedVisibleModel model = new TabRedVisibleModel(isShowRedDot);
                TuyaSdk.getEventBus().post(model);
                getMenuList();
                break;
            case 6:
                getMenuList();
                break;
            case 7:
                getMenuList();
                break;
            case 17:
                getMenuList();
                break;
            default:
                break;
        }
        // The base handler still runs for every code, whether it was handled above or not.
        return super.handleMessage(message);
    }

    /**
     * return true if the user is temporary user
     *
     * @return whether the current user is a temporary user
     */
    @Override
    public boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        // With no login service registered, the user counts as not temporary.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, bus events no longer reach this presenter and trigger reloads.
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
    }

    public void onEvent(FragmentRefreshModel eventModel) {
        getMenuList();
    }

    public void onEvent(MenuRefreshEvent eventModel) {
        getMenuList();
    }

    public void onEvent(PersonalRefreshRedDotModel eventModel) {
        mModel.updateRedDot();
    }

    @Override
    public void onEvent(PersonalUpdateMenuListEventModel eventModel) {
        getMenuList();
    }

    /**
     * do the jump in every item
     *
     * @param position which item was clicked
     */
    @Override
    public void onMenuItemClick(int position) {
        // Clicks are ignored before the first load, or when the position is past the end; for
        // example, with 5 items, position 5 returns here.
        if (mMenuBeanVLists == null || mMenuBeanVLists.size() <= position) {
            return;
        }
        MenuBean menuBean = mMenuBeanVLists.get(position);
        // Divider rows are not clickable.
        if (menuBean == null || menuBean.isDivider()) {
            return;
        }
        if (!TextUtils.isEmpty(menuBean.getTag())) {
            // "help" and "moreService" need a full account, so temporary users are redirected.
            // Other users fall through to default and continue to stats and routing.
            switch (menuBean.getTag()) {
                case "help":
                case "moreService":
                    if (isTemporaryUser()) {
                        gotoCompleteUserInfoViewController();
                        return;
                    }
                default:
                    break;
            }
        }

        String eventName = menuBean.getEventName();
        if (!TextUtils.isEmpty(eventName)) {
            // The "event_" prefix chooses PushHelper; for example, "event_x" goes to PushHelper
            // and any other name goes to StatUtils.
            if (eventName.startsWith("event_")) {
                PushHelper.event(mContext, eventName);
            } else {
                StatUtils.event(eventName);
            }
        }

        if (menuBean.isNeedShowRedDot()) {
            // The flag is cleared only on the cached bean; the view is not redrawn here, so the
            // dot disappears on the next getMenuList.
            menuBean.setNeedShowRedDot(false);
        }
        String url = menuBean.getUri();
        String icon = menuBean.getIcon();
        // The verify item ignores its own uri: an empty bound mobile number routes to binding a
        // phone, and a non-empty one routes to changing it.
        if (!TextUtils.isEmpty(icon) && icon.equals("personal_me_verify")) {
            String mobile = TuyaHomeSdk.getUserInstance().getUser().getMobile();
            if (TextUtils.isEmpty(mobile)) {
                url = RouterConstants.getUri("bind_cellphone");
            } else {
                url = RouterConstants.getUri("bind_cellphone_change");
            }
        }
        // An item without a uri only records its stats event.
        if (!TextUtils.isEmpty(url)) {
            UrlRouter.execute(mContext, url);
        }
    }

    /**
     * refresh the red dot
     */
    @Override
    public void refreshRedDot() {
        mModel.updateRedDot();
    }

    /**
     * set nick name and the user name to view
     */
    public void setPersonalInfo() {
        mView.setNickName(mModel.getNickName());
        mView.setUserName(mModel.getUserName());
    }

    /**
     * point the FAQ menu item to the given target
     */
    @Override
    public void updateMenuList(String target) {
        // There is nothing to update before the list has loaded.
        if (mMenuBeanVLists == null || mMenuBeanVLists.size() <= 0) return;
        for (MenuBean bean : mMenuBeanVLists) {
            // The FAQ item is matched by its title against the current localized string, not by
            // tag. Both the data target and the uri are overwritten, so the next click routes to
            // the new target.
            if (TextUtils.equals(bean.getTitle(), MicroContext.getApplication().getString(R.string.feedback_faq))) {
                bean.getData().setTarget(target);
                bean.setUri(target);
            }
        }
        mView.updateViewWithAdapter(mMenuBeanVLists);
    }


}
