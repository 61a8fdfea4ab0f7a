/*
 * The constructor inflates the list, wires the adapter and starts loading immediately, so the
 * window fills in asynchronously after it is created, possibly while it is already showing. An
 * error leaves the list empty and shows the message as a toast. The adapter is a local variable,
 * so an existing window is never refreshed; a new window loads the list again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.family.view.PopWindowAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.List;

/**
 * The home switcher under the main title: lists the user's homes with the current one marked; a
 * tap makes that home current and closes the list.
 */
public class HomePopupWindow extends PopupWindow {

    public HomePopupWindow(Context context) {
        // Inflated without a parent, since a popup window has none. The window is full width, as
        // tall as its content, and focusable (the last argument), so it takes touches and the back
        // key.
        super(LayoutInflater.from(context).inflate(R.layout.home_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background keeps the layout's own look while still giving the window a
        // background for handling touches outside it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        RecyclerView homeList = getContentView().findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(context));
        PopWindowAdapter adapter = new PopWindowAdapter();
        adapter.setOnClickListener(bean -> {
            HomeManager.getInstance().setCurrentHome(bean);
            dismiss();
        });
        homeList.setAdapter(adapter);
        HomeManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // Hands the loaded homes to the adapter, which redraws the list.
                adapter.refresh(homeBeans);
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtil2.show(context, error);
            }
        });
    }
}
