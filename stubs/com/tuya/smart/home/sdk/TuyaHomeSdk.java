// Stand-in for the IoT cloud SDK's TuyaHomeSdk (not served): the entry point of the home/IoT cloud.
// This plain stand-in keeps the cloud's state in memory: the accounts registered by country code +
// uid, the logged-in user, and each user's homes with their rooms (MemoryHomes; the room calls are
// in HomeRooms). A home call with nobody logged in fails and tells the need-login listener. The
// homes' devices are kept the same way (CloudDevices; renaming, removing, gateways and device
// listeners in DeviceOperations), and their scenes (MemoryScenes).
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.ITuyaDeviceMultiControl;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every entry point hands out shared static state held only in memory, not on the cloud, so
 * accounts, homes and scenes last only as long as the process. A session must exist through
 * getUserInstance().loginOrRegisterWithUid before any home, scene or device call succeeds. HOMES
 * is the lock shared by MemoryHomes, MemoryHome and MemoryScenes. Under it, homesOfUser() also
 * takes USER's own lock, so locks are taken HOMES first and then USER.
 */
public class TuyaHomeSdk {
    private static final String TAG = "TuyaHomeSdk";
    private static final MemoryUser USER = new MemoryUser();
    static final MemoryHomes HOMES = new MemoryHomes();
    private static final MemoryScenes SCENES = new MemoryScenes();
    private static boolean debugMode;
    private static Application application;
    /**
     * Kept for the cloud calls that need a session: they call it when nobody is logged in.
     */
    private static INeedLoginListener needLoginListener;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Application app) {
        application = app;
        com.tuya.smart.sdk.TuyaSdk.init(app);
        if (debugMode) {
            Log.d(TAG, "init " + app.getPackageName());
        }
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return USER;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return HOMES;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new MemoryHome(homeId);
    }

    /**
     * The scenes of the homes (MemoryScenes).
     */
    public static ITuyaSceneManager getSceneManagerInstance() {
        return SCENES;
    }

    public static ITuyaSmartScene newSceneInstance(String sceneId) {
        return SCENES.scene(sceneId);
    }

    /**
     * The devices of the logged-in user's homes (CloudDevices).
     */
    public static ITuyaHomeDataManager getDataInstance() {
        return CloudDevices.INSTANCE;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new CloudDevices.Device(devId);
    }

    /**
     * A room of the logged-in user's homes (HomeRooms).
     */
    public static ITuyaRoom newRoomInstance(long roomId) {
        return new HomeRooms.Room(roomId);
    }

    public static ITuyaGateway newGatewayInstance(String devId) {
        return new DeviceOperations.Gateway(devId);
    }

    public static ITuyaDeviceMultiControl getDeviceMultiControlInstance() {
        return new DeviceOperations.MultiControl();
    }

    public static Activators getActivatorInstance() {
        return Activators.INSTANCE;
    }

    /**
     * The accounts and the session, in memory. Results are computed under the lock and handed to
     * the callback on the main looper, as a cloud answer would arrive.
     */
    private static class MemoryUser implements ITuyaUser {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Registered accounts by "countryCode-uid".
         */
        private final Map<String, Account> accounts = new HashMap<>();
        private User currentUser;

        @Override
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            final String code;
            final String message;
            final User user;
            synchronized (this) {
                if (isEmpty(countryCode) || isEmpty(uid) || isEmpty(password)) {
                    code = "ILLEGAL_PARAM";
                    message = "country code, uid and password must not be empty";
                    user = null;
                } else {
                    String key = countryCode + "-" + uid;
                    Account account = accounts.get(key);
                    if (account == null) {
                        account = new Account(password, newUser(countryCode, uid));
                        accounts.put(key, account);
                    }
                    if (account.password.equals(password)) {
                        currentUser = account.user;
                        code = null;
                        message = null;
                        user = account.user;
                    } else {
                        code = "USER_PASSWD_WRONG";
                        message = "wrong password for uid " + uid + " in country " + countryCode;
                        user = null;
                    }
                }
            }
            if (debugMode) {
                Log.d(TAG, "loginOrRegisterWithUid " + countryCode + "-" + uid + " -> "
                        + (user != null ? user.getUid() : code));
            }
            if (callback == null) {
                return;
            }
            mainHandler.post(() -> {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(code, message);
                }
            });
        }

        @Override
        public synchronized User getUser() {
            return currentUser;
        }

        @Override
        public synchronized void removeUser() {
            currentUser = null;
        }

        /**
         * The cloud uid is derived from country code and uid, so the same input always gets the
         * same cloud user.
         */
        private static User newUser(String countryCode, String uid) {
            // The cloud assigns uids on its server, but here the uid is derived from a name-based
            // UUID of "countryCode:uid". It is "ay" followed by the 16 hex digits of the UUID's
            // high 64 bits, so it is always 18 characters long.
            UUID id = UUID.nameUUIDFromBytes((countryCode + ":" + uid).getBytes(StandardCharsets.UTF_8));
            User user = new User();
            user.setUid("ay" + String.format("%016x", id.getMostSignificantBits()));
            return user;
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }

    private static class Account {
        final String password;
        final User user;

        Account(String password, User user) {
            this.password = password;
            this.user = user;
        }
    }

    /**
     * The homes of each cloud user (by uid), with their rooms; ids are unique across users. Every
     * call acts for the logged-in user; with nobody logged in it fails with USER_SESSION_LOSS and
     * the need-login listener is told. Answers are detached copies, handed over on the main looper.
     */
    static class MemoryHomes implements ITuyaHomeManager {
        static final String NOT_LOGGED_IN = "USER_SESSION_LOSS";
        private static final Gson GSON = new Gson();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Map<String, List<HomeBean>> homesByUser = new HashMap<>();
        /**
         * Home ids are counted up in process from 1001 and room ids from 5001, instead of coming
         * from the cloud.
         */
        private long lastHomeId = 1000;
        long lastRoomId = 5000;

        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               ITuyaHomeResultCallback callback) {
            HomeBean created = null;
            synchronized (this) {
                List<HomeBean> homes = homesOfUser();
                if (homes != null) {
                    HomeBean home = new HomeBean();
                    home.setHomeId(++lastHomeId);
                    home.setName(name);
                    home.setLon(lon);
                    home.setLat(lat);
                    home.setGeoName(geoName);
                    if (rooms != null) {
                        for (String roomName : rooms) {
                            RoomBean room = new RoomBean();
                            room.setRoomId(++lastRoomId);
                            room.setName(roomName);
                            home.getRooms().add(room);
                        }
                    }
                    homes.add(home);
                    created = copy(home);
                }
            }
            final HomeBean answer = created;
            if (answer == null) {
                needLogin(callback::onError);
            } else {
                mainHandler.post(() -> callback.onSuccess(answer));
            }
        }

        @Override
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            List<HomeBean> answer = null;
            synchronized (this) {
                List<HomeBean> homes = homesOfUser();
                if (homes != null) {
                    answer = new ArrayList<>();
                    for (HomeBean home : homes) {
                        answer.add(copy(home));
                    }
                }
            }
            final List<HomeBean> result = answer;
            if (result == null) {
                needLogin(callback::onError);
            } else {
                mainHandler.post(() -> callback.onSuccess(result));
            }
        }

        /**
         * The logged-in user's home with this id, or null; call under the lock.
         */
        HomeBean home(long homeId) {
            List<HomeBean> homes = homesOfUser();
            if (homes != null) {
                for (HomeBean home : homes) {
                    if (home.getHomeId() == homeId) {
                        return home;
                    }
                }
            }
            return null;
        }

        /**
         * The logged-in user's homes (created empty on first use), or null with nobody logged in;
         * call under the lock.
         */
        List<HomeBean> homesOfUser() {
            User user = USER.getUser();
            if (user == null) {
                return null;
            }
            List<HomeBean> homes = homesByUser.get(user.getUid());
            if (homes == null) {
                homes = new ArrayList<>();
                homesByUser.put(user.getUid(), homes);
            }
            return homes;
        }

        void needLogin(ErrorCallback callback) {
            final INeedLoginListener listener = needLoginListener;
            mainHandler.post(() -> {
                callback.onError(NOT_LOGGED_IN, "no user logged in");
                if (listener != null) {
                    listener.onNeedLogin(application);
                }
            });
        }

        void fail(ITuyaHomeResultCallback callback, String code, String message) {
            mainHandler.post(() -> callback.onError(code, message));
        }

        static HomeBean copy(HomeBean home) {
            return GSON.fromJson(GSON.toJson(home), HomeBean.class);
        }

        interface ErrorCallback {
            void onError(String code, String message);
        }
    }

    /**
     * One home of the logged-in user, looked up in MemoryHomes at each call.
     */
    static class MemoryHome implements ITuyaHome {
        final long homeId;

        MemoryHome(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            final HomeBean answer;
            final boolean loggedIn;
            synchronized (HOMES) {
                loggedIn = HOMES.homesOfUser() != null;
                HomeBean home = HOMES.home(homeId);
                answer = home == null ? null : MemoryHomes.copy(home);
            }
            if (!loggedIn) {
                HOMES.needLogin(callback::onError);
            } else if (answer == null) {
                HOMES.fail(callback, "HOME_NOT_EXIST", "no home " + homeId);
            } else {
                HOMES.mainHandler.post(() -> callback.onSuccess(answer));
            }
        }

        @Override
        public void addRoom(String name, ITuyaRoomResultCallback callback) {
            HomeRooms.addRoom(homeId, name, callback);
        }

        @Override
        public void removeRoom(long roomId, IResultCallback callback) {
            HomeRooms.removeRoom(homeId, roomId, callback);
        }

        @Override
        public void sortRoom(List<Long> idList, IResultCallback callback) {
            HomeRooms.sortRoom(homeId, idList, callback);
        }
    }
}
