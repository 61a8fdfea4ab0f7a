/*
 * Shows a small wrap-content popup whose single room entry closes it and opens the room screen
 * through ARouter for the current home.
 */
package com.quavador.xtsmart.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.xtsmart.R;

import unnamed.HomeManager;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomSelectWindow extends PopupWindow {


    public RoomSelectWindow(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_room_select, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//自适应宽高
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    @OnClick(R.id.tv_room)
    public void clickRoom() {
        // The popup closes before navigation, and the home id passed along is read from
        // HomeManager at click time, not at construction.
        dismiss();
        ARouter.getInstance().build("/room/index/RoomIndexActivity")
                .withLong("homeId", HomeManager.getInstance().getCurrentHomeId())
                .navigation();
    }

}
