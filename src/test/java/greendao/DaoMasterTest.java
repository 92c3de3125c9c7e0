/*
 * Robolectric tests that open the per-user greenDAO schema through DevOpenHelper, write entities
 * through the DAOs of one session and read them back with the query builder. open() builds a new
 * helper and session before every test and close() releases the helper after it.
 */
package greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.core.db.Group;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.core.db.Message;
import com.zalnevik.imkotlin.core.db.User;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/**
 * The per-user schema opened the way GreenDaoHelper opens it, and the query shapes the message,
 * contact and group jobs run on it. (App is not built yet, hence the plain Application.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoMasterTest {
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "im-42-db", null);
        // IdentityScopeType.None keeps no entity cache, so each load builds a new object from the
        // row instead of handing back the inserted instance.
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    @After
    public void close() {
        helper.close();
    }

    /**
     * Leaves the local key unset so that insertion assigns it; the content is derived from the id
     * so reads can be checked.
     */
    private static Message message(String id, String belongToId, long time) {
        Message m = new Message();
        m.setId(id);
        m.setBelongToId(belongToId);
        m.setContent("text " + id);
        m.setMsgSendTime(time);
        return m;
    }

    @Test
    public void messagesGetLocalKeysAndTheNewestOfAConversationIsFound() {
        MessageDao dao = session.getMessageDao();
        dao.insertOrReplaceInTx(message("a", "7", 1000), message("b", "7", 3000),
                message("c", "8", 5000), message("d", "7", 2000));

        // Newest message of conversation 7: of a (1000), b (3000) and d (2000), descending send
        // time puts b first; c, at 5000, belongs to conversation 8 and is filtered out.
        Message last = dao.queryBuilder().where(MessageDao.Properties.BelongToId.eq("7"))
                .limit(1).orderDesc(MessageDao.Properties.MsgSendTime).unique();
        assertEquals("b", last.getId());
        // The local key filled in on insert is the DAO's primary key, separate from the string id.
        assertEquals(last.getId(), dao.load(last.getLocalId()).getId());

        // Id.lt compares id strings, not times: of a, b and d only "a" sorts before "b", so d is
        // not returned even though it was sent at 2000.
        List<Message> older = dao.queryBuilder().where(MessageDao.Properties.BelongToId.eq("7"),
                MessageDao.Properties.Id.lt("b")).orderDesc(MessageDao.Properties.MsgSendTime).list();
        assertEquals(1, older.size());
        assertEquals("a", older.get(0).getId());
    }

    @Test
    public void conversationResolvesItsMessageThroughMessageId() {
        Message m = message("a", "7", 1000);
        // Inserted before setMessage, so m already carries the local id that the stored messageId
        // is expected to equal.
        session.getMessageDao().insert(m);
        Conversation c = new Conversation();
        c.setId("7");
        c.setMessage(m);
        c.setModifyAt(new Date(1000));
        c.setUnReadCount(2);
        session.getConversationDao().insertOrReplace(c);

        Conversation loaded = session.getConversationDao().load("7");
        assertEquals(m.getLocalId(), loaded.getMessageId());
        assertEquals("text a", loaded.getMessage().getContent());
        assertEquals(2, loaded.getUnReadCount());
        // A key with no row loads as null.
        assertNull(session.getConversationDao().load("8"));
    }

    @Test
    public void groupsMembersAndContactsAreQueriedByTheirColumns() {
        // By position, the fifth argument is the member type (1 for the owner, 3 for the plain
        // member), the twelfth is the banned flag and the thirteenth is the group id the queries
        // filter on.
        GroupMember owner = new GroupMember("100042", "", null, "", 1, 0, 0, 0, 0, 0, 0, 0, "100", "42");
        GroupMember member = new GroupMember("100043", "", null, "", 3, 0, 0, 0, 0, 0, 0, 1, "100", "43");
        session.getGroupMemberDao().insertOrReplaceInTx(owner, member);
        Group g = new Group();
        g.setId("100");
        // getCurrentMember below resolves to the owner through this id.
        g.setCurrentId("100042");
        g.setIsGroupManagement(true);
        session.getGroupDao().insertOrReplace(g);

        Group loaded = session.getGroupDao().queryBuilder().where(GroupDao.Properties.Id.eq("100")).unique();
        assertEquals(1, loaded.getCurrentMember().getMemberType());
        assertEquals(true, loaded.getIsGroupManagement());
        GroupMemberDao members = session.getGroupMemberDao();
        // whereOr adds one OR group, ANDed with the group condition: the owner (type 1) matches
        // and the type-3 member does not, giving one row.
        List<GroupMember> managers = members.queryBuilder().where(GroupMemberDao.Properties.GroupId.eq("100"))
                .whereOr(GroupMemberDao.Properties.MemberType.eq(1), GroupMemberDao.Properties.MemberType.eq(2)).list();
        assertEquals(1, managers.size());
        assertEquals(1, members.load("100043").getBanned());

        User friend = new User();
        friend.setId("43");
        friend.setUserStatus(5);
        User stranger = new User();
        stranger.setId("44");
        stranger.setUserStatus(1);
        session.getUserDao().insertOrReplaceInTx(friend, stranger);
        // Only the user with status 5 matches; the other is still stored, as the load below shows.
        List<User> contacts = session.getUserDao().queryBuilder().where(UserDao.Properties.UserStatus.eq(5)).list();
        assertEquals(1, contacts.size());
        assertNotNull(session.getUserDao().load("44"));
    }
}
