// Stand-in for the IoT cloud SDK's TimerRule (not served): a time of day in a time zone, on the
// days of the week that loops marks (seven 0/1 flags, Sunday first; all 0 runs once, on date).
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.HashMap;

public class TimerRule extends Rule {
    private TimerRule(HashMap<String, String> timer) {
        super(timer);
    }

    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        HashMap<String, String> timer = new HashMap<>();
        timer.put("timeZoneId", timeZoneId);
        timer.put("loops", loops);
        timer.put("time", time);
        timer.put("date", date);
        return new TimerRule(timer);
    }
}
