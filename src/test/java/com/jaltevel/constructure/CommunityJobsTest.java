/*
 * Drives the community screens end to end under Robolectric against the in-memory Backend. Each
 * test seeds Backend's JSON arrays (articles, comments, likes, articleGroups, aiyaArticles), opens
 * the main screen or an activity and waits on visible text with waitFor. It then clicks rows found
 * by the text they show and checks the next started Intent, the latest toast or dialog, and the
 * rows the app wrote back to Backend. The helpers at the end find rows and views by text or type
 * among views already attached, so a row must be laid out on screen before a test can click it.
 */
package com.jaltevel.constructure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevel.constructure.adapter.ArticleAdapter;
import com.jaltevel.constructure.adapter.CommentsAdapter;
import com.jaltevel.constructure.fragment.AiyaArticleDetailActivity;
import com.jaltevel.constructure.fragment.ArticleDetailActivity;
import com.jaltevel.constructure.fragment.BusinessAreaFragment;
import com.jaltevel.constructure.fragment.ChannelFragment;
import com.jaltevel.constructure.fragment.LoginActivity;
import com.jaltevel.constructure.fragment.PublishActivity;
import com.jaltevel.constructure.pojo.response.MomentResponse;
import com.luck.picture.lib.PictureSelectorActivity;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community jobs M1-M4: the moments feed, publishing, a moment's page with comments, and the article channel.
 */
public class CommunityJobsTest extends AppTest {

    // ---------- jobs ----------

    @Test
    public void feedShowsCategoriesFiltersPagesAndOpensAPost() throws Exception {
        // Eleven added moments in category 1, with the two stored articles, make 13 moments, more
        // than one page of six.
        addMoments(11, 1);
        logIn(1);
        View feed = tab(2, BusinessAreaFragment.class);
        RecyclerView list = feed.findViewById(R.id.recycler_comments);
        waitFor("the first page", () -> shows(feed, "牙套终于摘了！") && shows(feed, "晒美牙") && shows(feed, "求推荐"));

        // pictures zoomed
        RecyclerView pics = row(list, "牙套终于摘了！").findViewById(R.id.recycler_pic);
        waitFor("thumbnails", () -> pics.getChildCount() == 2);
        pics.getChildAt(1).performClick();
        // Tapping the second thumbnail opens the preview at index 1 over the moment's full URL
        // list, so element 1 of that list must be the second picture.
        Intent preview = nextStarted();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("preview_index", -1));
        assertTrue(preview.getStringArrayListExtra("preview_urls").get(1).endsWith("files/m1b.png"));
        // a row reused for the moment without pictures (newest, at 0) shows none of the one before it
        assertTrue(empty(rebind(list, 1, 0).findViewById(R.id.recycler_pic)));

        // a post opened
        row(list, "牙套终于摘了！").performClick();
        Intent post = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), post.getComponent().getClassName());
        // The feed passes the whole moment as a serialized MomentResponse, and id 1 ties the
        // opened page to the row that was tapped.
        assertEquals(1, ((MomentResponse) post.getSerializableExtra("momentResponse")).getId());

        // paging
        assertEquals(6, ((CommentsAdapter) list.getAdapter()).getData().size());
        scrollToEnd(list);
        waitFor("the second page", () -> shows(feed, "动态5"));
        assertEquals(12, ((CommentsAdapter) list.getAdapter()).getData().size());
        failedRefreshRepeatsNoRow(list, "articles");

        // filter by category
        click(feed.findViewById(R.id.recycler_header), "求推荐");
        // Waited on rather than asserted, because the filtered list replaces the full one only
        // after the category's moments arrive.
        waitFor("the filtered list", () -> shows(feed, "有好用的电动牙刷推荐吗？") && !shows(feed, "牙套终于摘了！"));
        // Category 求推荐 holds a single moment, the stored article 2 that the like test also uses.
        waitFor("one post in the category", () -> ((CommentsAdapter) list.getAdapter()).getData().size() == 1);
    }

    @Test
    public void feedLikesUnlikesAndShares() {
        logIn(1);
        View feed = tab(2, BusinessAreaFragment.class);
        RecyclerView list = feed.findViewById(R.id.recycler_comments);
        waitFor("the feed", () -> shows(feed, "有好用的电动牙刷推荐吗？"));
        // A like must change both the shown count and Backend: the count goes from 0 to 1 and a
        // likes row for user 1 and article 2 appears.
        row(list, "有好用的电动牙刷推荐吗？").findViewById(R.id.btn_like).performClick();
        waitFor("the like", () -> likes(row(list, "有好用的电动牙刷推荐吗？")).equals("1"));
        assertTrue(liked(1, 2));
        // A second tap on the same button toggles back, so the count returns to 0 and the likes
        // row is gone.
        row(list, "有好用的电动牙刷推荐吗？").findViewById(R.id.btn_like).performClick();
        waitFor("the unlike", () -> likes(row(list, "有好用的电动牙刷推荐吗？")).equals("0"));
        assertFalse(liked(1, 2));

        row(list, "牙套终于摘了！").findViewById(R.id.btn_share).performClick();
        // The share sheet is a dialog, so it is read through ShadowDialog as the latest dialog
        // once it shows.
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mRlQzone).performClick();
        waitFor("the share", () -> !sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAsksLoginThenUploadsAPictureAndTheFeedShowsThePost() throws Exception {
        // No logIn here: the first half runs as a guest.
        View feed = tab(2, BusinessAreaFragment.class);
        waitFor("the feed", () -> shows(feed, "牙套终于摘了！"));
        // A guest tap on 发布 still starts PublishActivity. The activity itself then finishes at
        // once and starts LoginActivity, as the next two checks show.
        clickText(feed.findViewById(R.id.titlebar), "发布");
        Intent publishing = nextStarted();
        assertEquals(PublishActivity.class.getName(), publishing.getComponent().getClassName());
        assertTrue(open(PublishActivity.class, publishing).isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(1);
        // The same intent opened again after logIn keeps the activity open.
        PublishActivity publish = open(PublishActivity.class, publishing);
        View root = publish.getWindow().getDecorView();
        waitFor("the categories", () -> shows(root, "求推荐"));
        click(publish.findViewById(R.id.recycler_category), "求推荐");
        ((EditText) publish.findViewById(R.id.et_title)).setText("新牙刷");
        ((EditText) publish.findViewById(R.id.et_content)).setText("用了一周很满意");
        // A real picture file in the app's external pictures folder gives the picker something to
        // offer. PNG is Base64 text, so it is decoded to bytes before writing.
        File dir = publish.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "brush.png").toPath(), Base64.getDecoder().decode(PNG));
        publish.findViewById(R.id.btn_add_pic).performClick();
        Intent pick = nextStarted();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        files.setItemChecked(0, true);
        clickText(picker.getWindow().getDecorView(), "确定");
        // Robolectric does not route a result from one activity to another by itself, so the
        // picker's result intent is delivered to PublishActivity against the original request
        // intent.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("the picture", () -> ((RecyclerView) publish.findViewById(R.id.recycler_pic)).getChildCount() == 1);

        clickText(publish.findViewById(R.id.titlebar), "发布");
        waitFor("the post in the feed", () -> shows(feed, "用了一周很满意"));
        JsonObject stored = lastRow("articles");
        assertEquals("新牙刷", stored.get("title").getAsString());
        // Group 2 is the id of the category 求推荐 picked above, and user 1 is the one logged in.
        assertEquals(2, stored.get("articleGroupId").getAsLong());
        assertEquals(1, stored.get("userId").getAsLong());
        // The stored picUrl must be a single http URL under /files/up with no comma, so one
        // picture was uploaded and the local file path was not stored.
        assertTrue(stored.get("picUrl").getAsString().matches("http.*/files/up[^,]*"));
        assertTrue(publish.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postPageShowsPagesWritesAndLikesComments() {
        // Six comments on moment 1 by user 2 with createAt 1710000001..1710000006, so 评论6 is the
        // newest of them.
        for (int i = 1; i <= 6; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 600 + i);
            c.addProperty("outId", 1);
            c.addProperty("userId", 2);
            c.addProperty("content", "评论" + i);
            c.addProperty("createAt", 1710000000L + i);
            Backend.data().getAsJsonArray("comments").add(c);
        }
        // A comment with empty text and the older createAt 1709000000 sorts after all the others.
        JsonObject blank = new JsonObject();
        blank.addProperty("id", 700);
        blank.addProperty("outId", 1);
        blank.addProperty("userId", 2);
        blank.addProperty("content", "");
        blank.addProperty("createAt", 1709000000L);
        Backend.data().getAsJsonArray("comments").add(blank);
        logIn(1);
        ArticleDetailActivity page = openPost("牙套终于摘了！");
        View root = page.getWindow().getDecorView();
        waitFor("the comments", () -> shows(root, "评论6") && shows(root, "矫正一年") && shows(root, "张小牙"));
        // The stored comment 恭喜！效果真好 must not be on the first page of comments; it only appears
        // after the scroll below.
        assertFalse(shows(root, "恭喜！效果真好"));
        NestedScrollView scroll = page.findViewById(R.id.nested_scroll_view);
        // The largest scroll offset is the content height minus the viewport height, for example
        // 2400 - 800 = 1600, which puts the scroll view at its bottom and makes it load the next
        // page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor("the next page of comments", () -> shows(root, "恭喜！效果真好"));
        // a row reused for the comment without text (oldest, last) shows no text of the one before it
        RecyclerView pageComments = page.findViewById(R.id.recycler_comment);
        // Eight comments are the six added, the blank one and the stored comment on moment 1.
        waitFor("the comment without text", () -> ((BaseQuickAdapter<?, ?>) pageComments.getAdapter()).getData().size() == 8);
        assertEquals("", ((TextView) rebind(pageComments, 6, 7).findViewById(R.id.comment_content)).getText().toString());

        page.findViewById(R.id.ll_feedback).performClick();
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.btn_send_comment).performClick();
        // Sending with an empty box gives only a toast; nothing is sent and the box stays open for
        // the retry below.
        assertEquals("请填写要评论的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) box.findViewById(R.id.edit_text)).setText("写得好");
        box.findViewById(R.id.btn_send_comment).performClick();
        waitFor("the new comment", () -> shows(root, "写得好"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isShowing());
        JsonObject stored = lastRow("comments");
        assertEquals("写得好", stored.get("content").getAsString());
        assertEquals(1, stored.get("userId").getAsLong());

        RecyclerView comments = page.findViewById(R.id.recycler_comment);
        row(comments, "写得好").findViewById(R.id.btn_like).performClick();
        waitFor("the comment like", () -> commentLikes(row(comments, "写得好")).equals("1"));
        // Comment likes go into the same likes array with the comment's id in articleId, so liked
        // serves both moments and comments.
        assertTrue(liked(1, stored.get("id").getAsLong()));
        row(comments, "写得好").findViewById(R.id.btn_like).performClick();
        waitFor("the comment unlike", () -> commentLikes(row(comments, "写得好")).equals("0"));
        assertFalse(liked(1, stored.get("id").getAsLong()));
    }

    @Test
    public void channelFiltersPagesAndReadsAnArticleAsRichText() {
        // Four articles in channel group 1 push the list past its first page, so 文章4 only shows
        // after scrolling to the end.
        for (int i = 1; i <= 4; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 100 + i);
            a.addProperty("articleAiyaGroupId", 1);
            a.addProperty("title", "文章" + i);
            a.addProperty("content", "<p>内容</p>");
            a.addProperty("createAt", 1700000000L);
            Backend.data().getAsJsonArray("aiyaArticles").add(a);
        }
        View channel = tab(3, ChannelFragment.class);
        RecyclerView list = channel.findViewById(R.id.recycler_article);
        waitFor("the articles", () -> shows(channel, "正确刷牙的方法") && shows(channel, "护牙知识") && shows(channel, "儿童齿科"));
        scrollToEnd(list);
        waitFor("the second page", () -> shows(channel, "文章4"));

        click(channel.findViewById(R.id.recycler_tag), "儿童齿科");
        waitFor("the filtered list", () -> !shows(channel, "正确刷牙的方法"));
        // Tag 儿童齿科 holds one article, the stored 孩子几岁开始看牙 that is opened next.
        waitFor("one article in the tag", () -> ((ArticleAdapter) list.getAdapter()).getData().size() == 1);
        row(list, "孩子几岁开始看牙").performClick();
        Intent read = nextStarted();
        assertEquals(AiyaArticleDetailActivity.class.getName(), read.getComponent().getClassName());

        AiyaArticleDetailActivity article = open(AiyaArticleDetailActivity.class, read);
        TextView content = article.findViewById(R.id.txt_content);
        // The content arrives as HTML, so the wait ends when the text view shows rendered text
        // without the tags; trim drops the spacing the rendering adds.
        waitFor("the article without HTML tags", () -> !content.getText().toString().contains("<p>"));
        assertEquals("建议一岁前首次检查。", content.getText().toString().trim());
        View root = article.getWindow().getDecorView();
        assertTrue(shows(root, "孩子几岁开始看牙"));
        assertTrue(shows(root, "作者：钱医生"));
        // The expected date is formatted here with the same pattern and the JVM's default time
        // zone, so the check follows the zone the test runs in.
        assertTrue(shows(root, new SimpleDateFormat("yyyy-MM-dd").format(new Date(1707955200000L))));
    }

    // ---------- rules ----------

    @Test
    public void guestsAreSentToLoginToLikeOrComment() {
        // No logIn: every action below is taken as a guest.
        View feed = tab(2, BusinessAreaFragment.class);
        RecyclerView list = feed.findViewById(R.id.recycler_comments);
        waitFor("the feed", () -> shows(feed, "有好用的电动牙刷推荐吗？"));
        row(list, "有好用的电动牙刷推荐吗？").findViewById(R.id.btn_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The guest's like is refused before anything changes, so the count stays 0.
        assertEquals("0", likes(row(list, "有好用的电动牙刷推荐吗？")));

        row(list, "有好用的电动牙刷推荐吗？").performClick();
        // A guest may still open a moment's page and read its comments.
        ArticleDetailActivity page = open(ArticleDetailActivity.class, nextStarted());
        View root = page.getWindow().getDecorView();
        waitFor("the comment", () -> shows(root, "声波的不错"));
        RecyclerView comments = page.findViewById(R.id.recycler_comment);
        row(comments, "声波的不错").findViewById(R.id.btn_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ll_feedback).performClick();
        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.edit_text)).setText("游客评论");
        box.findViewById(R.id.btn_send_comment).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored data holds two comments and two likes, so unchanged counts prove that none of
        // the guest's actions wrote anything.
        assertEquals(2, Backend.data().getAsJsonArray("comments").size());
        assertEquals(2, Backend.data().getAsJsonArray("likes").size());
    }

    @Test
    public void publishRefusesEmptyTextAndReportsAPictureThatIsGone() throws Exception {
        logIn(1);
        PublishActivity publish = open(PublishActivity.class);
        waitFor("the categories", () -> shows(publish.getWindow().getDecorView(), "晒美牙"));
        // Publishing with no content gives the toast 请填写内容 and goes no further.
        clickText(publish.findViewById(R.id.titlebar), "发布");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字");
        File gone = new File(publish.getCacheDir(), "gone.png");
        Files.write(gone.toPath(), Base64.getDecoder().decode(PNG));
        publish.findViewById(R.id.btn_add_pic).performClick();
        Intent pick = nextStarted();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick);
        // The path is typed into the picker's text field instead of being chosen from its list, so
        // any file can be picked, here one in the cache folder.
        find(picker.getWindow().getDecorView(), EditText.class).setText(gone.getPath());
        clickText(picker.getWindow().getDecorView(), "确定");
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Deleting the file after it was picked leaves the publish step a path that no longer
        // exists; assertTrue confirms the file was there.
        assertTrue(gone.delete());
        clickText(publish.findViewById(R.id.titlebar), "发布");
        waitFor("the failure", () -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        // On the compression failure the latest dialog is closed, the activity stays open and
        // Backend still holds only its two stored articles.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(publish.isFinishing());
        assertEquals(2, Backend.data().getAsJsonArray("articles").size());
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() {
        // Category 3 has no moments, so picking it must leave the feed empty.
        JsonObject g = new JsonObject();
        g.addProperty("id", 3);
        g.addProperty("name", "空分类");
        Backend.data().getAsJsonArray("articleGroups").add(g);
        View feed = tab(2, BusinessAreaFragment.class);
        waitFor("the categories", () -> shows(feed, "空分类") && shows(feed, "牙套终于摘了！"));
        click(feed.findViewById(R.id.recycler_header), "空分类");
        waitFor("the empty list", () -> !shows(feed, "牙套终于摘了！") && !shows(feed, "有好用的电动牙刷推荐吗？"));
        // The empty view counts as the adapter's single item, so a count of 1 means no moment rows
        // remain.
        waitFor("only the empty view", () -> ((RecyclerView) feed.findViewById(R.id.recycler_comments)).getAdapter().getItemCount() == 1);
    }

    // ---------- helpers ----------

    /** A 4x4 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQ63gKRwzEcQB1whixgoZ6PAAAAABJRU5ErkJggg==";
    /** Adds n older moments of user 2 to a category; their contents are 动态1..动态n. */
    private static void addMoments(int n, long group) {
        // Moment i gets id 300 + i and createAt 1600000000 - i, so 动态1 is the newest of the added
        // moments and 动态n the oldest.
        for (int i = 1; i <= n; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 300 + i);
            a.addProperty("articleGroupId", group);
            a.addProperty("userId", 2);
            a.addProperty("title", "标题" + i);
            a.addProperty("content", "动态" + i);
            a.addProperty("picUrl", "");
            a.addProperty("createAt", 1600000000L - i);
            Backend.data().getAsJsonArray("articles").add(a);
        }
    }

    /** Opens the app's main screen and taps bottom tab i; answers the view of that tab's fragment. */
    private static View tab(int i, Class<? extends Fragment> cls) {
        // Each call opens a new MainActivity, so tabs from earlier calls are not reused.
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(i).performClick();
        waitFor("the tab", () -> true);
        // The tab fragments are children of the main screen's fragments, so each top-level
        // fragment's child manager is searched; the first instance of cls wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) return child.getView();
            }
        }
        // Failing here means the tab's fragment was never created after the tap.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens the feed, taps the moment showing the text and opens the page the app asks for. */
    private static ArticleDetailActivity openPost(String text) {
        View feed = tab(2, BusinessAreaFragment.class);
        waitFor("the feed", () -> shows(feed, text));
        row(feed.findViewById(R.id.recycler_comments), text).performClick();
        return open(ArticleDetailActivity.class, nextStarted());
    }

    /**
     * Only attached children are searched, so a row scrolled out of view is not found; the first
     * row showing the text is returned.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void click(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    private static void scrollToEnd(RecyclerView list) {
        waitFor("the list", () -> true);
        // Scrolling to the adapter's last position brings the list to its end, which the paging
        // checks then wait on.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * The moment row's like count is read as text, such as "0" or "1".
     */
    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.txt_like)).getText().toString();
    }

    private static String commentLikes(View row) {
        return ((TextView) row.findViewById(R.id.comment_num)).getText().toString();
    }

    /**
     * Scans every likes row for a match on both userId and articleId; the same field holds a
     * moment's id or a comment's id.
     */
    private static boolean liked(long userId, long articleId) {
        for (JsonElement e : Backend.data().getAsJsonArray("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("userId").getAsLong() == userId && l.get("articleId").getAsLong() == articleId) return true;
        }
        return false;
    }

    /**
     * Matches the whole text exactly and clicks the first match in the order visible returns, so a
     * view whose text only contains the string is not clicked.
     */
    private static void clickText(View root, String text) {
        for (View v : visible(root)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Returns the first view of the given type in the order visible returns, which is how the
     * picker's single ListView or EditText is found.
     */
    private static <V extends View> V find(View root, Class<V> cls) {
        for (View v : visible(root)) {
            if (cls.isInstance(v)) return cls.cast(v);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

}
