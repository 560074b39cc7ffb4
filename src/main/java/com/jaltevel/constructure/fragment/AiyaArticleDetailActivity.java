/*
 * Shows one article passed in the launching intent under the key "articleDetail". initView finds
 * the views, then initData reads the serialized article and fills them. The body goes through
 * RichText into txtContent. A header with title, date and author appears only when the title or
 * the description is set. With no article in the intent, the views keep their layout defaults.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AiyaArticleDetailActivity extends BaseActivity {

    TextView txtTitle;
    TextView txtAuthor;
    TextView txtDate;
    TextView txtContent;

    AiyaArticleResponse aiyaArticleResponse;

    private LinearLayout llArticleTitle;
    /**
     * With SimpleDateFormat any count of y other than two prints the full year, so yyy gives four
     * digits.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_aiya_article_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        break;
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        //左边部分的点击，默认返回事件
                        onBackPressedSupport();
                        break;
                }
            }
        });

        llArticleTitle = findViewById(R.id.ll_article_title);
        txtContent = findViewById(R.id.txt_content);
        txtTitle = findViewById(R.id.txt_title);
        txtAuthor = findViewById(R.id.txt_author);
        txtDate = findViewById(R.id.txt_date);
    }

    @Override
    protected void initData() {
        super.initData();
        // getSerializableExtra returns null when the extra is missing, and the check below covers
        // that case.
        aiyaArticleResponse = (AiyaArticleResponse) getIntent().getSerializableExtra("articleDetail");
        if (aiyaArticleResponse != null) {
            initContent(aiyaArticleResponse);
        }
    }

    private void initContent(AiyaArticleResponse articleResponse) {

        String contentStr = articleResponse.getContent();

        RichText.from(contentStr).into(txtContent);
        if (!TextUtils.isEmpty(contentStr)) txtContent.setText(contentStr);

        //如果标题或者简介有一个不为空则显示头部
        if (TextUtils.isEmpty(articleResponse.getTitle()) && TextUtils.isEmpty(articleResponse.getDescWord())) {
            // Both empty hides the whole header, and date, title and author are then never set.
            llArticleTitle.setVisibility(View.GONE);
        } else {
            llArticleTitle.setVisibility(View.VISIBLE);
            //获取发表时间
            txtDate.setText(sdf.format(new Date(articleResponse.getCreateAt() * 1000L)));
            txtTitle.setText(articleResponse.getTitle());
            // With no author name, txtAuthor keeps its layout text while the title and date still
            // show.
            if (!TextUtils.isEmpty(articleResponse.getAuthorName())){
                //获取作者姓名
                txtAuthor.setText("作者：" + articleResponse.getAuthorName());
            }
        }

    }
}
