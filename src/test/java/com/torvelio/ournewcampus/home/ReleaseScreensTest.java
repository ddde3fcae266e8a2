/*
 * Releases content through the app's screens under Robolectric against a BackendStub, then checks
 * the rows and files the stub stored. Each test is logged in as user 1 unless it logs in as
 * someone else. open waits for the first loading dialog to go away. pick taps a grid's add cell,
 * writes the named bytes into the cache directory and answers the GET_CONTENT request with them as
 * ClipData. chooseTypeAndCategory goes through the type and category dialogs. lastRow and file
 * read back the newest table row and the stored bytes of a named file, so uploads can be compared
 * byte for byte.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.text;
import static com.torvelio.ournewcampus.TestSupport.click;
import static com.torvelio.ournewcampus.TestSupport.type;
import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.conversation.ReleaseTopicActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.server.BackendStub;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;
import com.torvelio.ournewcampus.widgets.dialog.TypeSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The release menu; releasing an idle item (photos, video, edit), a help request and a topic post, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseScreensTest {
    /**
     * Backend for one test, started in setUp and stopped in tearDown after the screens are
     * destroyed.
     */
    private BackendStub server;
    /** Screens opened by the test; destroyed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every test starts logged in as user 1, built from that user's row in the stub; tests
        // that need the owner of item 1 log in again as user 2.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":" + new Gson().toJson(server.state.find("users", "uid", "1")) + "}", LoginBean.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // the first request is answered when its loading dialog is gone
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return controller.get();
    }

    /** The grid cell at that index (the add cell follows the media), once laid out. */
    private static ViewGroup cell(Activity screen, int grid, int index) throws InterruptedException {
        RecyclerView recycler = screen.findViewById(grid);
        // Waits until the recycler has laid out more than index children. With no media the add
        // cell is index 0; after one photo it is index 1, as the second pick in the photo test
        // uses.
        idleUntil(() -> recycler.getChildCount() > index);
        return (ViewGroup) recycler.getChildAt(index);
    }

    /** Taps the add cell and answers the picker it opens with files of these names and bytes. */
    private static void pick(Activity screen, int grid, int addCell, String... namesAndBytes) throws Exception {
        cell(screen, grid, addCell).performClick();
        ClipData clip = null;
        // The arguments alternate name and content, so their count must be even; an odd count
        // throws at namesAndBytes[i + 1]. The first file starts the ClipData and the rest are
        // added as items, so one answer delivers several files.
        for (int i = 0; i < namesAndBytes.length; i += 2) {
            File file = new File(screen.getCacheDir(), namesAndBytes[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(namesAndBytes[i + 1].getBytes(StandardCharsets.ISO_8859_1)); // byte for byte
            }
            if (clip == null) clip = ClipData.newRawUri(null, Uri.fromFile(file));
            else clip.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        ShadowActivity shadow = shadowOf(screen);
        // The add cell's tap must have asked for a result with ACTION_GET_CONTENT; that same
        // request is answered with RESULT_OK and the clip, as a picker would answer.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadow.receiveResult(asked, Activity.RESULT_OK, answer);
        idleUntil(() -> true);
    }

    /** Picks the type of that index in the type dialog and the first category on the wheel. */
    private static void chooseTypeAndCategory(Activity screen, int typeIndex) throws InterruptedException {
        // The type dialog's list is tapped at typeIndex, then the category dialog is confirmed
        // unchanged, which takes the first category, stored as cate_id 1 in the assertions.
        click(screen, R.id.release_idle_lr_type);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TypeSelectDialog);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_help_type_list);
        types.performItemClick(null, typeIndex, typeIndex);
        click(screen, R.id.release_idle_lr_classification);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SchoolSelectDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.school_select_tv_sure).performClick();
    }

    private Map<String, Object> lastRow(String table) {
        List<Map<String, Object>> rows = server.state.table(table);
        // Newest row, or null when the table is empty.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** A PNG picture of that size, as pick takes its bytes. */
    private static String png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, so only its size matters; ISO_8859_1 maps each
        // byte to one char and back, so the string pick writes out is the exact PNG.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private byte[] file(Object name) {
        // url lists hold names as objects, so the name is turned into text before the lookup; if
        // the files table lacks that name, find gives null and the get throws.
        return (byte[]) server.state.find("files", "name", String.valueOf(name)).get("bytes");
    }

    @Test
    public void theReleaseMenuOpensEachReleaseScreenOnceLoggedIn() throws Exception {
        LoginManager login = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        // Logged out, the first menu tap must send the user to the login screen instead of a
        // release screen.
        login.logout();
        ReleaseActivity menu = open(ReleaseActivity.class, null);
        GridView grid = menu.findViewById(R.id.release_grid);
        assertEquals("二手闲置", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.item_home_page_grid_tv)).getText());
        grid.performItemClick(null, 0, 0);
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // A LoginBean holding only the uid is enough for the menu to let the taps through.
        login.login(new Gson().fromJson("{\"info\":{\"uid\":\"1\"}}", LoginBean.class));
        // Grid positions 0, 1 and 2 map, in order, to these three screens.
        Class<?>[] screens = {FindThingsActivity.class, SmoothServiceActivity.class, ReleaseIdleActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Thread.sleep(801);
            grid.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Cancel closes the menu itself.
        click(menu, R.id.release_lr_cancel);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void releasesAnIdleItemWithPhotosAndAPlaceFoundBySchool() throws Exception {
        ReleaseIdleActivity screen = open(ReleaseIdleActivity.class, null);
        type(screen, R.id.release_idle_ed_content, "九成新台灯");
        // The address row asks SelectAddressActivity for a result; the test opens that screen with
        // the same intent and later passes its result back by hand with receiveResult.
        click(screen, R.id.release_idle_lr_select_address);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectAddressActivity place = open(SelectAddressActivity.class, asked);
        type(place, R.id.select_address_ed_input, "大学");
        // The delete icon clears the input; searching for the school word then lists two schools,
        // and the second is chosen.
        click(place, R.id.select_address_img_delete);
        assertEquals("", text(place, R.id.select_address_ed_input));
        type(place, R.id.select_address_ed_input, "北湖");
        click(place, R.id.select_address_tv_ss);
        ListView schools = place.findViewById(R.id.select_address_list);
        idleUntil(() -> schools.getCount() == 2);
        schools.performItemClick(null, 1, 1);
        // The chosen school comes back with result code 200, and the release screen shows its name
        // once that result is delivered.
        assertEquals(200, shadowOf(place).getResultCode());
        shadowOf(screen).receiveResult(asked, 200, shadowOf(place).getResultIntent());
        assertEquals("北湖大学", text(screen, R.id.release_idle_select_address_tv));

        // Type index 2 is shown by its name but stored as type_id 3, and the first category is
        // stored as cate_id 1.
        chooseTypeAndCategory(screen, 2);
        assertEquals("日常用品", text(screen, R.id.release_idle_tv_type));
        assertEquals("书籍", text(screen, R.id.release_idle_tv_classification));
        // With no media the add cell is cell 0; the next pick uses cell 1 and delivers two files.
        // Only b and c end up in url_list, so the assertions expect the second pick to replace a.
        pick(screen, R.id.release_idle_recycler, 0, "a.png", "A");
        pick(screen, R.id.release_idle_recycler, 1, "b.png", "B", "c.png", "C");
        type(screen, R.id.release_idle_ed_original_price, "80");
        type(screen, R.id.release_idle_ed_sell_price, "35.5");
        // Committing uploads the files and the item and then finishes the screen, which is what
        // the wait polls for.
        click(screen, R.id.release_idle_tv_commit);
        idleUntil(screen::isFinishing);

        Map<String, Object> idle = lastRow("idles");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("九成新台灯", idle.get("content"));
        assertEquals("1", idle.get("uid"));
        assertEquals("北湖大学", idle.get("address"));
        // The selling price is stored as typed, 35.5, and type 1 marks a photo item.
        assertEquals("35.5", idle.get("selling_price"));
        assertEquals("1", idle.get("type"));
        assertEquals("3", idle.get("type_id"));
        assertEquals("1", idle.get("cate_id"));
        List<?> names = (List<?>) idle.get("url_list");
        assertEquals(2, names.size());
        assertArrayEquals("B".getBytes(), file(names.get(0)));
        assertArrayEquals("C".getBytes(), file(names.get(1)));
    }

    @Test
    public void releasesAnIdleItemWithACompressedVideo() throws Exception {
        ReleaseIdleActivity screen = open(ReleaseIdleActivity.class, null);
        type(screen, R.id.release_idle_ed_content, "自行车视频");
        chooseTypeAndCategory(screen, 0);
        assertEquals("视频好货", text(screen, R.id.release_idle_tv_type));
        pick(screen, R.id.release_idle_recycler, 0, "ride.mp4", "VIDEO-BYTES");
        // A picked video is compressed first; the commit waits for the success toast.
        idleUntil(() -> "视频压缩成功".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.release_idle_ed_original_price, "300");
        type(screen, R.id.release_idle_ed_sell_price, "120");
        click(screen, R.id.release_idle_tv_commit);
        idleUntil(screen::isFinishing);

        Map<String, Object> idle = lastRow("idles");
        // Type 2 marks a video item, and type index 0 is stored as type_id 1.
        assertEquals("2", idle.get("type"));
        assertEquals("1", idle.get("type_id"));
        List<?> names = (List<?>) idle.get("url_list");
        assertEquals(1, names.size());
        assertTrue(String.valueOf(names.get(0)).endsWith(".mp4"));
        // The stored file keeps the .mp4 ending and holds exactly the picked bytes.
        assertArrayEquals("VIDEO-BYTES".getBytes(), file(names.get(0)));
    }

    @Test
    public void editsASeededIdleItemWhoseDetailsShowTheNewPhoto() throws Exception {
        // User 2 owns item 1, so the edit screen may change it.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":" + new Gson().toJson(server.state.find("users", "uid", "2")) + "}", LoginBean.class));
        Map<String, Object> idle = server.state.find("idles", "id", "1");
        int idles = server.state.table("idles").size();

        // The bundle_key_idle_item_id extra puts the screen into editing that item, filling its
        // text, type, category, price and photo.
        Intent intent = new Intent().putExtra("bundle_key_idle_item_id", "1");
        ReleaseIdleActivity screen = open(ReleaseIdleActivity.class, intent);
        idleUntil(() -> "九成新高等数学教材".equals(text(screen, R.id.release_idle_ed_content)));
        assertEquals("日常用品", text(screen, R.id.release_idle_tv_type));
        assertEquals("书籍", text(screen, R.id.release_idle_tv_classification));
        assertEquals("15.00", text(screen, R.id.release_idle_ed_sell_price));
        // Waiting for cell 1 makes sure the existing photo and the add cell after it are both laid
        // out; tapping child 2 of the photo cell must delete the photo.
        cell(screen, R.id.release_idle_recycler, 1);
        cell(screen, R.id.release_idle_recycler, 0).getChildAt(2).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The photo is removed on the server at once, before any commit: item 1's url_list is
        // already empty.
        assertEquals(0, ((List<?>) idle.get("url_list")).size());

        // A decodable 40 by 20 PNG this time, so the image pager can show it later.
        String picture = png(40, 20);
        pick(screen, R.id.release_idle_recycler, 0, "d.png", picture);
        type(screen, R.id.release_idle_ed_sell_price, "12");
        click(screen, R.id.release_idle_tv_commit);
        idleUntil(screen::isFinishing);
        assertEquals("12", idle.get("selling_price"));
        List<?> names = (List<?>) idle.get("url_list");
        assertEquals(1, names.size());
        assertArrayEquals(picture.getBytes(StandardCharsets.ISO_8859_1), file(names.get(0)));
        // Editing updates item 1 in place, so the table keeps its size.
        assertEquals(idles, server.state.table("idles").size());

        // the details show the new photo, and the image viewer fetches it from the stand-in
        VideoGoodDetailsActivity details = open(VideoGoodDetailsActivity.class, new Intent().putExtra("idle_id", "1"));
        AbsListView photos = details.findViewById(R.id.videogood_details_list_img);
        idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_vedio_details_img).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertTrue(viewer.getStringArrayListExtra("imgurls").get(0).endsWith("/idle_file/" + names.get(0)));
        // The pager's first page loads the photo from the URL the details passed on; the progress
        // view going away marks the end of the load.
        View page = ((ViewGroup) open(ImagePagerActivity.class, viewer).findViewById(R.id.pager)).getChildAt(0);
        idleUntil(() -> page.findViewById(R.id.progressView1).getVisibility() == View.GONE); // loaded, or failed
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The shown bitmap must keep the picture's shape: 40 / 20 is 2.0, within 0.05.
        assertEquals(2.0, (double) shown.getWidth() / shown.getHeight(), 0.05);
        assertNotEquals("加载图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuyRequestNeedsNoPricesAndAnEditKeepsTheItemsPhotos() throws Exception {
        ReleaseIdleActivity screen = open(ReleaseIdleActivity.class, null);
        type(screen, R.id.release_idle_ed_content, "求一台二手自行车");
        // Type index 1, the buy request, stored as type_id 2, is committed with no prices typed
        // and still succeeds, unlike the refusal test where the original price is required.
        chooseTypeAndCategory(screen, 1);
        assertEquals("求购", text(screen, R.id.release_idle_tv_type));
        pick(screen, R.id.release_idle_recycler, 0, "a.png", "A");
        click(screen, R.id.release_idle_tv_commit);
        idleUntil(screen::isFinishing);
        assertEquals("2", lastRow("idles").get("type_id"));

        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(new Gson().fromJson(
                "{\"info\":" + new Gson().toJson(server.state.find("users", "uid", "2")) + "}", LoginBean.class));
        Map<String, Object> idle = server.state.find("idles", "id", "1");
        // Copies the photo names before editing, since the stub's list could be changed in place;
        // the edit must leave the same names.
        List<?> photos = new java.util.ArrayList<>((List<?>) idle.get("url_list"));
        ReleaseIdleActivity edit = open(ReleaseIdleActivity.class, new Intent().putExtra("bundle_key_idle_item_id", "1"));
        idleUntil(() -> "15.00".equals(text(edit, R.id.release_idle_ed_sell_price)));
        // Only the price changes; the commit stores the new price and keeps the photos.
        type(edit, R.id.release_idle_ed_sell_price, "10");
        click(edit, R.id.release_idle_tv_commit);
        idleUntil(edit::isFinishing);
        assertEquals("10", idle.get("selling_price"));
        assertEquals(photos, idle.get("url_list"));
    }

    @Test
    public void anIdleItemWithoutDescriptionOrPriceIsRefused() throws Exception {
        int idles = server.state.table("idles").size();
        ReleaseIdleActivity screen = open(ReleaseIdleActivity.class, null);
        // The description is checked first, then the original price; the photo picked in between
        // leaves the price as the only missing field at the second commit.
        click(screen, R.id.release_idle_tv_commit);
        assertEquals("描述内容不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.release_idle_ed_content, "台灯");
        pick(screen, R.id.release_idle_recycler, 0, "a.png", "A");
        click(screen, R.id.release_idle_tv_commit);
        assertEquals("原价不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or adds a row.
        assertFalse(screen.isFinishing());
        assertEquals(idles, server.state.table("idles").size());
    }

    @Test
    public void releasesAHelpRequest() throws Exception {
        CampusHelpReleaseActivity screen = open(CampusHelpReleaseActivity.class, null);
        type(screen, R.id.campus_help_release_ed_content, "捡到一张校园卡");
        // A help request without a type is refused even with text entered.
        click(screen, R.id.campus_help_release_tv_commit);
        assertEquals("求助类型不能为空", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.campus_help_release_lr_type);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_help_type_list);
        // The help type is stored as its label, not as an id.
        types.performItemClick(null, 1, 1);
        assertEquals("失物招领", text(screen, R.id.campus_help_release_tv_type));
        pick(screen, R.id.campus_help_release_recycler, 0, "card.png", "CARD");
        click(screen, R.id.campus_help_release_tv_commit);
        idleUntil(screen::isFinishing);

        // The help screen reports RESULT_OK to its caller before finishing, and the help row's
        // urls name the uploaded card photo.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> help = lastRow("helps");
        assertEquals("捡到一张校园卡", help.get("content"));
        assertEquals("失物招领", help.get("type"));
        assertEquals("1", help.get("uid"));
        assertArrayEquals("CARD".getBytes(), file(((List<?>) help.get("urls")).get(0)));
    }

    @Test
    public void releasesATopicPost() throws Exception {
        // The topic screen takes its category from conversation_cate_id, which the post row stores
        // as cate_id.
        Intent intent = new Intent().putExtra("conversation_cate_id", "2");
        ReleaseTopicActivity screen = open(ReleaseTopicActivity.class, intent);
        click(screen, R.id.tv_right);
        // An empty post is refused with a prompt.
        assertEquals("说点你想说的~", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_release_topic, "一起去图书馆吗");
        pick(screen, R.id.release_topic_recycler, 0, "lib.png", "LIB");
        Thread.sleep(801);
        click(screen, R.id.tv_right);
        idleUntil(screen::isFinishing);

        // A sent post ends the screen with RESULT_OK; the post row keeps the text, category,
        // author and uploaded photo.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> post = lastRow("posts");
        assertEquals("一起去图书馆吗", post.get("content"));
        assertEquals("2", post.get("cate_id"));
        assertEquals("1", post.get("uid"));
        assertArrayEquals("LIB".getBytes(), file(((List<?>) post.get("urls")).get(0)));
    }
}
