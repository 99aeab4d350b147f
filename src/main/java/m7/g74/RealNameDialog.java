/*
 * Real-name verification dialog that requires an agreement checkbox. After that, it hands off to
 * an external login, passes straight through, or validates an ID number and name locally before
 * confirming them with a server request. Metadata flags read via d67 decide the button labels,
 * whether the input fields appear and which path the confirm button takes. Results reach the
 * caller only through the AuthenticationCallback: onGuest for the skip and pass-through paths,
 * onAuthentication after a successful check.
 */
package m7.g74;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;

import m7.k38.Authenticator;
import m7.p110.RequestCallback;
import m7.p110.AuthenticationCallback;
import m7.t60.d67;
import m7.t60.IDCardValidator;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

public class RealNameDialog extends m7.g74.AlertDialog {
    public RealNameDialog(AuthenticationCallback listener) {
        // Confirm label: when USE_THIRD_PARTY_LOGIN is not "use", the first label; otherwise the
        // second if KENGSDK_INIT_PAY_CORE is "use", else the third. A null cancel label, when
        // NOT_ALLOWED_GUEST is "use", hides the skip button. The listener passed up is null
        // because onBuilderDisplay replaces both handlers.
        super(
                "实名认证",
                "为了加强未成年保护，落实国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，请完成实名认证。",
                !d67.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use") ? "提交认证" : (d67.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use") ? "进入游戏" : "账号登录"),
                !d67.getMetaDataKey("NOT_ALLOWED_GUEST", "unuse").equals("use") ? "游客体验" : null,
                null
        );

        // Assigned after the superclass constructor has already run onBuilderDisplay; the click
        // handlers read it only when clicked, so they see this value.
        this._listener = listener;

    }

    @Override
    protected void onBuilderDisplay() {
        super.onBuilderDisplay();

        // The ID and name fields are only needed for local verification, so third-party login mode
        // leaves them out.
        if (!d67.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
            LayoutInflater.from(d67.getContext()).inflate(R.layout.v2_inputlist, findViewGroupById(R.id.box));
        }

        View view2 = LayoutInflater.from(d67.getContext()).inflate(R.layout.v2_authentication_bottom, findViewGroupById(R.id.bottombox));

        findViewGroupById(R.id.bottombox).setVisibility(View.VISIBLE);


        ((TextView) view2.findViewById(R.id.userauthen1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebDialog.show("file:///android_asset/sxk_public.html", "【星河游戏】用户协议");
            }
        });

        ((TextView) view2.findViewById(R.id.userauthen2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebDialog.show("file:///android_asset/sxk_private.html", "【星河游戏】隐私协议");
            }
        });


        // These handlers replace the ones AlertDialog set, because this method runs after them.
        // Both require the agreement checkbox first; if it is unchecked, they show a notice and
        // keep this dialog open.
        findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isSelectUserProtocol()) {
                    AlertDialog.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                    return;
                }

                dismiss();
                if (_listener != null)
                    _listener.onGuest();

            }
        });

        findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {

                    if (!isSelectUserProtocol()) {
                        AlertDialog.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                        return;
                    }

                    // Checks run in a fixed order: agreement, pass-through, third-party login,
                    // then local ID validation, and each earlier path returns before the later
                    // ones.
                    if (d67.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use")) {
                        dismiss();
                        _listener.onGuest();
                        return;
                    }

                    if (d67.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
                        // The wrapper stored in Authenticator's static listener closes this
                        // dialog, forwards the result to the caller's callback and then clears the
                        // slot.
                        Authenticator.listener = new AuthenticationCallback() {
                            @Override
                            public void onGuest() {
                                dismiss();
                                _listener.onGuest();
                                Authenticator.listener = null;
                            }

                            @Override
                            public void onAuthentication() {
                                dismiss();
                                _listener.onAuthentication();
                                Authenticator.listener = null;
                            }
                        };
                        Logger.error("开始第三方账号登录");
                        KengSDK.getInstance().login();
                        return;
                    }


                    // Local format check first; only a pass reaches the network step. A
                    // ParseException from these synchronous steps lands in the catch at the end
                    // with the same message.
                    if (!IDCardValidator.IDCardValidate(
                            findEditTextById(R.id.authid_edit).getText().toString(),
                            findEditTextById(R.id.authname_edit).getText().toString()
                    )
                    ) {

                        AlertDialog.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                        return;
                    }

                    // No button, so this waiting dialog can only close through view.dismiss()
                    // below, on success or on failure.
                    final AlertDialog view = AlertDialog.show("身份认证", "身份信息认证中，请稍等...", null);
                    // The server time request starts after a fixed 2500 ms delay.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // Runs on the thread that created the Handler, here the click's UI
                            // thread. The ID and name are read again from the fields when the
                            // response arrives, and the response's data long is passed to
                            // authenticate with them.
                            d67.getServerTime(new RequestCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    try {
                                        Authenticator.authenticate(
                                                findEditTextById(R.id.authid_edit).getText().toString(),
                                                findEditTextById(R.id.authname_edit).getText().toString(),
                                                jsonObject.getLong("data")
                                        );
                                        d67.showLongToast("实名信息认证成功");


                                        // Both the waiting dialog and this one close before the
                                        // caller hears of success.
                                        view.dismiss();
                                        dismiss();
                                        if (_listener != null)
                                            _listener.onAuthentication();

                                    } catch (JSONException e) {
                                        // A missing or non-numeric data field is reported as a
                                        // network problem, the same as a failed request.
                                        e.printStackTrace();
                                        view.dismiss();
                                        AlertDialog.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                    }
                                }

                                @Override
                                public void onError(String str) {
                                    view.dismiss();
                                    AlertDialog.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                }
                            });


                        }

                    }, 2500);

                } catch (ParseException e) {
                    e.printStackTrace();
                    AlertDialog.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                }

            }
        });
    }

    private AuthenticationCallback _listener;

    // true 为选中，false 为未选中。
    private Boolean isSelectUserProtocol() {
        return findCheckBoxById(R.id.cheakbox).isChecked();
    }

    /**
     * Works only after construction, since the checkbox is looked up in the inflated view; it lets
     * callers preset the agreement.
     */
    public void setSelectUserProtocol(Boolean isChecked) {
        findCheckBoxById(R.id.cheakbox).setChecked(isChecked);
    }

}
