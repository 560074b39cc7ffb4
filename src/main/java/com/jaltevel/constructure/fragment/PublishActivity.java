/*
 * Publishes a moment for a logged-in user: a category from a horizontal list, a title, content and
 * up to nine gallery images. Categories load on start and the first one is preselected. Publishing
 * checks category and content; with images it uploads them first and publishes with the returned
 * URLs, and without images it publishes directly. paths and picUris are parallel lists that are
 * added to and removed from together. On success a PublishSuccessEvent is posted and the screen
 * closes.
 */
package com.jaltevel.constructure.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CommentPicAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.PublishMomentContract;
import com.jaltevel.constructure.event.PublishSuccessEvent;
import com.jaltevel.constructure.pojo.request.PublishMomentRequest;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.jaltevel.constructure.presenter.PublishMomentPresenter;
import com.jaltevel.constructure.utils.UserUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：分类、标题、内容、最多 9 张图片；有图先上传再发布。
 */
public class PublishActivity extends BaseMvpActivity<PublishMomentPresenter> implements PublishMomentContract.IView {

    /**
     * The cap is checked before opening the picker, passed as the remaining count, and checked
     * again per returned image.
     */
    private static final int MAX_PICS = 9;

    private EditText etTitle;
    private EditText etContent;
    /**
     * This same list is what categoryAdapter displays, so it is refilled in place.
     */
    private List<MomentCategoryResponse> categories = new ArrayList<>();
    /**
     * Compared by identity in convert, so it must be an element of categories.
     */
    private MomentCategoryResponse selectCategory;
    private BaseQuickAdapter<MomentCategoryResponse, BaseViewHolder> categoryAdapter;
    private CommentPicAdapter picAdapter;
    /** 本地图片路径（上传用） */
    private List<String> paths = new ArrayList<>();
    /** 显示用的 file:// 地址 */
    private List<String> picUris = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_publish;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    publish();
                }
            }
        });
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        RecyclerView recyclerCategory = findViewById(R.id.recycler_category);
        recyclerCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new BaseQuickAdapter<MomentCategoryResponse, BaseViewHolder>(R.layout.item_channel_header, categories) {
            @Override
            protected void convert(BaseViewHolder helper, MomentCategoryResponse item) {
                helper.setText(R.id.txt_header_title, item.getName());
                TextView view = helper.getView(R.id.txt_header_title);
                // Identity comparison: only the exact object taken from categories is highlighted.
                boolean selected = item == selectCategory;
                view.setSelected(selected);
                view.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
                view.setBackgroundColor(selected ? 0xFF1E88E5 : 0x00000000);
            }
        };
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory = categories.get(position);
                // Rebinds every row so the previously selected category loses its highlight.
                categoryAdapter.notifyDataSetChanged();
            }
        });
        recyclerCategory.setAdapter(categoryAdapter);
        RecyclerView recyclerPic = findViewById(R.id.recycler_pic);
        recyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new CommentPicAdapter(R.layout.item_publish_pic, picUris);
        // 点一张图把它移除
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists so paths and picUris stay aligned.
                paths.remove(position);
                picUris.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
        recyclerPic.setAdapter(picAdapter);
        setOnClick(R.id.btn_add_pic);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a login the screen redirects and closes, and the return skips the category
        // query.
        if (!checkLogin()) {
            redirectLoginActivity();
            finish();
            return;
        }
        basePresenter.queryMomentCategories();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_pic) {
            if (paths.size() >= MAX_PICS) {
                showTipMsg("最多选择" + MAX_PICS + "张图片");
                return;
            }
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(MAX_PICS - paths.size())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Guards the cap again in case the picker returns more than were requested.
                if (paths.size() < MAX_PICS) {
                    paths.add(media.getPath());
                    picUris.add("file://" + media.getPath());
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        if (selectCategory == null) {
            showTipMsg("请选择分类");
            return;
        }
        // Whitespace-only content is rejected; the title may be empty.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showTipMsg("请填写内容");
            return;
        }
        if (paths.isEmpty()) {
            // With no images, the request carries an empty picture string.
            publishWith("");
        } else {
            basePresenter.uploadFiles(paths);
        }
    }

    private void publishWith(String picUrl) {
        // Title and content are read when this runs, so after an upload any edits made during it
        // are included.
        basePresenter.publishMoment(new PublishMomentRequest(UserUtils.getUserId(), selectCategory.getId(),
                etTitle.getText().toString().trim(), etContent.getText().toString().trim(), picUrl));
    }

    @Override
    public void uploadFilesSuccess(List<String> urls) {
        // URLs are sent as one comma-separated string. For example, ["a", "b"] becomes "a,b".
        publishWith(TextUtils.join(",", urls));
    }

    @Override
    public void uploadFilesFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void queryMomentCategoriesSuccess(List<MomentCategoryResponse> list) {
        categories.clear();
        categories.addAll(list);
        // Preselects the first category. An empty list leaves none, so publish stops at the
        // category check.
        selectCategory = categories.isEmpty() ? null : categories.get(0);
        categoryAdapter.setNewData(categories);
    }

    @Override
    public void queryMomentCategoriesFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void publishMomentSuccess() {
        // Lets other screens react to the new post before this one closes.
        EventBus.getDefault().post(new PublishSuccessEvent());
        showTipMsg("发布成功");
        finish();
    }

    @Override
    public void publishMomentFailed(String msg) {
        showTipMsg(msg);
    }
}
