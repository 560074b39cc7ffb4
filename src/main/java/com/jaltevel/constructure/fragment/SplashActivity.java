/*
 * Runs the startup screen. On first launch it asks the user to accept the agreement and privacy
 * terms; once acceptance is stored under AGREEN_AGREEMENT_KEY, it asks the presenter to check for
 * an update. The presenter answers through shouldUpdate, latestVersion or queryUpdateFailed. The
 * last two, and cancelling an optional update, schedule MainActivity on the shared handler after
 * 2000 ms. For a forced update, the force listener shows a tip and finishes the splash instead.
 */
package com.jaltevel.constructure.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.jaltevel.constructure.MainActivity;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseDialog;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.SplashContract;
import com.jaltevel.constructure.pojo.base.Version;
import com.jaltevel.constructure.presenter.SplashPresenter;
import com.jaltevel.constructure.utils.SpUtils;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.IView {

    /**
     * Delay in milliseconds between a postDelay call and the launch of MainActivity.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * Created while the activity is being constructed on the main thread, so its posted runnables
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Schedules the hand-off: after SPLASH_DISPLAY_LENGTH, the runnable starts MainActivity and
     * then leaves the splash via onBackPressedSupport.
     */
    private void postDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                onBackPressedSupport();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing key reads as false, so a fresh install always sees the agreement dialog before
        // any update check.
        boolean isAgreePrivacy = SpUtils.getBoolean("AGREEN_AGREEMENT_KEY", false);
        if (isAgreePrivacy) {
            basePresenter.update();
        } else {
            showAgreementDialog();
        }
    }

    /**
     * Builds the consent dialog: two linked phrases inside the tip text, plus accept and decline
     * buttons that each dismiss the dialog.
     */
    private void showAgreementDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.agreement_dialog_layout, null, false);
        // show() both creates and displays the dialog; the outside-touch setting is applied right
        // after, so only the two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip = dialogView.findViewById(R.id.tv_tip);
        TextView tvNoAgree = dialogView.findViewById(R.id.tv_no_agreen);
        TextView tvAgree = dialogView.findViewById(R.id.tv_agreen);
        SpannableString spannableString = new SpannableString(getString(R.string.agrement_tip_str));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link colour and turns off the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character indexes into agrement_tip_str, with the end index exclusive.
        // Characters 15 to 20 link to AgreementActivity, and 22 to 27 link to PrivacyActivity. If
        // that string's text changes, these ranges must move with it.
        spannableString.setSpan(clickableSpan1, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Separate span objects are needed because setting the same span instance a second time
        // moves it rather than adding a copy.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#00CCCC"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#00CCCC"));
        spannableString.setSpan(foregroundColorSpan1, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not respond to
        // taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableString);
        // Accepting saves the consent, so later launches skip the dialog, and then starts the
        // update check.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SpUtils.putBoolean("AGREEN_AGREEMENT_KEY", true);
                basePresenter.update();
            }
        });
        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining ends the whole process. Nothing is saved, so the dialog returns on the
                // next launch.
                System.exit(0);
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Status codes compared against Version.getStatus(). A value other than 1 or 2 attaches
     * neither the force nor the cancel listener.
     */
    private static final int NORMAL_UPDATE = 2;
    private static final int FORCE_UPDATE = 1;

    @Override
    public void shouldUpdate(Version version) {
        // The download-only builder fills the version dialog from the server's Version: the file
        // URL to fetch, the version name as title and the remark as content.
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(version.getFileUrl())
                                .setTitle(version.getVersion())
                                .setContent(version.getRemark())
                );
        if (version.getStatus() == FORCE_UPDATE) {
            // For a forced update the library calls forceUpdate, which finishes the splash without
            // scheduling MainActivity.
            downloadBuilder.setForceUpdateListener(this::forceUpdate);
        } else if (version.getStatus() == NORMAL_UPDATE) {
            // Cancelling an optional update carries on to MainActivity after the usual delay.
            downloadBuilder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    postDelay();
                }
            });
        }

        // All three library dialogs are replaced with app layouts before executeMission starts the
        // check-and-download flow on this context.
        downloadBuilder
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                .setCustomVersionDialogListener(createCustomDialogTwo())
                .executeMission(this);
    }

    private void forceUpdate() {
        showTipMsg("请进行版本更新");
        finish();
    }

    /**
     * The failure dialog uses its layout as it is, without binding any data from versionBundle.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return (context, versionBundle) -> new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
    }

    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tv.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        // Shows the content that shouldUpdate set from Version.getRemark(). Unlike the consent
        // dialog, it can be dismissed by touching outside.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    @Override
    public void latestVersion() {
        postDelay();
    }

    @Override
    public void queryUpdateFailed(String msg) {
        // The presenter's message is replaced by a fixed network-error tip, and startup still
        // proceeds to MainActivity.
        showTipMsg("网络连接异常，请检查网络");
        postDelay();
    }

    @Override
    protected void onDestroy() {
        // A splash left during the delay opens no main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
