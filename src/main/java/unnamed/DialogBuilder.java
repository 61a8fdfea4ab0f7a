/*
 * Builds modal Android dialogs from inflated layouts. Each builder method inflates a layout, fills
 * its texts and connects its buttons to caller-supplied listener interfaces. It then creates a new
 * themed Dialog in the shared `dialog` field and sizes the root layout from the default display
 * width. Builders return this, so callers can chain setCancelable or setTouchOutSide and then call
 * show, all of which act on the dialog from the latest builder call. Some builders also keep
 * inflated child views in public fields, with getters, so callers can update progress, share texts
 * or quick-create inputs after building.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.commonui.R;

public class DialogBuilder {
    /**
     * Default display captured once in the constructor; its pixel width sets the width of every
     * dialog built here.
     */
    public Display display;
    public Context context;
    /**
     * Holds only the dialog from the most recent builder call. Each builder overwrites it, so
     * unShow, show and the setters reach that dialog and no earlier one.
     */
    public Dialog dialog;
    /**
     * This field and those below it stay null until the specific builder that looks them up has
     * run, and each later call of that builder replaces them.
     */
    public EditText etQuickCreate;
    public ProgressBar progressBar;
    public RelativeLayout rlShareIcon;
    public RecyclerView recyclerView;
    public Button dialog2Btn;
    public TextView progressContentView;
    public TextView tvShareCircle;
    public TextView tvShareMoments;
    public TextView tvShareSave;
    public TextView tvShareCancel;
    public TextView etQuickNumber;
    public TextView tvShareTitle;
    public TextView tvShareExceedRatio;
    public TextView tvShareReading1;
    public TextView tvShareReading2;
    public TextView tvShareReading3;
    public TextView tvSave;
    public TextView tvNumberMsg;

    /**
     * The context is kept for layout inflation, Dialog creation and dp conversion. It must be able
     * to return the WindowManager service, since the display is read from it here.
     */
    public DialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Shows a centered dialog with a title, content text and one colored button; a tap dismisses
     * the dialog, then calls the listener.
     */
    public DialogBuilder builderTipContentOneBtn(String color, String title, String content, String button, OneButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tipcontentonebutton, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog0_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog0_content);
        tvContent.setText(content);
        Button btn = (Button) view.findViewById(R.id.dialog0_btnright);
        btn.setText(button);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails here, before any Dialog is created.
        btn.setTextColor(Color.parseColor(color));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a callback that builds and shows a new
                // dialog through this builder is not dismissed by this click, because `dialog`
                // then points at the new one.
                unShow();
                clickListener.onClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog0);
        // A fresh Dialog is created on every call, so the earlier dialog is no longer reachable
        // from this builder.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The root layout is 85% of the display width, with height wrapping the content; for
        // example a 1080 px wide display gives (int) 918.0 = 918 px.
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Reuses the two-button tip layout, but restyles the content for long text that may carry
     * clickable spans; left is the cancel button and right is the confirm button.
     */
    public DialogBuilder builderProtocol(String color, CharSequence title, CharSequence content,
             String cancel, String confirm, TwoButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tipcontenttwobutton, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog0_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog0_content);
        // Lifts any line limit from the layout so the whole text shows; gravity, size and spacing
        // are reset the same way for left-aligned reading text.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setGravity(Gravity.NO_GRAVITY);
        tvContent.setTextSize(14f);
        tvContent.setLineSpacing(12, 1.1f);
        // Without LinkMovementMethod, ClickableSpans in the content would not react to taps.
        // Taking the content as a CharSequence keeps those spans intact.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
        Button btnLeft = (Button) view.findViewById(R.id.dialog0_btnleft);
        btnLeft.setText(cancel);
        Button btnRight = (Button) view.findViewById(R.id.dialog0_btnright);
        btnRight.setText(confirm);
        btnRight.setTextColor(Color.parseColor(color));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onLeftClick();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onRightClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog0);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Width comes from DisplayMetrics.widthPixels at 75%, which is narrower than the other
        // builders; for example 1080 px gives 810 px.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (outMetrics.widthPixels * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Shows text with no button, so the dialog closes only through unShow, back-press or outside
     * touch if those stay enabled.
     */
    public DialogBuilder builderContent(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contentnonebutton, null);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog3_content);
        tvContent.setText(title);
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog3);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window height is set to 136 as a plain pixel count, unlike the bottom dialogs whose
        // heights go through dpToPx.
        lp.height = 136;
        window.setAttributes(lp);
        // MATCH_PARENT height makes the root fill the window height set above.
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Keeps the progress bar, content view and button in fields so the caller can update progress
     * text or the button while the dialog is showing.
     */
    public DialogBuilder builderNoContentWithProgress(String color, String content, String button, OneButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tipsonebutton, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress0_circle);
        progressContentView = (TextView) view.findViewById(R.id.dialog2_content);
        progressContentView.setText(content);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog2_content);
        tvContent.setText(content);
        dialog2Btn = (Button) view.findViewById(R.id.dialog2_btn);
        dialog2Btn.setText(button);
        dialog2Btn.setTextColor(Color.parseColor(color));
        dialog2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog2);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Same shape as the progress variant without a progress bar. The button keeps its layout color
     * because no color argument is taken.
     */
    public DialogBuilder builderContentOneBtn(String content, String button, OneButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contentonebutton, null);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog2_content);
        tvContent.setText(content);
        Button btn = (Button) view.findViewById(R.id.dialog2_btn);
        btn.setText(button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog2);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Shows content with a cancel button on the left and a confirm button on the right; each
     * button dismisses the dialog, then calls its listener method.
     */
    public DialogBuilder builderContentTwoBtn(String color, String content, String cancel, String confirm, TwoButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contenttwobutton, null);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog1_content);
        tvContent.setText(content);
        Button btnLeft = (Button) view.findViewById(R.id.dialog1_btnleft);
        btnLeft.setText(cancel);
        Button btnRight = (Button) view.findViewById(R.id.dialog1_btnright);
        btnRight.setText(confirm);
        btnRight.setTextColor(Color.parseColor(color));
        // 退出、清空、解除绑定文字标红
        if ("退出".equals(confirm) || "清空".equals(confirm) || "解除绑定".equals(confirm)) {
            // The red override runs after the caller's color, so for these labels it always wins.
            // The match is exact equals, so a label with extra spaces keeps the caller's color.
            String exitColor = "#FF0000";
            btnRight.setTextColor(Color.parseColor(exitColor));
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onLeftClick();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onRightClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog1);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Shares its layout with builderProtocol, but the content keeps the layout's own styling and
     * gets no movement method, so spans show but links do not react to taps.
     */
    public DialogBuilder builderTipContentTwoBtn(String color, CharSequence title, CharSequence content, String cancel, String confirm, TwoButtonListener twoButtonListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tipcontenttwobutton, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog0_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog0_content);
        tvContent.setText(content);
        Button btnLeft = (Button) view.findViewById(R.id.dialog0_btnleft);
        btnLeft.setText(cancel);
        Button btnRight = (Button) view.findViewById(R.id.dialog0_btnright);
        btnRight.setText(confirm);
        btnRight.setTextColor(Color.parseColor(color));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                twoButtonListener.onLeftClick();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                twoButtonListener.onRightClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog0);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Bottom-anchored sheet with three stacked options. Note that threeBtn labels the top view and
     * firstBtn labels the bottom view.
     */
    public DialogBuilder builderThreeBtn(String threeBtn, String secondBtn, String firstBtn, ThreeButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_threebutton, null);
        TextView upBtn = (TextView) view.findViewById(R.id.dialog6_up);
        TextView centerBtn = (TextView) view.findViewById(R.id.dialog6_center);
        TextView downBtn = (TextView) view.findViewById(R.id.dialog6_down);
        upBtn.setText(threeBtn);
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onUpClick();
            }
        });
        centerBtn.setText(secondBtn);
        centerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onCenterClick();
            }
        });
        downBtn.setText(firstBtn);
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onDownClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog6);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // CENTER_HORIZONTAL | BOTTOM pins the window to the bottom edge, as an action sheet.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        // The width leaves 6 dp in total off the display width and the height is fixed at 185 dp;
        // at density 2.75 on a 1080 px display this gives 1080 - 17 = 1063 by 509 px.
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() - dpToPx(context, 6), dpToPx(context, 185)));
        return this;
    }

    /**
     * Same as builderThreeBtn with a layout that has a title. The fixed height is 235 dp instead
     * of 185 dp to make room for it.
     */
    public DialogBuilder builderThreeBtnTitle(String threeBtn, String secondBtn, String firstBtn, ThreeButtonListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_threebutton_title, null);
        TextView upBtn = (TextView) view.findViewById(R.id.dialog6_up);
        TextView centerBtn = (TextView) view.findViewById(R.id.dialog6_center);
        TextView downBtn = (TextView) view.findViewById(R.id.dialog6_down);
        upBtn.setText(threeBtn);
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onUpClick();
            }
        });
        centerBtn.setText(secondBtn);
        centerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onCenterClick();
            }
        });
        downBtn.setText(firstBtn);
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onDownClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog6);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() - dpToPx(context, 6), dpToPx(context, 235)));
        return this;
    }

    public DialogBuilder builderPhoneCreate(boolean isNull, PhoneClickListener clickListener) {
        // Always replaced by one of the two branches below before it is used.
        View view = null;
        // isNull chooses the empty-state layout, where tapping the placeholder area calls
        // onDownClick without dismissing. Otherwise the list layout is used and its RecyclerView
        // is exposed for the caller to attach an adapter.
        if (isNull) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_button, null);
            ((RelativeLayout) view.findViewById(R.id.rl_phone_none)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDownClick();
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_two_button, null);
            recyclerView = (RecyclerView) view.findViewById(R.id.rl_phone_dialog);
        }
        ((ImageView) view.findViewById(R.id.tv_phone_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onUpClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog_phone);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        // Heights follow the layout: 128 dp for the empty state and 250 dp for the list. The width
        // is the full display width.
        if (isNull) {
            dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), dpToPx(context, 128)));
        } else {
            dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), dpToPx(context, 250)));
        }

        return this;
    }

    /**
     * Bottom sheet with an editable field plus cancel and save actions. The input views are kept
     * in fields so the caller can read and validate them through the getters.
     */
    public DialogBuilder builderQuickCreate(String color, String bottomSave, String content, PhoneClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_twobutton, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSave = (TextView) view.findViewById(R.id.tv_save);
        etQuickNumber = (TextView) view.findViewById(R.id.et_quick_number);
        etQuickCreate = (EditText) view.findViewById(R.id.et_quick_create);
        tvNumberMsg = (TextView) view.findViewById(R.id.et_quick_number_msg);
        tvCancel.setTextColor(Color.parseColor(color));
        // Prefills the field and puts the cursor after the text; for example content "abc" sets
        // the selection to 3. Empty or null content leaves the layout's default.
        if (!TextUtils.isEmpty(content)) {
            etQuickCreate.setText(content);
            etQuickCreate.setSelection(content.length());
        }
        // tvSave receives bottomSave whenever bottomSave is non-empty.
        if (!TextUtils.isEmpty(bottomSave)) {
            tvCancel.setText(bottomSave);
            tvSave.setText(bottomSave);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissal, while the tapped view is still attached
                // and has a window token to pass to the input method manager.
                hideSoftInput(v.getContext(), v);
                unShow();
                clickListener.onUpClick();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not dismiss. The listener decides, for example after checking the
                // input, whether to call unShow.
                clickListener.onDownClick();
            }
        });
        LinearLayout dialogLy = (LinearLayout) view.findViewById(R.id.dialog5);
        dialog = new Dialog(context, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        // Full display width with a fixed 250 dp height; at density 3.0 that is 750 px.
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), dpToPx(context, 250)));

        return this;
    }

    /**
     * Wraps a caller-built view in a bottom-anchored, full-width dialog. The width is set on the
     * window itself because the root layout of that view is not touched. The view must not already
     * have a parent, or setContentView fails.
     */
    public DialogBuilder builderQuickCreateOper(View view) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.width = display.getWidth();
        window.setAttributes(lp);
        return this;
    }

    /**
     * Share sheet. Only the circle option dismisses before calling back; moments, save and cancel
     * leave dismissal to the listener. The title, ratio and reading views are stored for the
     * caller to fill.
     */
    public DialogBuilder builderShareCreate(ShareClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
        rlShareIcon = (RelativeLayout) view.findViewById(R.id.rl_share_icon);
        tvShareCircle = (TextView) view.findViewById(R.id.tv_shareCircle);
        tvShareMoments = (TextView) view.findViewById(R.id.tv_share_moments);
        tvShareSave = (TextView) view.findViewById(R.id.tv_share_save);
        tvShareCancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tvShareTitle = (TextView) view.findViewById(R.id.tv_share_title);
        tvShareExceedRatio = (TextView) view.findViewById(R.id.tv_share_exceed_ratio);
        tvShareReading1 = (TextView) view.findViewById(R.id.tv_share_reading_1);
        tvShareReading2 = (TextView) view.findViewById(R.id.tv_share_reading_2);
        tvShareReading3 = (TextView) view.findViewById(R.id.tv_share_reading_3);
        tvShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unShow();
                clickListener.onCircleClick();
            }
        });
        tvShareMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMomentsClick();
            }
        });
        tvShareSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSaveClick();
            }
        });
        tvShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCancelClick();
            }
        });

        RelativeLayout dialogLy = (RelativeLayout) view.findViewById(R.id.dialog_share_layout);
        dialog = new Dialog(context, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        // MATCH_PARENT height lets the share layout take the full window height, with the window
        // anchored at the bottom.
        dialogLy.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Hides the soft keyboard tied to the window that holds v; a flags value of 0 requests no
     * extra hide conditions.
     */
    public final void hideSoftInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Does nothing when no builder has run yet, and applies only to the current dialog, so it must
     * be called again after each new builder call. It returns void, so it cannot be chained.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * A builder must run first; with `dialog` still null this throws NullPointerException.
     */
    public DialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Same precondition as setCancelable; this controls whether a touch outside the window cancels
     * the dialog.
     */
    public DialogBuilder setTouchOutSide(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the dialog from the latest builder call. Calling it before any builder throws
     * NullPointerException because `dialog` is null.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is not showing, so button handlers and callers can
     * both call it without double-dismissing.
     */
    public void unShow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Converts dp to pixels with the context's screen density, rounding to the nearest pixel by
     * adding 0.5 before truncating; for example 6 dp at density 2.75 gives 16.5 + 0.5 = 17. A null
     * context yields 0.
     */
    public final int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) ((float) dp * scale + 0.5F);
        }
    }

    /**
     * In every two-button builder, left is the cancel button and right is the confirm button; each
     * is called after the dialog is dismissed.
     */
    public interface TwoButtonListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OneButtonListener {
        void onClick();
    }

    /**
     * Up, center and down match the dialog6_up, dialog6_center and dialog6_down views from top to
     * bottom.
     */
    public interface ThreeButtonListener {
        void onUpClick();

        void onCenterClick();

        void onDownClick();
    }

    /**
     * Only onCircleClick is preceded by dismissal; the other three run with the dialog still
     * showing.
     */
    public interface ShareClickListener {

        void onCircleClick();

        void onMomentsClick();

        void onSaveClick();

        void onCancelClick();

    }

    /**
     * onUpClick follows dismissal by the close or cancel control. onDownClick comes from the
     * empty-state tap or the save action, and neither of those dismisses.
     */
    public interface PhoneClickListener {

        void onUpClick();

        void onDownClick();


    }

    /**
     * This getter and those below return null until the builder that assigns the field has run.
     * After a rebuild they return the views of the latest dialog.
     */
    public EditText getEtQuickCreate() {
        return etQuickCreate;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RelativeLayout getRlShareIcon() {
        return rlShareIcon;
    }

    public TextView getEtQuickNumber() {
        return etQuickNumber;
    }

    public TextView getTvNumberMsg() {
        return tvNumberMsg;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Button getDialog2Btn() {
        return dialog2Btn;
    }

    /**
     * Returns the content view stored by builderNoContentWithProgress, the same view that received
     * the content text there.
     */
    public TextView getProgessContentView() {
        return progressContentView;
    }

    public TextView getTvShareTitle() {
        return tvShareTitle;
    }

    public TextView getTvShareExceedRatio() {
        return tvShareExceedRatio;
    }

    public TextView getTvShareReading1() {
        return tvShareReading1;
    }

    public TextView getTvShareReading2() {
        return tvShareReading2;
    }

    public TextView getTvShareReading3() {
        return tvShareReading3;
    }

    public TextView getTvSave() {
        return tvSave;
    }
}
