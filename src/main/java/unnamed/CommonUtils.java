/*
 * Static helpers shared across screens: toggling which of two views is visible, screen and
 * status-bar sizes, dp-to-pixel conversion, list and string conversion, a persisted search
 * history, minute-second formatting, click throttling, asset text loading and one app-wide loading
 * indicator. The class holds mutable static state (last click time, current progress HUD, history
 * list), so every caller works on one shared copy. setHistory builds on stringToList and
 * listToString and stores under historyKey through PreferenceUtil.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {
    public static long lastClickTime;
    public static KProgressHUD progressHud;
    public static String historyKey = "SEARCHHISTORY";
    public static List<String> historyList = new ArrayList<>();
    /**
     * 转换布局
     */
    public static void disPlayLayout(Boolean fragmentFlag,
                                     LinearLayout llQingGan,
                                     GridView vpContent) {
        // Unboxes the Boolean, so null throws; true shows vpContent and hides llQingGan, false
        // does the reverse.
        if (fragmentFlag) {
            llQingGan.setVisibility(View.GONE);
            vpContent.setVisibility(View.VISIBLE);
        } else {
            llQingGan.setVisibility(View.VISIBLE);
            vpContent.setVisibility(View.GONE);
        }
    }

    public static void disPlayLayout(Boolean fragmentFlag,
                                     LinearLayout llQingGan,
                                     RecyclerView vpContent) {
        if (fragmentFlag) {
            llQingGan.setVisibility(View.GONE);
            vpContent.setVisibility(View.VISIBLE);
        } else {
            llQingGan.setVisibility(View.VISIBLE);
            vpContent.setVisibility(View.GONE);
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context){
        if(context == null){
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
    /**
     * 列表转字符串
     */
    public static String listToString(List<String> list, String separator) {
        // Null gives null and an empty list gives an empty string; the separator goes only between
        // items, so ["a","b"] with "," becomes "a,b".
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String string : list) {
            if (first){
                first=false;
            }else{
                sb.append(separator);
            }
            sb.append(string);
        }
        return sb.toString();
    }
    /**
     * 字符串转列表
     */
    public static List<String> stringToList(String strings) {
        // Splitting "a,b" yields [a, b]; the result is backed by the array, so it is fixed-size,
        // and null input throws.
        String[] strList = strings.split(",");
        return Arrays.asList(strList);
    }
    /**
     * 获取搜索历史
     */
    public static String getHistory(Context context) {
        return PreferenceUtil.getValueForever(context, historyKey, "");
    }
    /**
     * 设置搜索历史
     */
    public static void setHistory(Context content, String newSearchInfo) {
        String history = PreferenceUtil.getValueForever(content, historyKey, "");
        // historyList is rebuilt from the stored string on every call, so whatever it held before
        // does not matter.
        historyList.clear();
        historyList.addAll(stringToList(history));
        //查看缓存中有没有当前搜索的信息，如果有，则不需要进行存储
        if (historyList.contains(newSearchInfo)) {
            return;
        }
        historyList.add(newSearchInfo);
        // Caps history at ten entries: with ten stored, adding an eleventh drops index 0, the
        // oldest, before saving.
        if (historyList.size() > 10) {
            historyList.remove(0);
        }
        PreferenceUtil.putValueForever(content, historyKey, CommonUtils.listToString(historyList, ","));
    }

    /**
     * 秒数转换为 "分: 秒"，一小时及以上返回 null
     */
    public static String secToTime(int time) {
        // Zero or negative gives "00: 00"; 125 gives minute 2 and second 5, formatted "02: 05";
        // anything from 3600 up gives null.
        if (time <= 0) {
            return "00: 00";
        }
        int minute = time / 60;
        String timeStr;
        if (minute < 60) {
            int second = time % 60;
            timeStr = unitFormat(minute) + ": " + unitFormat(second);
        } else {
            timeStr = null;
        }
        return timeStr;
    }

    /**
     * 标准化秒数
     */
    public static String unitFormat(int i) {
        String retStr = null;
        // Values 0 to 9 gain a leading zero, so 5 becomes "05"; all other values, negatives
        // included, print as plain decimals.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else if (i >= 10 && i < 20) {
            retStr = "1" + Integer.toString(i % 10);
        } else {
            retStr = Integer.toString(i);
        }
        return retStr;
    }

    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics; a null context throws here, whereas getScreenHeight
        // returns 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 防止重复点击
     */
    public static boolean isFastClick() {
        // True only when at least 1000 ms passed since the previous call, and every call records
        // its own time: the first call is true, and a call 400 ms after another is false.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean flag = false;
        if (timeD >= 1000) {
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }

    public static int getBarHeight(Context context){
        int x = 0, statusBarHeight = 38;
        try {
            // Looks up the status bar dimension id by reflection and resolves it to pixels; any
            // exception leaves the default of 38.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }
    /**
     * 获取assets目录下Json内容的工具方法
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without line breaks; after an IOException the text read so far
                // is returned, possibly empty.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();


    }
    /**
     *全局进度条显示
     */
    public static void showProgress(Context context) {
        // A HUD still showing is dismissed before a new one replaces the shared field, so
        // hideProgress reaches only the latest.
        if(progressHud != null && progressHud.isShowing()){
            progressHud.dismiss();
        }
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("数据加载中，请稍后")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        if(progressHud != null && !progressHud.isShowing()){
            progressHud.show();
        }
    }
    /**
     *全局进度条隐藏
     */
    public static void hideProgress(){
        if(progressHud != null){
            progressHud.dismiss();
        }
    }
    /**
     *让输入框获取焦点并弹出输入法
     */
    public static void showSoftInputFromWindow(Activity context, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Requests focus first, then asks the window to keep the soft keyboard visible.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
