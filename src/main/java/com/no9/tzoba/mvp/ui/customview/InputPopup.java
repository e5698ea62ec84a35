/*
 * A centred popup with one password field. Cancel dismisses it. Confirm trims the input; if that
 * leaves it empty, it marks the field with an error and stays open; otherwise it closes and hands
 * the text to the listener, if one is set.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.no9.tzoba.R;

import razerdp.basepopup.BasePopupWindow;

/** Asks for the account password; a non-empty one goes to the listener. */
public class InputPopup extends BasePopupWindow {
    private EditText inputEdittext;
    private LoginListener loginListener;

    public InputPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_input);
        inputEdittext = view.findViewById(R.id.pop_input_et);
        view.findViewById(R.id.pop_input_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pop_input_confirm).setOnClickListener(v -> {
            // Trimming means input of only spaces counts as empty.
            String passwd = inputEdittext.getText().toString().trim();
            if (TextUtils.isEmpty(passwd)) {
                inputEdittext.setError("请输入密码");
                return;
            }
            // The popup closes before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (loginListener != null) {
                loginListener.loginListener(passwd);
            }
        });
        return view;
    }

    public EditText getInputEdittext() {
        return inputEdittext;
    }

    /**
     * Without a listener, a confirmed password is dropped after the popup closes.
     */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public interface LoginListener {
        void loginListener(String passwd);
    }
}
