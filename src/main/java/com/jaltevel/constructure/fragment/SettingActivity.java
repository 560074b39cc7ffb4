/*
 * Runs the account settings screen. Each list row opens an edit screen for one profile field,
 * except the avatar row, which opens a single-image picker. The cropped file of the picked image
 * goes to the injected presenter, which answers through changeAvatarSuccess or changeAvatarFailed.
 * On success the URL is saved via UserUtils and a ChangeAvatarSuccessEvent is posted. The logout
 * button wipes the stored session keys, logs out of push and IM, posts LogoutSuccessEvent and
 * closes the screen.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.SettingContract;
import com.jaltevel.constructure.event.ChangeAvatarSuccessEvent;
import com.jaltevel.constructure.event.LogoutSuccessEvent;
import com.jaltevel.constructure.fragment.userInfo.ChangeAddressActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBirthdayActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBloodTypeActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeNameActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangePasswordActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeSignActivity;
import com.jaltevel.constructure.presenter.SettingPresenter;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.jaltevel.constructure.view.MineListItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.IView {


    /**
     * Rows of the settings list. They are bound in initView, so each stays null until then and no
     * row listener can fire earlier.
     */
    MineListItem btnChangeAvatar;
    MineListItem btnChangeName;
    MineListItem btnChangePassword;
    MineListItem btnChangeSign;
    //生日修改
    MineListItem btnBirthChange;
    //血型修改
    MineListItem btnBloodChange;
    //常驻地址修改
    MineListItem btnAddressChange;


    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the title bar's left button closes the screen; every other action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        btnChangeAvatar = findViewById(R.id.btn_avatar_change);
        btnChangeName = findViewById(R.id.btn_name_change);
        btnChangePassword = findViewById(R.id.btn_password_change);
        btnChangeSign = findViewById(R.id.btn_sign_change);
        btnBirthChange = findViewById(R.id.btn_birth_change);
        btnBloodChange = findViewById(R.id.btn_blood_change);
        btnAddressChange = findViewById(R.id.btn_Address_change);
        // A method reference fits here because startAlbum takes no arguments, matching the
        // listener's no-argument onClick.
        btnChangeAvatar.setOnItemClickListener(this::startAlbum);
        btnChangeName.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(SettingActivity.this, ChangeNameActivity.class);
                startActivity(intent);
            }
        });
        btnChangePassword.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        btnChangeSign.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(SettingActivity.this, ChangeSignActivity.class);
                startActivity(intent);
            }
        });

        // The birthday, blood type and address screens are opened through their own static start
        // helpers rather than a bare Intent built here.
        btnBirthChange.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                ChangeBirthdayActivity.start(SettingActivity.this);
            }
        });


        btnBloodChange.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                ChangeBloodTypeActivity.start(SettingActivity.this);
            }
        });


        btnAddressChange.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                ChangeAddressActivity.start(SettingActivity.this);
            }
        });

        // Registers the logout button with the base activity; the onClick override below reacts to
        // this id.
        setOnClick(R.id.btn_logout);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then acts only when the tapped view is the logout button.
        super.onClick(v);
        if (v.getId() == R.id.btn_logout) {
            // The session keys are cleared first, then the push alias is removed and both the IM SDK
            // and the UI kit are logged out.
            SpUtils.removeString("user");
            SpUtils.removeString("token");
            SpUtils.removeString("isLogin");
            JPushInterface.deleteAlias(this, 1);
            NIMClient.getService(AuthService.class).logout();
            NimUIKit.logout();
            // Posted before the screen closes, so any EventBus subscriber hears that the session
            // has ended.
            EventBus.getDefault().post(new LogoutSuccessEvent());
            onBackPressedSupport();
        }
    }


    /**
     * Opens the gallery for exactly one image in single mode, with camera capture allowed. The
     * crop frame starts square (1:1), but the user may reshape it freely. Compression is on, with
     * a minimum-size threshold of 100. The chosen result comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void startAlbum() {
        PictureSelector.create(SettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored, so the avatar
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum set to 1, the list holds a single item. Its cropped path,
                    // present because crop is enabled, is what the presenter receives.
                    basePresenter.changeAvatar(selectList.get(0).getCutPath());
                    break;
            }
        }
    }

    /**
     * Called by the presenter once the avatar change succeeds. It shows a tip, stores the new URL
     * through UserUtils and broadcasts that URL in a ChangeAvatarSuccessEvent.
     */
    @Override
    public void changeAvatarSuccess(String url) {
        showTipMsg("用户头像修改成功");
        UserUtils.setAvatar(url);
        EventBus.getDefault().post(new ChangeAvatarSuccessEvent(url));
    }

    /**
     * The presenter's failure message is shown unchanged, and nothing stored is touched.
     */
    @Override
    public void changeAvatarFailed(String msg) {
        showTipMsg(msg);
    }

}
