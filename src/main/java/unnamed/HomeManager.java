/*
 * Tracks which Tuya home is current, through a lazily created singleton that caches it in memory
 * and in HomeStorage, along with room names from the latest home detail. createHome and
 * getHomeList query the SDK and pass their results through setCurrentHome before calling the
 * caller's callback. setCurrentHome tells the family biz-bundle service the home id and posts
 * home-change or name-change events. setCurrentHomeDetail rebuilds the room-name map and posts
 * UpdateDeviceEvent.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;

import com.quavador.xtsmart.event.EventHomeChange;
import com.quavador.xtsmart.event.EventHomeNameChange;
import com.quavador.xtsmart.event.UpdateDeviceEvent;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.HashMap;
import java.util.List;

public class HomeManager {
    public static final String TAG = "qc";
    /**
     * Volatile so the double-checked locking in getInstance never returns a partly built instance.
     */
    public static volatile HomeManager instance;
    /**
     * Backs currentHome: getCurrentHome reloads from it whenever the field is null.
     */
    public HomeStorage homeStorage;
    public HomeBean currentHome;
    /**
     * Set only by setCurrentHomeDetail and cleared by clear; getCurrentHome and setCurrentHome
     * never touch it.
     */
    public HomeBean currentHomeDetail;

    /**
     * Maps room id to room name and is filled only from the last home detail, so lookups return
     * null for unknown ids.
     */
    public HashMap<Long, String> roomNames = new HashMap<>();

    public HomeManager() {
        homeStorage = new HomeStorage();
    }

    public static HomeManager getInstance() {
        if (instance == null) {
            synchronized (HomeManager.class) {
                if (instance == null) {
                    instance = new HomeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets in-memory state only; homeStorage is untouched, so the next getCurrentHome restores
     * the stored home.
     */
    public void clear() {
        currentHomeDetail = null;
        roomNames.clear();
        currentHome = null;
    }

    public void createHome(String name, List<String> rooms, @NonNull ITuyaHomeResultCallback callback) {
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0.0, 0.0, "", rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onError(String s, String s1) {
                callback.onError(s, s1);
            }

            @Override
            public void onSuccess(HomeBean bean) {
                // The new home becomes current, and its events are posted, before the caller's
                // onSuccess runs.
                setCurrentHome(bean);
                callback.onSuccess(bean);
            }
        });
    }

    public HomeBean getCurrentHome() {
        if (currentHome == null) {
            // Restoring from storage goes through setCurrentHome, which posts EventHomeChange
            // because currentHome is null; if storage returns null, nothing changes and null is
            // returned.
            setCurrentHome(homeStorage.getCurrentHome());
        }
        return currentHome;
    }

    public HomeBean getCurrentHomeDetail() {
        return currentHomeDetail;
    }

    public long getCurrentHomeId() {
        HomeBean home = getCurrentHome();
        if (home == null) {
            // A value of -1 stands for "no current home".
            return -1;
        }
        return home.getHomeId();
    }

    /**
     * 登录成功后获取家庭列表，默认选择第一个家庭
     */
    public void getHomeList(@NonNull ITuyaGetHomeListCallback callback) {

        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                boolean hasCurrentHome = false;
                // getCurrentHome may first restore the stored home, so the first list entry is
                // taken only when neither memory nor storage has one.
                if (!CollectionUtil.isEmpty(homeBeans) && getCurrentHome() == null) {
                    //第一次登录,从服务器获取home list后，取第一个Home作为当前home
                    setCurrentHome(homeBeans.get(0));
                }

                if (!CollectionUtil.isEmpty(homeBeans)) {
                    for (HomeBean item : homeBeans) {
                        if (item.getHomeId() == getCurrentHomeId()) {
                            hasCurrentHome = true;
                            break;
                        }
                    }
                    // Example: stored home id 7 and server ids [3, 5] give no match, so home 3
                    // becomes current and EventHomeChange is posted.
                    if (!hasCurrentHome) {
                        //如果当前的current home 不在服务器的finnal list里，说明  当前home列表中当前home被删除,重新指定一个当前家庭
                        setCurrentHome(homeBeans.get(0));
                    }
                }

                // The callback gets the list as received; for an empty or null list the current
                // home stays as it was.
                callback.onSuccess(homeBeans);
            }

            @Override
            public void onError(String s, String s1) {
                callback.onError(s, s1);
            }
        });
    }

    public String getRoomName(long roomId) {
        return roomNames.get(roomId);
    }

    /**
     * 设置当前home，传null会被忽略；set家庭的时候会判断一下最新的家庭名称，如果不是最新的名称，那么用最新的
     */
    public void setCurrentHome(HomeBean homeBean) {
        if (homeBean == null) {
            return;
        }

        // The lookup result is used directly, so the family biz-bundle service must be registered
        // before any home is set.
        AbsBizBundleFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        service.setCurrentHomeId(homeBean.getHomeId());

        // A new id posts EventHomeChange; the same id with a different name posts
        // EventHomeNameChange; the same id and name posts nothing.
        boolean needUpdate = false;
        boolean needUpdateName = false;
        if (currentHome == null) {
            AppLog.i(TAG, "setCurrentHome  currentHome is null so push current home change event");
            needUpdate = true;
        } else {
            AppLog.i(TAG, "setCurrentHome: currentHomeId=" + currentHome.getHomeId() + " targetHomeId=" + homeBean.getHomeId());
            // 求另一方 id不为当前Home ID 或者 homeBean name和current home name不同
            if (currentHome.getHomeId() != homeBean.getHomeId()) {
                needUpdate = true;
            } else if (!currentHome.getName().equals(homeBean.getName())) {
                needUpdateName = true;
            }
        }

        // The field and the storage are both updated even when no event follows.
        this.currentHome = homeBean;
        homeStorage.putCurrentHome(homeBean);
        if (needUpdate) {
            EventBus.getDefault().post(new EventHomeChange());
        } else if (needUpdateName) {
            EventBus.getDefault().post(new EventHomeNameChange());
        }


    }

    /**
     * The homeBean and its room list must be non-null; clearing first drops rooms that no longer
     * exist.
     */
    public void setCurrentHomeDetail(HomeBean homeBean) {
        this.currentHomeDetail = homeBean;
        roomNames.clear();
        for (RoomBean item : homeBean.getRooms()) {
            roomNames.put(item.getRoomId(), item.getName());
        }
        EventBus.getDefault().post(new UpdateDeviceEvent());
    }


}
