// Stand-in for the IoT cloud SDK's ShortcutParserManager (not served): makes the shortcut parser of
// a device from its schema. The switch is the first boolean data point that can be set; every other
// data point with a value shows as its value's label (its unit after a number, scaled).
package com.tuya.smart.android.shortcutparser.impl;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.api.IDpParser;
import com.tuya.smart.android.shortcutparser.api.IDpStatus;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutParserManager {

    public IClientParser getDeviceParseData(DeviceBean device) {
        Parser parser = new Parser(device.getSchema());
        parser.update(device.getDps(), null);
        return parser;
    }

    private static class Parser implements IClientParser {
        private final List<SchemaBean> schema;
        private final SchemaBean switchDp;
        private final Map<String, Object> values = new HashMap<>();

        Parser(List<SchemaBean> schema) {
            this.schema = new ArrayList<>(schema);
            SchemaBean found = null;
            for (SchemaBean dp : schema) {
                if ("bool".equals(dp.getType()) && "rw".equals(dp.getMode())) {
                    found = dp;
                    break;
                }
            }
            switchDp = found;
        }

        @Override
        public synchronized IDpParser getSwitchDpParse() {
            if (switchDp == null) {
                return null;
            }
            final Object current = values.get(switchDp.getId());
            return new IDpParser() {
                @Override
                public String getDpId() {
                    return switchDp.getId();
                }

                @Override
                public Object getCurDpValue() {
                    return current;
                }

                @Override
                public String getDps(Object value) {
                    try {
                        return new JSONObject().put(switchDp.getId(), value).toString();
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            };
        }

        @Override
        public synchronized SHORTCUT_SWITCH_STATUS getSwitchStatus() {
            if (switchDp == null) {
                return SHORTCUT_SWITCH_STATUS.SWITCH_NONE;
            }
            return Boolean.TRUE.equals(values.get(switchDp.getId()))
                    ? SHORTCUT_SWITCH_STATUS.SWITCH_ON : SHORTCUT_SWITCH_STATUS.SWITCH_OFF;
        }

        @Override
        public synchronized List<IDpStatus> getDpShortcutStatusList() {
            List<IDpStatus> list = new ArrayList<>();
            for (SchemaBean dp : schema) {
                Object value = values.get(dp.getId());
                if (dp != switchDp && value != null) {
                    final String text = label(dp, value);
                    list.add(() -> text);
                }
            }
            return list;
        }

        @Override
        public synchronized void update(Map<String, Object> dps, Map<String, String> dpName) {
            values.clear();
            if (dps != null) {
                values.putAll(dps);
            }
        }

        private static String label(SchemaBean dp, Object value) {
            if (dp.getRange() != null && dp.getRange().containsKey(String.valueOf(value))) {
                return dp.getRange().get(String.valueOf(value));
            }
            if (dp.getProperty() != null && value instanceof Number) {
                BigDecimal scaled = new BigDecimal(((Number) value).longValue()).movePointLeft(dp.getProperty().getScale());
                String unit = dp.getProperty().getUnit();
                return scaled.toPlainString() + (unit == null ? "" : unit);
            }
            return String.valueOf(value);
        }
    }
}
