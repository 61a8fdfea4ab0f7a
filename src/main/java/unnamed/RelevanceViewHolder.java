/*
 * Receives the loaded text as one string and exposes both labels so the presenter can update them.
 */
package unnamed;

import android.widget.TextView;

/**
 * View contract of the screen that links a WeChat login to a phone number: the countdown label and
 * the get-code link that it replaces.
 */
public interface RelevanceViewHolder extends LoadingView3 {
    void setData(String data);

    TextView tvTime();

    TextView tvVerify();
}
