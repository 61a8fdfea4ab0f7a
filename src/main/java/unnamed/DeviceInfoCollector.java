/*
 * Gathers device identity into a DeviceInfo2 record using three providers keyed 1, 2 and 4.
 * collect starts from the record of the highest-priority provider whose record has a valid source,
 * fills IMEI and MAC when missing, stamps the time, then hands the record to each provider.
 * getInstance lazily creates one process-wide instance.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备信息提供者
 */
public final class DeviceInfoCollector {
    public static DeviceInfoCollector instance;

    public Map<Integer, SystemInfoProvider> infoProviders = null;
    public Context appContext = null;

    public DeviceInfoCollector(Context context) {


        appContext = context.getApplicationContext();
        // Providers get the caller's context; the collector keeps only the application context.
        infoProviders = new HashMap<Integer, SystemInfoProvider>(3);
        infoProviders.put(1,
                new SettingsMidProvider(context));
        infoProviders.put(
                2, new CellInfoProvider(context));
        infoProviders.put(4,
                new LocationInfoProvider(context));

    }

    public static synchronized DeviceInfoCollector getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoCollector(context);
        }
        return instance;
    }

    public final void collect(String source) {
        DeviceInfo2 info = getInfo();
        info.source = source;

        if (DeviceInfoUtils.isEmpty(info.imei)) {
            info.imei = DeviceInfoUtils.getImei(appContext);
        }
        if (DeviceInfoUtils.isEmpty(info.mac)) {
            info.mac = DeviceInfoUtils.getMacAddress(appContext);
        }
        info.timestamp = System.currentTimeMillis();
        // Every provider receives the same record object, in the map's iteration order.
        for (Map.Entry<Integer, SystemInfoProvider> provider : infoProviders
                .entrySet()) {

            provider.getValue().collect(info);
        }
    }

    /**
     * 数据获取
     *
     * @param from 获取数据的优先级
     */
    public final DeviceInfo2 selectInfo(List<Integer> from) {
        DeviceInfo2 info = null;
        if (from.size() >= 0) {


            // Keys are tried in list order and the first non-null record with a valid source wins;
            // for [1, 2, 4], provider 2 is asked only if 1 fails. Otherwise a new empty
            // DeviceInfo2 is returned.
            for (Integer f : from) {
                SystemInfoProvider provider = infoProviders.get(f);
                if (provider != null) {
                    info = provider.getInfo();
                    if (info != null && DeviceInfoUtils.isValid(info.source)) {

                        return info;
                    }
                }
            }

        }
        return new DeviceInfo2();
    }

    /**
     * 设备信息提取
     */
    public final DeviceInfo2 getInfo() {
        return selectInfo(new ArrayList<Integer>(Arrays.asList(1, 2, 4)));
    }

}
