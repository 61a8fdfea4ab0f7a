/*
 * Screen that only inflates its layout resource when created; it holds no state and wires no
 * views.
 */
package com.quavador.xtsmart.device.room;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeRoomActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
    }

}
