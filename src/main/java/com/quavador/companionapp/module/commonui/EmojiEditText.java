/*
 * EditText that rejects any edit leaving a character outside an allowed set of ranges. A
 * TextWatcher saves the text before each change, checks the whole text after it and, on a match,
 * shows a toast and restores the saved text with the cursor at the end. inputBlocked is the shared
 * flag that keeps the restoring setText from overwriting the saved text or running the check
 * again. The static containsEmoji and isAllowedChar form a separate per-char check that the
 * watcher does not call.
 */
package com.quavador.companionapp.module.commonui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ToastUtil2;

public class EmojiEditText extends AppCompatEditText {
    public Context context;

    /**
     * True only while the watcher's own setText runs; both callbacks read it.
     */
    public boolean inputBlocked;
    public String lastText;

    public EmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
    }

    public final void initTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipping the save during the restore keeps lastText equal to the last accepted
                // text.
                if (!inputBlocked) {
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is checked, not just the inserted part. The restoring setText
                // fires the watcher again, and inputBlocked makes that pass skip the check.
                if (!inputBlocked && isEmoji(s.toString())) {
                    ToastUtil2.show(context,"暂不支持输入表情符号");
                    inputBlocked = true;
                    // finally clears the flag even if setText throws; otherwise every later edit
                    // would skip both the save and the check.
                    try {
                        EmojiEditText.this.setText(lastText);
                    } finally {
                        inputBlocked = false;
                    }
                    Editable e = EmojiEditText.this.getText();//获取文本框的内容
                    if (e instanceof Spannable) {//检查Spanned是否有可能拥有标记。
                        Selection.setSelection(e, e.length());//将光标追踪到内容的最后
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public boolean isEmoji(String string) {
        // Matches one character outside all the listed ranges, CR and LF; tab is not listed, so
        // "a\t" matches, and a character above U+FFFF is stored as two surrogate chars outside
        // every range, so it matches too.
        String regEx = "[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\r\n]";
        Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        // find stops at the first disallowed character anywhere in the string, and an empty string
        // gives false.
        return m.find();
    }


    /**
     * Returns true at the first char that isAllowedChar rejects; empty or fully allowed text gives
     * false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    public static boolean isAllowedChar(char codePoint) {
        // Allows NUL, tab, LF, CR, U+0020 to U+D7FF and U+E000 to U+FFFD; a char cannot exceed
        // 0xFFFF, so the last range never matches, and a surrogate half such as the first char of
        // an emoji pair is rejected.
        return (codePoint == 0x0)
                || (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


}
