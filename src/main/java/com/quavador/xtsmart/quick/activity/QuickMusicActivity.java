/*
 * Edits one music command in a quick instruction. The user picks a music type, enters a singer or
 * enters a song title, and submit turns the choice into command text and stores it in GlobalInfo's
 * operation list. selectType (1 type, 2 singer, 3 song) follows the checked radio button, and
 * initView restores both selectType and the input by parsing the text of an incoming "command"
 * extra. The "index" extra picks between appending a new command (-1) and replacing the one at
 * that index. The type value comes back from MusicSelActivity as an activity result.
 */
package com.quavador.xtsmart.quick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;

import unnamed.BasePresenter2;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;

@Route(path = "/quick/activity/QuickMusicActivity")
public class QuickMusicActivity extends BaseTitleActivity {
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.rl_type)
    public RelativeLayout rlType;
    @BindView(R.id.rl_song)
    public RelativeLayout rlSong;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.et_song)
    public EditText etSong;
    @BindView(R.id.rb_type)
    public RadioButton rbType;
    @BindView(R.id.rb_singer)
    public RadioButton rbSinger;
    @BindView(R.id.rb_song)
    public RadioButton rbSong;

    /**
     * Must match both the parsing in initView and the text built in onSubmitViewClicked: 1 type, 2
     * singer, 3 song.
     */
    public int selectType = 1;
    public String selectedParam;
    public Command command;
    /**
     * -1 means a new command is appended; any other value is the list index of the command being
     * replaced.
     */
    public int commandIndex = -1;

    public final void initData() {
        // Null when the screen is opened to create a command rather than to edit one.
        command = (Command) getIntent().getSerializableExtra("command");
        commandIndex = getIntent().getIntExtra("index", -1);
    }

    public final void initView() {
        // The listener is set before the command is restored, so the setChecked calls below also
        // run it, which switches the layout and clears etSong; etSong.setText therefore has to
        // come after setChecked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type) {
                    showTypeLayout();
                    selectType = 1;
                } else if (checkedId == R.id.rb_singer) {
                    showSongLayout();
                    selectType = 2;
                    etSong.setHint(getResources().getString(R.string.voice_hint_song_singer));
                    etSong.setText("");
                } else if (checkedId == R.id.rb_song) {
                    showSongLayout();
                    selectType = 3;
                    etSong.setHint(getResources().getString(R.string.voice_hint_song_music));
                    etSong.setText("");
                }
            }
        });
        if (command != null) {
            String text = command.getText();
            // The type branch is tried first: "播放" + a value in MusicSelActivity.musicTypes
            // restores the type choice.
            if (Arrays.asList(MusicSelActivity.musicTypes).contains(command.getText().replace("播放", ""))) {
                String selectedText = text.replace("播放", "");
                selectType = 1;
                rbType.setChecked(true);
                selectedParam = selectedText;
                tvType.setText(selectedText);
            } else if (text.endsWith("歌曲")) {
                String selectedText = text.replace("播放", "").replace("歌曲", "");
                selectType = 2;
                rbSinger.setChecked(true);
                etSong.setText(selectedText);
            } else if (text.startsWith("播放歌曲")) {
                String selectedText = text.replace("播放歌曲", "");
                selectType = 3;
                rbSong.setChecked(true);
                etSong.setText(selectedText);
            }

        }
    }

    @OnClick(R.id.rl_type)
    public void onSelTypeClicked() {
        Intent intent = new Intent(this, MusicSelActivity.class);
        // Passes the current type so the picker can show it; it is left out when none is chosen
        // yet.
        if (!TextUtils.isEmpty(selectedParam)) {
            intent.putExtra("param", selectedParam);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data replaces selectedParam, whatever the request or result code; a missing
        // "param" extra gives null, which clears both the field and the label.
        if (data != null) {
            selectedParam = data.getStringExtra("param");
            tvType.setText(selectedParam);
        }
    }

    @OnClick(R.id.back_view)
    public void onBackViewClicked() {
        CommonUtils.hideKeyboard(etSong);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @OnClick(R.id.submit_view)
    public void onSubmitViewClicked() {
        // usrSay stays empty when the active input is empty; that case shows the toast and keeps
        // the screen open.
        String usrSay = "";
        if (selectType == 1) {
            if (!TextUtils.isEmpty(selectedParam)) {
                usrSay = "播放" + selectedParam;
            }
        } else if (selectType == 2) {
            String song = etSong.getText().toString();
            if (!TextUtils.isEmpty(song)) {
                // Example: singer "ABC" gives "播放ABC歌曲", which initView parses back into the
                // singer branch.
                usrSay = "播放" + song + "歌曲";
            }
        } else if (selectType == 3) {
            String song = etSong.getText().toString();
            if (!TextUtils.isEmpty(song)) {
                usrSay = "播放歌曲" + song;
            }
        }

        if (TextUtils.isEmpty(usrSay)) {
            Toast.makeText(QuickMusicActivity.this, "请输入内容", Toast.LENGTH_LONG).show();
            return;
        } else {
            CommandAdapter commandAdapter = new CommandAdapter(new Command(usrSay, CommandType.OPERATION), QuickCategory.MUISC);
            // Removing and then inserting at the same index replaces the command without changing
            // its place in the list.
            if (commandIndex != -1) {
                GlobalInfo.getListOperate().remove(commandIndex);
                GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
            } else {
                GlobalInfo.getListOperate().add(commandAdapter);
            }
        }
        // Hides the keyboard before finishing, as onBackViewClicked does.
        CommonUtils.hideKeyboard(etSong);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No presenter is used; the screen's state lives in its fields and in GlobalInfo.
     */
    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_music_activity;
    }

    /**
     * Only one of the two input areas is visible at a time; showSongLayout is the reverse.
     */
    public final void showTypeLayout() {
        rlType.setVisibility(View.VISIBLE);
        rlSong.setVisibility(View.GONE);
    }

    public final void showSongLayout() {
        rlType.setVisibility(View.GONE);
        rlSong.setVisibility(View.VISIBLE);
    }
}
