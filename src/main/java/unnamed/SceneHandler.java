/*
 * Answers Flutter method-channel calls for scene screens. handle picks a branch by method name;
 * each known name finishes the activity and replies 0 after its work, while unknown names get
 * notImplemented. The two timer names go through handleTimerScene, which builds a TimerRule and
 * SceneCondition from the arguments. Again by method name, it then opens the scene-detail screen
 * with the condition or posts it as a SceneTimerEvent.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.util.Log;

import com.quavador.xtsmart.event.SceneTimerEvent;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;

import java.util.HashMap;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;

public class SceneHandler {
    public String tag = "SceneModule";
    /**
     * call.arguments must be a map where "time" is a string of seconds and "repeatList" holds at least
     * seven 0/1 entries, Sunday first.
     */
    public final void handleTimerScene(MethodCall call, Result result) {
        HashMap<String,Object> repeatMap = (HashMap<String,Object>)call.arguments;
        Object timeNum = repeatMap.get("time");
        Object repeatObj = repeatMap.get("repeatList");
        List<Integer> repeatList = (List<Integer>)repeatObj;
        String[] weeks = {"周日","周一","周二","周三","周四","周五","周六"};
        // Seconds are scaled to milliseconds for DateUtils, so "90" becomes 90000. A non-numeric
        // string throws NumberFormatException and a non-String value throws ClassCastException
        // before anything is built.
        long createtime = Long.parseLong((String) timeNum) * 1000;
        String loops = "";
        String repeatStr = "";
        // Only the first seven entries are read, and fewer throw IndexOutOfBoundsException. For
        // [0,1,1,1,1,1,0], loops becomes "0111110" and repeatStr becomes "周一，周二，周三，周四，周五" once the
        // trailing comma is cut.
        for(int i =0; i < 7;i++) {
            loops += repeatList.get(i);
            if(repeatList.get(i) == 1) {
                repeatStr += weeks[i] + "，";
            }
        }
        if(repeatStr.endsWith("，")) {
            repeatStr = repeatStr.substring(0, repeatStr.length() - 1);
        }
        // With no day selected, loops stays "0000000" and the label falls back to a one-time text.
        if(repeatStr.equals(""))
            repeatStr = "仅此一次";
        Log.d(tag, "addTimerScene loops : " + loops + " time : " + DateUtils.getDateTimeString(createtime,"HH:mm") +" date : " + DateUtils.getDateTimeString(createtime,"yyyyMMdd"));
        Log.d(tag, "addTimerScene display : " + loops + " time : " + DateUtils.getDateTimeString(createtime,"HH:mm") +" date : " + DateUtils.getDateTimeString(createtime,"yyyyMMdd"));
        // The rule's time zone is fixed, while the HH:mm and yyyyMMdd strings both come from the
        // same millisecond value.
        TimerRule timerRule = TimerRule.newInstance("Asia/Shanghai", loops, DateUtils.getDateTimeString(createtime,"HH:mm"), DateUtils.getDateTimeString(createtime,"yyyyMMdd"));
        SceneCondition condition = SceneCondition.createTimerCondition(repeatStr, "定时： " + DateUtils.getDateTimeString(createtime,"HH:mm"), "timer", timerRule);
        if (call.method.equals("addTimerScene")) {
            //创建场景
            ARouter.getInstance()
                    .build("/smart/index/SceneDetailActivity")
                    .withSerializable("sceneCondition", condition)
                    .withBoolean("isCondition", true)
                    .navigation();
        } else if(call.method.equals("backNativeScenePage")) {
            SceneTimerEvent event = new SceneTimerEvent();
            event.setSceneCondition(condition);
            EventBus.getDefault().post(event);
        }
    }
    public void handle(MethodCall call, Result result, Activity mActivity) {
        if (call.method.equals("closeFlutterPage")) {
            mActivity.finish();
            result.success(0);
        } else if(call.method.equals("goToExecute")) {
               ARouter.getInstance().build("/smart/index/SceneDetailActivity").navigation();
               mActivity.finish();
               result.success(0);
          } else if(call.method.equals("goToDeviceChange")) {
               ARouter.getInstance().build("/smart/device/DeviceChooseActivity").withBoolean("isCondition", true).navigation();
               mActivity.finish();
               result.success(0);
          } else if(call.method.equals("addTimerScene")) {
              // If handleTimerScene throws, finish and success are skipped, so this call gets no
              // reply here.
              handleTimerScene(call,result);
              mActivity.finish();
              result.success(0);
          } else if(call.method.equals("backNativeScenePage")) {
              handleTimerScene(call,result);
              mActivity.finish();
              result.success(0);
          } else {
               result.notImplemented();
          }
    }
}
