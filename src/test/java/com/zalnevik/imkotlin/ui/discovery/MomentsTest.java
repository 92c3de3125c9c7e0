/*
 * Runs the moments features against a stub server with two friend accounts, A and B, through the
 * app's own SocialApi, view models and screens. Sign-in is done by writing the session and user
 * JSON into shared preferences, so switching user between steps takes one signIn call. Direct
 * server calls go through body or ok, which block on the Observable and assert success. View-model
 * and screen work is awaited by idling the main looper until a condition holds or 20 s pass. The
 * tests cover a post's full path, plus paging, replies, visibility, deletion rights, empty posts
 * and clearing notices.
 */
package com.zalnevik.imkotlin.ui.discovery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zalnevik.imkotlin.bean.BaseResponse;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle;
import com.zalnevik.imkotlin.data.api.SocialApi;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.databinding.FriendsCircleDetailBinding2;
import com.zalnevik.imkotlin.di.module.AppModule;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModel;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.imkotlin.ui.discovery.activity.ImgsShowActivity;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The moments jobs against the stand-in server, two accounts that are friends: A posts with an
 * image, B sees it on the discovery tab's friends' feed and likes it, unlikes and comments on its
 * detail screen, A's bell and notices screen show that, A deletes it and it is gone; the square
 * pages by last_id; then the rules the server and the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    private StubServer server;
    private Application app;
    private SocialApi api;
    private Users.User a;
    private Users.User b;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        // Set before provideApiService runs, so the API object below is built after the property
        // already names this server.
        System.setProperty("imkotlin.server", server.setting());
        app = RuntimeEnvironment.getApplication();
        api = AppModule.provideApiService(app);
        a = account("13800000001", "A");
        b = account("13800000002", "B");
        // Friendship is written straight into both users' server records, in both directions, with
        // no friend-request step.
        a.friends.add(b.uin);
        b.friends.add(a.uin);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test inherits the address of this stopped server.
        System.clearProperty("imkotlin.server");
        // ARouter keeps the App of its one init: the next test's App inits it again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void postSeenLikedCommentedNoticedThenDeleted() {
        // A posts from the compose screen: text, a picture from the picker, friends only.
        signIn(a);
        EditFriendCircleActivity compose = Robolectric.buildActivity(EditFriendCircleActivity.class).setup().get();
        ((EditText) compose.findViewById(R.id.et_content)).setText("first light");
        // friendOption picks friends-only visibility. The picker that tv_add_image starts is
        // answered below with RESULT_OK and a file URI, as a picker result would be.
        compose.findViewById(R.id.friendOption).performClick();
        compose.findViewById(R.id.tv_add_image).performClick();
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new java.io.File(imageFile()))));
        sleepPast(500); // the screen takes one click per half second
        compose.findViewById(R.id.tv_publish).performClick();
        await(compose::isFinishing);
        // The newest of A's own posts is the one just published. Its first picture's big file name
        // is the key the image was stored under.
        DataBean posted = body(api.getPersonCircle("desc", 10, null, 0)).getData().get(0);
        int id = posted.getId();
        String image = posted.getContent().getPicture().get(0).getBigFileName();
        // The stored object passes under either name, with or without the example-bucket prefix.
        assertTrue(server.http.object("example-bucket/" + image) != null || server.http.object(image) != null);

        // B's discovery tab: the badge, the friends' feed, a like from the feed.
        signIn(b);
        DiscoveryViewModel discovery = new DiscoveryViewModel(app, api);
        discovery.loadNoReadCount();
        // A's single post is the one item B's badge is expected to count.
        await(() -> discovery.getNoReadCount().get() == 1);
        PersonalFragmentViewModel feeds = new PersonalFragmentViewModel(app, api);
        feeds.loadMiyouList(null, 10, more -> Unit.INSTANCE);
        await(() -> feeds.getMiyouList().size() == 1);
        DataBean seen = feeds.getMiyouList().get(0);
        assertEquals("first light", seen.getContent().getText());
        assertEquals(image, seen.getContent().getPicture().get(0).getBigFileName());
        // The callback sets is_like itself, so the await only shows that toggleLike ran it. The
        // server's like count of 1 then confirms the like landed.
        discovery.toggleLike(seen, () -> { seen.setIs_like(1); return Unit.INSTANCE; });
        await(() -> seen.getIs_like() == 1);
        assertEquals(1, body(api.getFriendCircleDetail(id, 0)).getData().getLike());

        // Its detail screen: unlike, then comment.
        FriendsCircleDetailActivity screen = Robolectric.buildActivity(FriendsCircleDetailActivity.class,
                new Intent(app, FriendsCircleDetailActivity.class).putExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", id)).setup().get();
        // The detail has loaded once some TextView under the decor view shows the post text.
        await(() -> shows(screen.getWindow().getDecorView(), "first light"));
        // The post is already liked from the feed, so this click must unlike it, read back from
        // the server as is_like 0.
        screen.findViewById(R.id.likes_detail).performClick();
        await(() -> body(api.getFriendCircleDetail(id, 0)).getData().getIs_like() == 0);
        sleepPast(500); // the screen takes one click per half second
        ((EditText) screen.findViewById(R.id.et_input)).setText("lovely");
        screen.findViewById(R.id.btn_send).performClick();
        // Sending a comment sets RESULT_OK on the screen, which is the signal that the comment
        // went through before the comment list is read.
        await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals("lovely", body(api.getFriendCircleComments(id, 1, 20)).getData().getList().get(0).getContent());

        // A's bell and notices screen show the like and the comment.
        signIn(a);
        DiscoveryViewModel bell = new DiscoveryViewModel(app, api);
        bell.loadNoReadAccessCount();
        // After B's like, unlike and comment, A's unread notice count must be 2, and the notices
        // list must hold two rows, one showing the comment text.
        await(() -> bell.getNoReadAccessCount().get() == 2);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        await(() -> ((RecyclerView) notices.findViewById(R.id.rv_notice)).getAdapter().getItemCount() == 2);
        assertTrue(shows(notices.getWindow().getDecorView(), "lovely"));

        FriendsCircleDetailViewModel mine = new FriendsCircleDetailViewModel(app, api);
        List<Object> finished = new ArrayList<>();
        // deleteCircle signals completion through the activity event, so a non-empty list means
        // the delete finished.
        mine.getActivity().observeEvent(finished::add);
        mine.deleteCircle(id);
        await(() -> !finished.isEmpty());

        signIn(b);
        // The same feed view model reloads for B and must end empty once the post is gone.
        feeds.loadMiyouList(null, 10, more -> Unit.INSTANCE);
        await(() -> feeds.getMiyouList().isEmpty());
    }

    @Test
    public void aPictureOpensAmongTheMomentsOwnPicturesAfterALike() {
        signIn(a);
        // Two pictures, so the second picture's view can be tapped and the viewer can show its
        // position as 2/2.
        ArrayList<ReqFriendCircle.PictureBean> two = new ArrayList<>();
        two.add(new ReqFriendCircle.PictureBean("one.jpg", "cooing", "", ""));
        two.add(new ReqFriendCircle.PictureBean("two.jpg", "cooing", "", ""));
        ok(api.postFriendCircle(new ReqFriendCircle("two views", 0, new ReqFriendCircle.LocationBean(), two, null, null)));
        int id = body(api.getPersonCircle("desc", 10, null, 0)).getData().get(0).getId();

        signIn(b);
        FriendsCircleDetailActivity screen = Robolectric.buildActivity(FriendsCircleDetailActivity.class,
                new Intent(app, FriendsCircleDetailActivity.class).putExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", id)).setup().get();
        FriendsCircleDetailViewModel detail = screen.getViewModelProvider().get(FriendsCircleDetailViewModel.class);
        await(() -> detail.getUserData().get() != null);
        screen.findViewById(R.id.likes_detail).performClick();
        // The like loads the detail again.
        await(() -> detail.getUserData().get().getIs_like() == 1);
        // The second picture's view is reached through the screen's data binding, taken from the
        // first child of the content frame.
        View second = ((FriendsCircleDetailBinding2) DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))).imageLayout.getChildAt(1);
        await(() -> second.getVisibility() == View.VISIBLE);
        // Tapping the second picture starts ImgsShowActivity; its 2/2 label means index 1 of the
        // post's two pictures.
        second.performClick();

        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImgsShowActivity.class.getName(), viewer.getComponent().getClassName());
        ImgsShowActivity shown = Robolectric.buildActivity(ImgsShowActivity.class, viewer).setup().get();
        assertTrue(shows(shown.getWindow().getDecorView(), "2/2"));
    }

    @Test
    public void theSquarePagesByLastId() {
        signIn(a);
        // Twelve open posts, p1 to p12; the square lists them newest first.
        for (int i = 1; i <= 12; i++) {
            post("p" + i, 0, null);
        }
        signIn(b);
        PersonalFragmentViewModel square = new PersonalFragmentViewModel(app, api);
        List<Integer> pages = new ArrayList<>();
        // Each load's callback records its page size, so pages.size() counts finished loads and
        // the await waits for exactly one more.
        square.loadPublicList(null, 10, list -> { pages.add(list.size()); return Unit.INSTANCE; });
        await(() -> pages.size() == 1);
        assertEquals("p12", square.getPublicList().get(0).getContent().getText());
        // last_id is the id of the last row held: the 10th after the first page, then the 12th
        // after the second. That gives pages of 10, 2 and 0.
        square.loadPublicList(square.getPublicList().get(9).getId(), 10, list -> { pages.add(list.size()); return Unit.INSTANCE; });
        await(() -> pages.size() == 2);
        square.loadPublicList(square.getPublicList().get(11).getId(), 10, list -> { pages.add(list.size()); return Unit.INSTANCE; });
        await(() -> pages.size() == 3);
        assertEquals(ids(10, 2, 0), pages);
        // p1, the oldest post, ends the list at index 11 after all three loads.
        assertEquals("p1", square.getPublicList().get(11).getContent().getText());
    }

    @Test
    public void repliesPageUnderTheirComment() {
        signIn(a);
        int id = post("thread", 0, null);
        signIn(b);
        FriendsCircleDetailViewModel detail = new FriendsCircleDetailViewModel(app, api);
        // B's top-level comment, with parent 0 and no target user.
        detail.addComment(id, 0, null, "first", () -> Unit.INSTANCE);
        await(() -> detail.getComments().size() == 1);
        int commentId = detail.getComments().get(0).getId();
        signIn(a);
        for (int i = 1; i <= 6; i++) {
            // Six replies under B's comment, each addressed to B's uin.
            ok(api.postComment(id, commentId, (int) b.uin, "re" + i));
        }
        FriendsCircleDetailViewModel reader = new FriendsCircleDetailViewModel(app, api);
        reader.loadComments(id, 1, 20, list -> Unit.INSTANCE);
        await(() -> reader.getComments().size() == 1);
        // The comment list reports the full reply count of 6 but carries only the first 4 replies,
        // and each names B as the target.
        assertEquals(6, reader.getComments().get(0).getReply_num());
        assertEquals(4, reader.getComments().get(0).getReplies().size());
        assertEquals("B", reader.getComments().get(0).getReplies().get(0).getTo_nick_name());
        boolean[] done = {false};
        // Loading more replies with 2 and 4 must leave the comment holding all six in posting
        // order, so index 5 is re6.
        reader.addReply(id, commentId, 2, 4, () -> { done[0] = true; return Unit.INSTANCE; });
        await(() -> done[0]);
        assertEquals("re6", reader.getComments().get(0).getReplies().get(5).getContent());
    }

    @Test
    public void visibilityDecidesWhoSeesAPost() {
        Users.User c = account("13800000003", "C");
        signIn(a);
        // As the variable names show, openLevel 0 is open, 1 is friends only and 2 is only me.
        int friendsOnly = post("for friends", 1, null);
        int onlyMe = post("for me", 2, null);
        int open = post("for all", 0, null);

        signIn(b);
        // feed(0) is the friends' feed and feed(1) the square. B, a friend, sees the open and
        // friends-only posts newest first. The square shows only the open one. The only-me post's
        // detail comes back with null data.
        assertEquals(ids(open, friendsOnly), ids(feed(0)));
        assertEquals(ids(open), ids(feed(1)));
        assertNull(body(api.getFriendCircleDetail(onlyMe, 0)).getData());

        signIn(c);
        // C is not A's friend: the friends' feed is empty, the square still shows the open post,
        // and the friends-only detail is hidden.
        assertTrue(feed(0).isEmpty());
        assertEquals(ids(open), ids(feed(1)));
        assertNull(body(api.getFriendCircleDetail(friendsOnly, 0)).getData());
    }

    @Test
    public void onlyTheAuthorDeletesAPost() {
        signIn(a);
        int id = post("mine", 0, null);
        signIn(b);
        FriendsCircleDetailViewModel detail = new FriendsCircleDetailViewModel(app, api);
        List<Object> finished = new ArrayList<>();
        detail.getActivity().observeEvent(finished::add);
        // B gets a non-zero error from the server directly. Then deleteCircle through the view
        // model must fire no finish event, and the post stays on the square.
        assertNotEquals(0, body(api.deleteFriendCircle(id)).getError());
        detail.deleteCircle(id);
        idle();
        assertTrue(finished.isEmpty());
        assertEquals(ids(id), ids(feed(1)));
    }

    @Test
    public void aCommentIsDeletedByItsAuthorOrThePostsAuthorOnly() {
        Users.User c = account("13800000003", "C");
        signIn(a);
        int id = post("open", 0, null);
        signIn(b);
        // Two comments by B; their ids are read back in list order.
        ok(api.postComment(id, 0, null, "one"));
        ok(api.postComment(id, 0, null, "two"));
        List<Integer> comments = new ArrayList<>();
        for (com.zalnevik.imkotlin.bean.disvovery.CommentBean bean : body(api.getFriendCircleComments(id, 1, 20)).getData().getList()) {
            comments.add(bean.getId());
        }
        signIn(c);
        // C wrote neither the post nor the comment, so the delete is refused. B then deletes its
        // own comment, and A, the post's author, deletes the other.
        assertNotEquals(0, body(api.deleteComment(comments.get(0))).getError());
        signIn(b);
        ok(api.deleteComment(comments.get(0)));
        signIn(a);
        ok(api.deleteComment(comments.get(1)));
        assertTrue(body(api.getFriendCircleComments(id, 1, 20)).getData().getList().isEmpty());
    }

    @Test
    public void anEmptyPostIsRefused() {
        signIn(a);
        EditFriendsCircleViewModel edit = new EditFriendsCircleViewModel(app, api);
        List<String> toasts = new ArrayList<>();
        edit.getToast().observeEvent(t -> toasts.add(t.getMessage()));
        // Publishing with nothing entered must raise exactly one toast, with the empty-content
        // text.
        edit.publish();
        idle();
        assertEquals(Collections.singletonList("内容不能为空"), toasts);
        // Text made only of spaces is refused by the server as well, and nothing reaches the
        // square.
        ReqFriendCircle empty = new ReqFriendCircle("  ", 0, new ReqFriendCircle.LocationBean(), null, null, null);
        assertNotEquals(0, body(api.postFriendCircle(empty)).getError());
        assertTrue(feed(1).isEmpty());
    }

    @Test
    public void readingNoticesClearsTheBell() {
        signIn(a);
        int id = post("bell", 0, null);
        signIn(b);
        ok(api.likeFriendCircle(id));
        // A second like from the same user is refused, so only one notice exists for A.
        assertNotEquals(0, body(api.likeFriendCircle(id)).getError());
        signIn(a);
        NoticeViewModel notices = new NoticeViewModel(app, api);
        notices.loadNotices(1, 20, list -> Unit.INSTANCE);
        await(() -> notices.getNotices().size() == 1);
        // Marking all read keeps the notice but sets its status to 1, and the server's unread
        // count drops to 0. clearAll then empties the list.
        notices.markAllRead();
        await(() -> notices.getNotices().size() == 1 && notices.getNotices().get(0).getStatus() == 1);
        assertEquals(0, body(api.getNoticeNoReadNum()).getData().getNum());
        notices.clearAll();
        await(() -> notices.getNotices().isEmpty());
    }

    // ---- helpers -------------------------------------------------------------------------

    private Users.User account(String phone, String nick) {
        // Each account in a test gets its own phone number under country code 86.
        Users.User user = server.users.register("86", phone);
        user.nickName = nick;
        return user;
    }

    /** Stores the session as login does: the HTTP token comes from it, the notices read the user. */
    private void signIn(Users.User user) {
        // Opens a new IM session for the user on the server. commit writes synchronously, so the
        // very next request already reads this user.
        long sessionId = server.im.newSession(user.uin);
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putString("SHARED_CLIENT_PKG_COMMON", new Gson().toJson(new ClientPkgBodyComm(sessionId, 0, 0, user.uin, 1)))
                .putString("SHARED_USER_INFO", "{\"uin\":" + user.uin + ",\"nickName\":\"" + user.nickName + "\",\"smallAvatarUrl\":\"\"}")
                .commit();
    }

    /** A picture on the phone, as the picker returns it. */
    private String imageFile() {
        try {
            // A temp file with five fixed bytes, so the picker result points at a real file that
            // can be uploaded.
            java.io.File file = java.io.File.createTempFile("moment", ".jpg");
            java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts through the API, then takes the id of the newest of the author's own posts. The post
     * must be the signed-in user's latest.
     */
    private int post(String text, int openLevel, String image) {
        ArrayList<ReqFriendCircle.PictureBean> pictures = null;
        if (image != null) {
            pictures = new ArrayList<>(Collections.singletonList(new ReqFriendCircle.PictureBean(image, "cooing", "", "")));
        }
        ok(api.postFriendCircle(new ReqFriendCircle(text, openLevel, new ReqFriendCircle.LocationBean(), pictures, null, null)));
        List<DataBean> mine = body(api.getPersonCircle("desc", 10, null, 0)).getData();
        return mine.get(0).getId();
    }

    private List<DataBean> feed(int type) {
        // type chooses the feed: 0 for the friends' feed, 1 for the square. Each call gets the
        // first page of 10, newest first.
        return body(api.getFriendCircleList("desc", 10, null, type)).getData();
    }

    private static List<Integer> ids(List<DataBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (DataBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * A plain list builder, used both for expected id lists and for expected page sizes.
     */
    private static List<Integer> ids(Integer... ids) {
        List<Integer> list = new ArrayList<>();
        Collections.addAll(list, ids);
        return list;
    }

    private static <T> T body(io.reactivex.Observable<Response<T>> call) {
        // blockingFirst runs the request and waits for it; an unsuccessful HTTP response fails the
        // test here.
        Response<T> response = call.blockingFirst();
        assertTrue(response.isSuccessful());
        return response.body();
    }

    private static void ok(io.reactivex.Observable<? extends Response<?>> call) {
        Object body = call.blockingFirst().body();
        // Replies that are not a BaseResponse are cast to CircleCommentResponseBean; any other
        // type fails on the cast.
        int error = body instanceof BaseResponse ? ((BaseResponse) body).getError()
                : ((com.zalnevik.imkotlin.bean.disvovery.CircleCommentResponseBean) body).getError();
        assertEquals(0, error);
    }

    /** Whether a view on the screen shows this text. */
    private static boolean shows(View view, String text) {
        // contentEquals compares the text itself, so a TextView holding spanned text also matches.
        // The search goes depth-first through every child.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void sleepPast(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Keeps the main looper running while the time passes, so the screen's half-second click
        // guard has expired before the next click.
        while (System.currentTimeMillis() <= end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static void idle() {
        // Twenty rounds of idling with 10 ms sleeps, about 200 ms, for checks that something did
        // not happen, where there is no condition to wait for.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    /** Runs the main looper (where the view models get their replies) until the condition holds. */
    private static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                // The timeout is checked only after the condition fails, so a condition met in the
                // last round still passes. The AssertionError is not an Exception, so it escapes
                // the catch unchanged.
                assertFalse("timed out", System.currentTimeMillis() > end);
                ShadowLooper.idleMainLooper();
                sleep();
            }
        } catch (Exception e) {
            // An exception thrown by the condition, such as a null before data arrives, fails the
            // test at once instead of being retried.
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is set again because catching InterruptedException clears it.
            Thread.currentThread().interrupt();
        }
    }
}
