/*
 * Builds the SDK's modal dialogs on the rentebex AlertDialog: text-entry prompts, scrolling
 * messages, the agreement dialog, list dialogs and the real-name dialog. Each is wired to a b112
 * callback, where onSure receives the dialog and onChannel reports cancellation. The shared
 * instance exists only after initAppliction runs, and getInstance returns null before that, so
 * callers such as DebugPanels depend on that order. Most dialogs take their context from
 * d67.getContext(). The static isShowBtuList flag is raised while a log list is open. A passed ID
 * check hands off to AuthSuccessRunnable after a short delay.
 */
package m7.h12;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;

import m7.p110.b112;
import m7.t60.d67;
import m7.t60.IDCardValidator;

import rentebex.activitys.AlertDialog;

public class AlertDialogHandler {
    /**
     * Shared instance, assigned only by initAppliction and never reset.
     */
    private static AlertDialogHandler mAlertDialogHandler;
    /**
     * Set true by showLogList and set false by its sure button or by SureDismissListener.
     */
    public static Boolean isShowBtuList = false;
    public int authenticationAge = 20;

    /**
     * Returns null until initAppliction has been called, because this method never creates the
     * instance itself.
     */
    public static AlertDialogHandler getInstance() {
        return mAlertDialogHandler;
    }

    //初始化
    public static void initAppliction() {
        // The null check means repeated initialisation keeps the first instance and its field
        // values.
        if (mAlertDialogHandler == null) {
            mAlertDialogHandler = new AlertDialogHandler();
        }
    }

    /**
     * 编辑框弹窗
     */
    public AlertDialog showEditDialog(String title, String edit, String sure, String cancel, b112 alertCallBack) {
        final b112 listener = alertCallBack;
        final AlertDialog myDialog = new AlertDialog(d67.getContext()).builder();
        myDialog.setGone().setTitle(title).
                setEdit(edit).
                setPositiveButton(sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            // onSure gets the dialog while it is still open, so the callback can
                            // read its input; dismissal happens only after the callback returns.
                            listener.onSure(myDialog);
                        }
                        myDialog.dismiss();
                    }
                }).
                setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            // Cancelling reports through onChannel, which receives no dialog, and
                            // then dismisses.
                            listener.onChannel();
                        }
                        myDialog.dismiss();
                    }
                }).
                show();
        // The dialog is returned already showing, so a caller may keep it for later access or
        // dismissal.
        return myDialog;
    }

    public AlertDialog showEditDialog(String title, String edit, String sure, String cancel, int mEditTextLength, b112 alertCallBack) {
        final b112 listener = alertCallBack;
        // The length is passed to builder as its decimal string, so 11 becomes "11". Apart from
        // that, this overload behaves like the one above.
        String Length = String.valueOf(mEditTextLength);
        final AlertDialog myDialog = new AlertDialog(d67.getContext()).builder(Length);
        myDialog.setGone().setTitle(title).
                setEdit(edit).
                setPositiveButton(sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            listener.onSure(myDialog);
                        }
                        myDialog.dismiss();
                    }
                }).
                setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            listener.onChannel();
                        }
                        myDialog.dismiss();
                    }
                }).
                show();
        return myDialog;
    }

    /**
     * 无回调的
     */
    public void showDialog(String title, String msg) {
        // Delegates to the m7.g74 AlertDialog, a different class from the rentebex one used
        // elsewhere here, and supplies no buttons or callbacks.
        m7.g74.AlertDialog.show(title, msg);
    }

    /**
     * 带确定、取消回调的消息对话框；cancel 为 null 时不显示取消按钮
     */
    public void showDialog(Context context, String title, String msg, String sure, String cancel, b112 calback) {
        final b112 listener = calback;
        // A null context falls back to the SDK context from d67.
        final AlertDialog myDialog = new AlertDialog(context != null ? context : d67.getContext()).builder();
        myDialog.setGone().setTitle(title).setScrollviewMsg(msg).setPositiveButton(sure, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(myDialog);
                }
                myDialog.dismiss();
            }
        });
        if (cancel != null) {
            myDialog.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (listener != null) {
                        listener.onChannel();
                    }
                    myDialog.dismiss();
                }
            });
        }
        myDialog.show();
    }

    /**
     * 带滚动条样式，用户协议使用
     */
    public void showScrollviewDialog(String title, String msg, String agree, String cacel, b112 alertCallBack) {
        final b112 listener = alertCallBack;
        // agreement() takes the place of builder() as the setup step. The cancel button is
        // attached before the agree button, and both dismiss after their callback runs.
        final AlertDialog myDialog = new AlertDialog(d67.getContext()).agreement();
        myDialog.setGone().setTitle(title).setScrollviewMsg(msg).setNegativeButton(cacel, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onChannel();
                }
                myDialog.dismiss();
            }
        }).setPositiveButton(agree, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(myDialog);
                }
                myDialog.dismiss();
            }
        }).show();
    }

    /**
     * 列表对话框
     */
    public void showDialog(String title, ArrayList<String> datas) {
        // Passes a null callback, so the sure button only dismisses.
        this.showDialog(d67.getContext(), title, datas, "确定", null);
    }

    /**
     * 带确定回调的列表对话框
     */
    public void showDialog(String title, ArrayList<String> datas, String sure, b112 calback) {
        this.showDialog(d67.getContext(), title, datas, sure, calback);
    }

    /**
     * 带确定回调的列表对话框，始终使用 d67.getContext()
     */
    public void showDialog(Context context, String title, ArrayList<String> datas, String sure, b112 calback) {
        final b112 listener = calback;
        final AlertDialog dialog = new AlertDialog(d67.getContext());
        dialog.builder().setListView(datas).setTitle(title).setPositiveButton(sure, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    // No cancel button is set, so onChannel is never called from this dialog.
                    listener.onSure(dialog);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Log列表对话框
     */
    public void showLogList(String title, ArrayList<String> datas) {
        this.showLogList(d67.getContext(), title, datas, "确定", null);
    }

    /**
     * Log带确定回调的列表对话框
     */
    public void showLogList(Context context, String title, ArrayList<String> datas, String sure, b112 calback) {
        // The flag is raised before the dialog is built and shown. Only the sure button below
        // lowers it, after dismissal.
        isShowBtuList = true;
        final b112 listener = calback;
        final AlertDialog dialog = new AlertDialog(d67.getContext());
        dialog.builder().setListView(datas).setTitle(title).setPositiveButton(sure, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSure(dialog);
                }
                dialog.dismiss();
                isShowBtuList = false;
            }
        });
        dialog.show();
    }

    /**
     * 实名认证对话框；退出按钮交给 exitCallBack.onSure 处理（关闭游戏）
     */
    public void showAuthenticationDialog(b112 exitCallBack) {
        final b112 listener = exitCallBack;
        // One dialog carries two inputs: setAuthId holds the ID number and setEdit holds the real
        // name. They are read back through getAuthIdMsg and getEditMsg.
        final AlertDialog myDialog = new AlertDialog(d67.getContext()).builder();
        myDialog.setGone().setTitle("实名认证").
                setAuthId("请输入身份证号").
                setEdit("请输入真实姓名").
                setPositiveButton("提交认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            // A true result leaves the dialog on screen. The new Handler is bound
                            // to the looper of the thread handling the click, and the runnable
                            // runs there 500 ms later.
                            if (IDCardValidator.IDCardValidate(myDialog.getAuthIdMsg(), myDialog.getEditMsg())) {
                                // 认证成功后由 AuthSuccessRunnable 关闭对话框并记录认证信息
                                new Handler().postDelayed(new AuthSuccessRunnable(myDialog), 500);
                            } else {
                                // On a false result or a ParseException, the dialog stays open
                                // with its input so the user can correct it, and both paths show
                                // the same toast.
                                d67.showLongToast("身份证号码或者姓名信息有误，请重新输入");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            d67.showLongToast("身份证号码或者姓名信息有误，请重新输入");
                        }
                    }
                }).
                setNegativeButton("退出游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (listener != null) {
                            // The exit button calls onSure, not onChannel, and hands the dialog to
                            // the callback before dismissal.
                            listener.onSure(myDialog);
                        }
                        myDialog.dismiss();
                    }
                }).
                show();
    }
}
