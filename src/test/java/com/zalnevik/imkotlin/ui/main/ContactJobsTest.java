/*
 * Runs the contact screens under Robolectric against one StubServer, which is shared by the whole
 * class and gets new accounts for each test. Each test logs in through the app's own password
 * login view model and opens screens with the user uin extra. It then clicks what a person would
 * click and polls the server's records (greets, friend sets, not-disturb flags, reports), toasts
 * or view models until the expected state appears. The static server and phone counter outlive
 * single tests. logIn starts the IM service controller the first time it is needed in a test, and
 * logOut destroys it after each test, once the screens are closed and the client has logged out.
 */
package com.zalnevik.imkotlin.ui.main;

import static com.zalnevik.imkotlin.ui.main.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.address.AccessLogBean;
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.core.helper.ConversationUtil;
import com.zalnevik.imkotlin.databinding.AddFriendBinding;
import com.zalnevik.imkotlin.databinding.ContactSearchBinding;
import com.zalnevik.imkotlin.databinding.ConversationItemBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryItemBinding;
import com.zalnevik.imkotlin.databinding.GroupListBinding2;
import com.zalnevik.imkotlin.databinding.PersonalInfoBinding;
import com.zalnevik.imkotlin.databinding.UserProfileBinding;
import com.zalnevik.imkotlin.databinding.UserProfileHeaderBinding;
import com.zalnevik.imkotlin.di.module.AppModule;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetListFragment;
import com.zalnevik.imkotlin.ui.contactList.GreetSendListFragment;
import com.zalnevik.imkotlin.ui.contactList.GroupListActivity;
import com.zalnevik.imkotlin.ui.contactList.SearchContactActivity;
import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment;
import com.zalnevik.imkotlin.ui.contactList.adapter.VisitorRvAdapter;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel;
import com.zalnevik.imkotlin.ui.main.message.MessageFragment;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import com.zalnevik.imkotlin.ui.user.PersonalInfoActivity;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ContactCommands;
import com.zalnevik.stub.server.ConversationCommands;
import com.zalnevik.stub.server.GroupCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;
import com.zalnevik.stub.server.Wire;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Contacts jobs (survey C J2–J7, J14–J16) with two accounts against the stand-in, each after the
 * app's own password login: A greets B from the phrase list, B accepts in the greet box and both
 * are friends, B's view of A's page is on A's visitor list, adding by phone, searching contacts,
 * the joined groups, a contact's settings and a report, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /**
     * Static and never reset, so every account registered in this class gets a distinct number:
     * the first call to incrementAndGet gives 13700000001, the next 13700000002, and so on.
     * Accounts are never removed, so they stay on the server between tests.
     */
    private static final AtomicLong PHONES = new AtomicLong(13700000000L);
    private static StubServer server;
    /**
     * JUnit builds a new test instance for every test method, so this field is null at the start
     * of each test. It stays null until logIn starts the service.
     */
    private ServiceController<IMService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test and stopped after the last one, so users, greets and
        // reports pile up across tests. Tests therefore compare counts against a value taken
        // before they act.
        server = StubServer.start(0, 0);
        // Set before any test runs, so app code that reads ServerSetting.PROPERTY gets this
        // server's setting.
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        // Runs after every test, including failed ones. Tests that started the app only through
        // LoggedInApp.start leave service null, so the null check skips destroying it.
        LoggedInApp.closeScreens();
        MoClient.INSTANCE.getClientManager().logout();
        if (service != null) {
            service.destroy();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new account with a nick name and the password "secret1". */
    private static Users.User account(String nick) {
        // Registers the next unused phone number. The nick and password are then set on the
        // returned user object.
        Users.User user = server.users.register("86", String.valueOf(PHONES.incrementAndGet()));
        user.nickName = nick;
        // The server keeps the SHA-256 hex of "secret1", while logIn types the plain "secret1".
        // Changing one of them without the other breaks every login.
        user.password = Wire.sha256Hex("secret1");
        return user;
    }

    /**
     * Writes the friendship into both server-side friend sets directly, without going through the
     * app, so it must be called before the app syncs contacts.
     */
    private static void befriend(Users.User a, Users.User b) {
        a.friends.add(b.uin);
        b.friends.add(a.uin);
    }

    /** The app's IM service runs and the app's password login reaches a step. */
    private void logIn(Users.User user) throws Exception {
        // Only the first logIn of a test creates and starts the service. A second logIn in the
        // same test, as in the profile test, reuses the running service.
        if (service == null) {
            service = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        }
        PswLoginViewModel login = new PswLoginViewModel(app());
        login.getUserName().set(user.phoneNumber);
        login.getPassword().set("secret1");
        // A one-element array, because the lambda cannot assign a local variable. The value -1
        // means no step has been reported yet. The callback returns kotlin.Unit because the login
        // takes a Kotlin function.
        int[] step = {-1};
        login.login(s -> {
            step[0] = s;
            return kotlin.Unit.INSTANCE;
        });
        // The lambda yields null until the callback stores any step of 0 or more. The wait ends on
        // the first reported step, whatever its value, and no particular outcome is checked here.
        waitFor(() -> step[0] >= 0 ? step[0] : null);
    }


    private static void idle() {
        // Runs the tasks queued on the main looper, such as a toast posted after a click, so a
        // check right after this sees their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> A open(Class<A> screen, long uin) {
        // Screens opened this way read the target user from the "AR_BUNDLE_USER_UIN" extra.
        Intent intent = new Intent(app(), screen).putExtra("AR_BUNDLE_USER_UIN", uin);
        return LoggedInApp.show(Robolectric.buildActivity(screen, intent));
    }

    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B binding(Activity activity) {
        // The first child of the content frame is the layout the activity set. getBinding gives
        // null if that view was not bound through data binding. The cast is unchecked, so asking
        // for the wrong binding type fails with a ClassCastException only where the result is
        // used.
        return (B) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static View firstRow(RecyclerView list) throws Exception {
        // The lambda yields null until the list has laid out at least one child, and then yields
        // child 0.
        return waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
    }

    /** The first list under {@code view} (the greet lists' RecyclerView has no id). */
    private static RecyclerView findList(View view) {
        // A depth-first search in pre-order that returns the first RecyclerView met, or null if
        // the tree has none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page of {@code type} on the screen or in one of its tabs; null while there is none. */
    private static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        // Looks only at the screen's own fragments and one level of their child fragments, which
        // is where the tab pages sit. Deeper nesting is not searched.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            for (Fragment inner : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(inner)) return type.cast(inner);
            }
        }
        return null;
    }

    private static ConversationCommands.Greet lastGreet() throws Exception {
        // Keeps only greets with a positive greetId and reduces to the last one in the server's
        // list order. The lambda yields null while there is no such greet, so the wait goes on.
        return waitFor(() -> ConversationCommands.of(server).greets().stream()
                .filter(g -> g.greetId > 0).reduce((x, y) -> y).orElse(null));
    }

    private static int greetCount() {
        // Counts every greet on the server, including those with a greetId of 0 or less, which
        // lastGreet skips.
        return ConversationCommands.of(server).greets().size();
    }

    @Test
    public void aGreetingFromThePhraseListReachesTheReceiver() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        logIn(a);
        // Taken before the screen opens, so a rise in the count can come only from this test's
        // click.
        int before = greetCount();
        Activity screen = open(GreetStringActivity.class, b.uin);
        // Clicking the first phrase row sends a greet to the uin passed in the intent.
        firstRow(screen.findViewById(R.id.rv_introce)).performClick();

        waitFor(() -> greetCount() > before ? true : null);
        ConversationCommands.Greet greet = lastGreet();
        assertEquals(a.uin, greet.sendUin);
        assertEquals(b.uin, greet.receiveUin);
        // Sending a greet finishes the phrase screen with RESULT_OK, which the assertion reads
        // from the shadow.
        waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void greetingYourselfIsRefusedAndThePhraseListStaysOpen() throws Exception {
        Users.User a = account("Alice");
        logIn(a);
        int before = greetCount();
        // The screen is opened with Alice's own uin, so Alice is greeting herself.
        Activity screen = open(GreetStringActivity.class, a.uin);
        firstRow(screen.findViewById(R.id.rv_introce)).performClick();

        // The lambda yields null until the latest toast has exactly this text.
        waitFor(() -> "不能和自己打招呼".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(screen.isFinishing());
        // The count is checked after the toast has shown, and it must not have changed: no greet
        // reached the server.
        assertEquals(before, greetCount());
    }

    @Test
    public void acceptingAReceivedGreetingMakesBothFriendsAndOpensTheChat() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        // The greet is written on the server before Bob logs in, so his app finds it when it first
        // pulls.
        ConversationCommands.Greet greet = ConversationCommands.of(server).greet(a.uin, b.uin, "Hi");
        // The messages tab stores the greet box's row as it shows and lists the stored rows when it
        // opens: the main screen opened again lists it.
        LoggedInApp.start(server, b);
        // findFromLocal gives null until the greet box's row is stored under "100000". Only after
        // that does the new MainActivity list it.
        waitFor(() -> ConversationUtil.INSTANCE.findFromLocal("100000"));
        MainActivity main = LoggedInApp.show(Robolectric.buildActivity(MainActivity.class));
        View greetRow = waitFor(() -> main.findViewById(R.id.surfaceView));
        assertEquals("我的招呼", DataBindingUtil.<ConversationItemBinding>findBinding(greetRow).tvTitle.getText().toString());
        greetRow.performClick();
        // getNextStartedActivity gives null until the click's start has been recorded. Robolectric
        // records started activities but does not launch them, so the next line builds
        // GreetActivity from that intent by hand.
        Intent opened = waitFor(() -> shadowOf(app()).getNextStartedActivity());
        GreetActivity box = LoggedInApp.show(Robolectric.buildActivity(GreetActivity.class, opened));
        // The received-greets page of the greet box. The first list under its view holds Alice's
        // greet.
        View row = firstRow(findList(page(box, GreetListFragment.class).getView()));
        row.findViewById(R.id.tv_greet).performClick();

        // Accepting must add each user to the other's friend set on the server, not just one of
        // them.
        waitFor(() -> a.friends.contains(b.uin) && b.friends.contains(a.uin) ? true : null);
        // Accepting sets the server's greetStatus to 1.
        assertEquals(1, greet.greetStatus);
        waitFor(() -> "结识好友成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // Once accepted, a chat conversation with Alice is stored locally under her uin.
        waitFor(() -> ConversationUtil.INSTANCE.findFromLocal(String.valueOf(a.uin)));
        assertTrue(box.isFinishing());
    }

    @Test
    public void theSentBoxListsAGreetingWaitingForAnAnswer() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        // The greet is written on the server before Alice logs in, so her sent list loads it from
        // the start.
        ConversationCommands.of(server).greet(a.uin, b.uin, "Hi");
        logIn(a);
        // Built without extras, because the greet box lists the logged-in user's own greets.
        GreetActivity box = LoggedInApp.show(Robolectric.buildActivity(GreetActivity.class));
        View row = firstRow(findList(page(box, GreetSendListFragment.class).getView()));

        // The row's tv_greet button is hidden on a sent greet, since only the receiver can answer
        // it.
        assertEquals(View.GONE, row.findViewById(R.id.tv_greet).getVisibility());
        assertEquals("打招呼成功，等待对方回应",
                ((android.widget.TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aProfileShowsTheUserAndGreetsAStranger() throws Exception {
        Users.User a = account("Alice");
        // Set on the server before anyone logs in, so Bob's view of the profile shows it.
        a.signatureMsg = "Out on the hills";
        Users.User b = account("Bob");
        logIn(a);
        // Posts a moment as Alice through the app's own API service. blockingFirst waits for the
        // response, so the moment is stored before she logs out.
        AppModule.provideApiService(app()).postFriendCircle(new ReqFriendCircle("first light", 0,
                new ReqFriendCircle.LocationBean(), null, null, null)).blockingFirst();
        // Only the client logs out. The IM service keeps running, and logIn(b) reuses it.
        MoClient.INSTANCE.getClientManager().logout();

        logIn(b);
        UserProfileActivity profile = open(UserProfileActivity.class, a.uin);
        UserProfileBinding page = binding(profile);
        UserProfileHeaderBinding header = profile.getUserProfileBinding();
        waitFor(() -> header.nameText.isShown() && "Alice".contentEquals(header.nameText.getText()) ? true : null);
        assertEquals("Out on the hills", header.signText.getText().toString());
        // The moment follows the header: the person scrolls to it.
        RecyclerView.ViewHolder moment = waitFor(() -> {
            page.recyclerView.scrollToPosition(1);
            return page.recyclerView.findViewHolderForAdapterPosition(1);
        });
        assertEquals("first light", DataBindingUtil.<DiscoveryItemBinding>getBinding(moment.itemView).contentView.getText().toString());
        // Alice and Bob are not friends, so the profile's common button greets instead of opening
        // a chat.
        assertFalse(page.getViewModel().isFriend().get());

        int before = greetCount();
        profile.findViewById(R.id.ll_common_btn).performClick();
        waitFor(() -> greetCount() > before ? true : null);
        ConversationCommands.Greet greet = lastGreet();
        // Bob is the sender because he is the one logged in and clicking Alice's profile.
        assertEquals(b.uin, greet.sendUin);
        assertEquals(a.uin, greet.receiveUin);
    }

    @Test
    public void aProfileVisitShowsOnTheOwnersVisitorListWhoseGreetingOpensThePhrases() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        logIn(b);
        UserProfileBinding page = binding(open(UserProfileActivity.class, a.uin));
        // Waits until the profile data has loaded, so Bob's profile request has completed before
        // his session ends.
        waitFor(() -> page.getViewModel().getPersonData().get() != null ? true : null);
        // Bob's app and service are torn down, and the field is set to null so that logOut does
        // not destroy the service a second time after Alice's session starts.
        LoggedInApp.stop();
        service.destroy();
        service = null;

        // A's contacts tab, the visitors page: Bob's row, whose 打招呼 opens the phrases for him.
        MainActivity main = LoggedInApp.start(server, a);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The lambda yields null until the visitors page, its list, its first row and that row's
        // greet button all exist. Only then does the wait return the row.
        View row = waitFor(() -> {
            VisitorListFragment visitors = page(main, VisitorListFragment.class);
            RecyclerView list = visitors == null ? null : findList(visitors.getView());
            View first = list == null ? null : list.getChildAt(0);
            return first != null && first.findViewById(R.id.tv_greet_btn) != null ? first : null;
        });
        // The adapter's first data item is read to check who the row stands for, rather than
        // reading the row's text.
        AccessLogBean.DataBean.ListBean visitor = ((VisitorRvAdapter) ((RecyclerView) row.getParent()).getAdapter()).getData().get(0);
        assertEquals(b.uin, visitor.getFrom_uin());
        assertEquals("Bob", visitor.getNick_name());
        row.findViewById(R.id.tv_greet_btn).performClick();
        // The phrase screen the greet button starts must carry Bob's uin, so the greet goes to the
        // visitor.
        assertEquals(b.uin, LoggedInApp.started(GreetStringActivity.class).getLongExtra("AR_BUNDLE_USER_UIN", 0));
    }

    @Test
    public void addFriendFindsAUserByPhoneAndSendsTheRequest() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        // The messages tab's + menu: 添加朋友.
        MainActivity main = LoggedInApp.start(server, a);
        // This test uses LoggedInApp.start rather than logIn, so service stays null and logOut
        // skips destroying it.
        View messages = page(main, MessageFragment.class).getView();
        messages.findViewById(R.id.ll_right_bar).performClick();
        messages.findViewById(R.id.tv_add_person).performClick();
        // Built from the intent the menu click recorded, because Robolectric does not launch the
        // screen itself.
        AddFriendActivity screen = LoggedInApp.show(Robolectric.buildActivity(AddFriendActivity.class,
                LoggedInApp.started(AddFriendActivity.class)));
        ((EditText) screen.findViewById(R.id.et_search)).setText(b.phoneNumber);
        // On this screen the right bar button runs the search for the typed phone number.
        screen.findViewById(R.id.ll_right_bar).performClick();
        AddFriendBinding form = binding(screen);
        // Boolean.TRUE.equals also copes with the observable still holding null before the search
        // answers.
        waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getUserFound().get()) ? true : null);
        assertEquals("Bob", form.nameText.getText().toString());

        // The found row (the binding's second child) opens the found user's profile, not the typed phone's.
        ((ViewGroup) form.getRoot()).getChildAt(1).performClick();
        Intent opened = LoggedInApp.started(UserProfileActivity.class);
        assertEquals(b.uin, opened.getLongExtra("AR_BUNDLE_USER_UIN", 0));
        UserProfileBinding profile = binding(LoggedInApp.show(Robolectric.buildActivity(UserProfileActivity.class, opened)));
        // waitFor returns the person data once it is non-null, so the nick is read from the loaded
        // profile.
        assertEquals("Bob", waitFor(() -> profile.getViewModel().getPersonData().get()).getNick_name());

        int before = greetCount();
        // The request is sent by calling the view model directly, not by a click. The count taken
        // just before shows that this call, and nothing else, added a greet.
        form.getViewModel().addFriend();
        waitFor(() -> greetCount() > before ? true : null);
        ConversationCommands.Greet request = lastGreet();
        assertEquals(b.uin, request.receiveUin);
        assertEquals("请求添加好友", request.content);
    }

    @Test
    public void searchFindsAFriendByPartOfTheNick() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bobby");
        befriend(a, b);
        logIn(a);
        Activity screen = LoggedInApp.show(Robolectric.buildActivity(SearchContactActivity.class));
        ContactSearchBinding search = binding(screen);
        EditText query = screen.findViewById(R.id.et_search);
        // The query is upper case and only part of the nick "Bobby", so the match must ignore case
        // and accept a substring.
        query.setText("BOB");
        waitFor(() -> {
            // The done action is sent again on every poll and the main looper is idled, until the
            // view model's result list is non-empty.
            query.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
            return search.getViewModel().getMSearchList().isEmpty() ? null : true;
        });
        // The result's id is the friend's uin as a string.
        assertEquals(String.valueOf(b.uin), search.getViewModel().getMSearchList().get(0).getId());
    }

    @Test
    public void anEmptySearchAsksForAKeyword() throws Exception {
        logIn(account("Alice"));
        Activity screen = LoggedInApp.show(Robolectric.buildActivity(SearchContactActivity.class));
        EditText query = screen.findViewById(R.id.et_search);
        // Whitespace only: the search must treat this as empty and ask for a keyword.
        query.setText("   ");
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "请输入关键词".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void myGroupsListsAJoinedGroup() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        // The group is created on the server by Bob with Alice as a member, so Alice has joined it
        // without doing anything in the app.
        GroupCommands.of(server).create(b.uin, Arrays.asList(a.uin), "Hikers", "");
        logIn(a);
        Activity screen = LoggedInApp.show(Robolectric.buildActivity(GroupListActivity.class));
        GroupListBinding2 groups = binding(screen);
        // The lambda yields null while the view model's list is empty.
        waitFor(() -> groups.getViewModel().getDataList().isEmpty() ? null : true);
        assertEquals("Hikers", groups.getViewModel().getDataList().get(0).getName());
    }

    @Test
    public void contactSettingsMuteClearAndDeleteAFriend() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        befriend(a, b);
        logIn(a);
        // Bob's profile: the toolbar's "more" opens his contact settings.
        open(UserProfileActivity.class, b.uin).findViewById(R.id.ll_right_bar).performClick();
        PersonalInfoActivity screen = LoggedInApp.show(Robolectric.buildActivity(PersonalInfoActivity.class,
                LoggedInApp.started(PersonalInfoActivity.class)));
        PersonalInfoBinding settings = binding(screen);
        // The toggles are clicked only after the view model has loaded Bob, so a click sees a
        // loaded user.
        waitFor(() -> settings.getViewModel().getUser().get() != null ? true : null);

        settings.ivSwitchNotice.performClick();
        // Turning the switch on must set the server's not-disturb flag for Alice towards Bob to 1,
        // and the view model's flag must match.
        waitFor(() -> ContactCommands.of(server).notDisturb(a.uin, b.uin) == 1 ? true : null);
        assertEquals(1, settings.getViewModel().getDisturbFlag().get());

        screen.findViewById(R.id.tv_clear).performClick();
        // The action waits for the confirm dialog. getLatestDialog returns the dialog the clear
        // button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "清空记录成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // the screen takes one click per 500 ms
        Thread.sleep(600);
        // Clicked more than 500 ms after the clear confirmation, so the screen accepts the click.
        screen.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The lambda yields null while Alice's friend set still holds Bob.
        waitFor(() -> a.friends.contains(b.uin) ? null : true);
        assertTrue("deleting is one sided", b.friends.contains(a.uin));
    }

    @Test
    public void aReportNeedsAReason() throws Exception {
        Users.User a = account("Alice");
        Users.User b = account("Bob");
        logIn(a);
        ReportActivity screen = open(ReportActivity.class, b.uin);
        // Waits until the reasons list has a laid-out row. The row is kept for the second half of
        // the test.
        View row = firstRow(screen.findViewById(R.id.rv_content));

        int before = ContactCommands.of(server).reports.size();
        // Reporting with no reason chosen must only show the toast. idle lets the toast post
        // before it is read.
        screen.findViewById(R.id.tv_report).performClick();
        idle();
        assertEquals("请选择一个条目", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ContactCommands.of(server).reports.size());

        row.performClick();
        // the screen takes one click per 500 ms
        Thread.sleep(600);
        screen.findViewById(R.id.tv_report).performClick();
        waitFor(() -> ContactCommands.of(server).reports.size() > before ? true : null);
        // Reports are appended, so the one added after the count was taken sits at index before.
        ContactCommands.Report report = ContactCommands.of(server).reports.get(before);
        assertEquals(b.uin, report.toUin);
        // The first reason row gives reasonId 1.
        assertEquals(1, report.reasonId);
        waitFor(() -> screen.isFinishing() ? true : null);
    }
}
