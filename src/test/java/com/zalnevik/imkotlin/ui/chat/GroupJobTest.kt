/*
 * Every test starts the test server, registers three accounts whose stored password is the SHA-256
 * hex of "secret1", and most then create the group directly on the server through GroupCommands.
 * logIn signs in through PswLoginViewModel. The tests then drive activities built by Robolectric,
 * or their view models, and poll with waitUntil and waitFor until the server's Group and the local
 * store read through GroupUtil, ConversationUtil and MessageUtil show the expected state. Each
 * login first closes the chats tracked in openChats and logs out, so a later account never shares
 * screens or local data with the previous one. detailOf fetches a group into the local store
 * before screens or GroupInfo read it.
 */
package com.zalnevik.imkotlin.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.databinding.DataBindingUtil
import com.zalnevik.imkotlin.core.helper.UserStatusUtil
import com.zalnevik.imkotlin.databinding.GroupManageDetailBinding
import com.zalnevik.imkotlin.databinding.GroupMemberDetailBinding
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupDetailBinding
import com.zalnevik.imkotlin.databinding.GroupNameEditBinding
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageMemberSettingActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberDetailActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupNameEditActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageDetailViewModel
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageMemberSettingViewModel
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.StandIn
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.vm.GroupMessageViewModel
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel
import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupBannedAllActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupDetailLargeActivity
import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberRemoveActivity
import com.zalnevik.imkotlin.ui.main.message.activity.ZxingActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupNextViewModule
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModel
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModel
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.zalnevik.stub.server.GroupCommands
import com.zalnevik.stub.server.StubServer
import com.zalnevik.stub.server.Users
import com.zalnevik.stub.server.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Large groups against the stand-in with three accounts: A creates a group with B and C, the
 * members chat in it, A manages it (invite, remove, rename, ban, admins, member settings, ban
 * all), the detail page's flags and quitting, the QR card and link, joining by scanning, and a
 * change told to the members as a notice.
 */
@RunWith(RobolectricTestRunner::class)
class GroupJobTest {

    private lateinit var server: StubServer
    private val openChats = mutableListOf<ActivityController<GroupChatActivity>>()
    /**
     * Each test that creates a group makes a its creator. c is left out of several groups, so
     * invite and join can add c.
     */
    private lateinit var a: Users.User
    private lateinit var b: Users.User
    private lateinit var c: Users.User
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startStandIn() {
        server = StandIn.start()
        // The nick 甲 is the old nickname that rename_nickname_avatar replaces.
        a = account("13800000011", "甲")
        b = account("13800000012", "乙")
        c = account("13800000013", "丙")
    }

    @After
    fun stopStandIn() {
        closeChats()
        StandIn.stop(server)
    }

    @Test
    fun createGroup_namedWithAvatar_opensItsChat() {
        // The creator comes last in the list handed on, after the chosen friends.
        logIn(a)
        // What the friend picker hands on: the chosen friends and the creator.
        val picked = arrayListOf(b.uin.toString(), c.uin.toString(), a.uin.toString())
        val intent = Intent(app, CreateGroupNextActivity::class.java)
                .putExtra("AR_BUNDLE_CREATE", true).putExtra("params_des_uin", picked)
        val next = Robolectric.buildActivity(CreateGroupNextActivity::class.java, intent).setup()
        next.get().findViewById<EditText>(R.id.et_input)!!.setText("周末爬山")
        // The person taps the avatar and picks the gallery; the clip screen answers with the avatar it cut.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        next.get().findViewById<View>(R.id.iv_portrait)!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_select_from_photoes_touxiang)!!.performClick()
        // Runs the work posted by the popup's click, so the pick intent has been started before it
        // is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(Intent.ACTION_PICK, shadowOf(next.get()).nextStartedActivityForResult.intent.action)
        // A small file in the cache dir whose path is handed back as the cut avatar.
        val avatar = File(app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // callOnActivityResult calls onActivityResult directly, so no clip screen has to run.
        shadowOf(next.get()).callOnActivityResult(162, Activity.RESULT_OK, Intent().putExtras(Bundle().apply { putString("path", avatar.path) }))
        val vm = next.get().viewModelProvider.get(CreateGroupNextViewModule::class.java)
        // The done tap must wait for the avatar to be set, or the group is created without an icon
        // and the groupIcon check fails.
        waitUntil { !vm.getAvatar().get().isNullOrEmpty() }
        next.get().findViewById<View>(R.id.ll_right_bar)!!.performClick()

        // groups() only finds groups whose uin is among the ten ids it scans.
        waitUntil { groups().isNotEmpty() }
        val group = groups().single()
        assertEquals("周末爬山", group.groupTitle)
        assertEquals(setOf(a.uin, b.uin, c.uin), group.members.keys)
        assertEquals(GroupCommands.CREATOR, group.member(a.uin).memberType)
        assertTrue(group.groupIcon.isNotEmpty())
        // The group's chat opens; the album's pick intent may still stand before it in the queue.
        val chat = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GroupChatActivity::class.java.name } }
        assertEquals(group.groupUin.toString(), chat.getStringExtra("chat_id"))
    }

    @Test
    fun groupChat_aSends_bReceives() {
        // The group exists on the server before anyone logs in, so no creation screen is involved.
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin, c.uin), "群聊", "")
        logIn(a)
        val chat = openGroupChat(group.groupUin)
        chat.get().findViewById<EditText>(R.id.et_input)!!.setText("大家好")
        chat.get().findViewById<View>(R.id.tv_send)!!.performClick()
        // Counts on the server: 1 after the text, 2 after the photo.
        waitUntil { group.messages.size == 1 }
        takePhotoInChat(chat.get())
        waitUntil { group.messages.size == 2 }
        // Both local copies must reach status 4 or more before a's chat is destroyed.
        waitUntil { messages(group.groupUin).count { it.status >= 4 } == 2 }
        chat.pause().stop().destroy()

        // logIn logs a out and closes the chats, so the messages read next come from b's store.
        logIn(b)
        // The messages tab pulls the dialogs with new messages when it opens.
        MoClient.conversationManager.pullNewMessage()
        waitUntil { ConversationUtil.findFromLocal(group.groupUin.toString()) != null }
        val bChat = openGroupChat(group.groupUin)
        // shown() reads the view model's list, not the views.
        waitUntil { bChat.get().shown().contains("大家好") }
        waitUntil { messages(group.groupUin).size == 2 }
        // Sorted by send time: the text first, then the photo.
        assertEquals(listOf("text", "picture"), messages(group.groupUin).sortedBy { it.msgSendTime }.map { it.msgType })
        assertTrue(messages(group.groupUin).all { it.senderId == a.uin.toString() })
    }

    @Test
    fun banAll_showsTheBannerToMembers_andTheServerRefusesTheirMessages() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "禁言群", "")
        logIn(a)
        detailOf(group.groupUin)
        val banned = Robolectric.buildActivity(GroupBannedAllActivity::class.java, groupIntent(GroupBannedAllActivity::class.java, group.groupUin)).setup()
        banned.get().viewModelProvider.get(GroupBannedAllViewModel::class.java).toggleBannedAll()
        // After the toggle the server's banned field reads 0. Here 0 marks banned, as the refused
        // send below confirms.
        waitUntil { group.banned == 0 }

        logIn(b)
        // b fetches the detail before the chat opens, so the banner can reflect the server's ban.
        detailOf(group.groupUin)
        val chat = openGroupChat(group.groupUin)
        assertEquals(View.VISIBLE, chat.get().findViewById<View>(R.id.tv_banned_all)!!.visibility)
        // The owner sees no banner: managers may still speak.
        chat.pause().stop().destroy()
        logIn(a)
        detailOf(group.groupUin)
        assertEquals(View.GONE, openGroupChat(group.groupUin).get().findViewById<View>(R.id.tv_banned_all)!!.visibility)
        // The send goes straight to the server as b; it must throw ImError with code BANNED, and
        // getting past the call fails the test.
        try {
            GroupCommands.of(server).send(b.uin, group.groupUin, "{}")
            throw AssertionError("a member's message passed the ban")
        } catch (e: com.zalnevik.stub.server.ImError) {
            assertEquals(GroupCommands.BANNED, e.code)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun detailPage_showsMembersAndRole_andQuitRemovesTheGroup() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin, c.uin), "详情群", "")
        logIn(b)
        val detail = Robolectric.buildActivity(GroupDetailLargeActivity::class.java, groupIntent(GroupDetailLargeActivity::class.java, group.groupUin)).setup()
        val vm = detail.get().viewModelProvider.get(GroupDetailLargeViewModel::class.java)
        // All three members (a, b and c), with no invite cell, because b is neither owner nor
        // admin.
        waitUntil { vm.members.size == 3 }
        // A phone's screen lists them all.
        val grid = DataBindingUtil.getBinding<GroupDetailBinding>(detail.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.rvMembers
        // The third cell has been laid out with a height above 0, not just added.
        waitUntil { grid.childCount == 3 && grid.getChildAt(2).height > 0 }
        assertEquals("详情群", vm.groupName.get())
        // B is an ordinary member: neither owner nor admin, so no invite cell.
        assertFalse(vm.isOwner.get()!!)
        assertFalse(vm.isAdmin.get()!!)

        // Quitting also removes b on the server, as the last assertion checks.
        vm.quitGroup()
        // The group, its conversation and its members are removed each on its dispatcher's thread.
        waitUntil {
            GroupUtil.findFromLocal(group.groupUin.toString()) == null
                    && ConversationUtil.findFromLocal(group.groupUin.toString()) == null
                    && GroupUtil.getGroupMemsFormLocal(group.groupUin).isEmpty()
        }
        assertFalse(group.members.containsKey(b.uin))
    }

    @Test
    fun detailPage_ownerSeesTheInviteCell_mutesSticksAndClears() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "我的群", "")
        logIn(a)
        val id = group.groupUin.toString()
        // The group's chat was opened before: its conversation and one message are stored.
        MoClient.conversationManager.createConversation(id, 2).subscribe()
        // b sends a text message as JSON directly on the server, and the pull that follows stores
        // it locally for a.
        GroupCommands.of(server).send(b.uin, group.groupUin, "{\"msgType\":\"text\",\"data\":{\"content\":\"早\"}}")
        MessageUtil.pullLargeGroupMsgList(group.groupUin, {}, {})
        waitUntil { messages(group.groupUin).isNotEmpty() }
        val detail = Robolectric.buildActivity(GroupDetailLargeActivity::class.java, groupIntent(GroupDetailLargeActivity::class.java, group.groupUin)).setup()
        val vm = detail.get().viewModelProvider.get(GroupDetailLargeViewModel::class.java)
        waitUntil { vm.members.size == 3 }
        assertTrue(vm.isOwner.get()!!)
        // Two real members plus the invite cell make 3, and the invite cell comes last.
        assertEquals("邀请", vm.members.last().alias)

        vm.toggleMute()
        // Mute shows up in two places: the member's state is 1 on the server, and the local modify
        // flag for the group is 1.
        waitUntil { group.member(a.uin).state == 1 && UserStatusUtil.getModifyFlag(id) == 1 }
        vm.toggleSticky()
        waitUntil { ConversationUtil.queryConversationById(id)?.stickyFlag == 1 }
        vm.clearChatHistory()
        // Clearing only touches a's local messages; the server's copy is not checked.
        waitUntil { messages(group.groupUin).isEmpty() }
    }

    @Test
    fun invite_addsAFriendToTheGroup() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "邀请群", "")
        logIn(a)
        var invited = false
        // The callback runs only on success, so invited turns true only if the invite went
        // through.
        GroupUtil.addLargeGroupMemByInvite(group.groupUin, arrayListOf(c.uin)) { invited = true }
        waitUntil { invited }
        assertEquals(GroupCommands.MEMBER, group.member(c.uin).memberType)
    }

    @Test
    fun rename_nickname_avatar() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "旧名", "")
        logIn(a)
        detailOf(group.groupUin)
        // from "from_group_name_edit" opens the group-name form; the empty from on the next call
        // opens the my-nickname form.
        editName(group.groupUin, "from_group_name_edit", "旧名", "新名")
        waitUntil { group.groupTitle == "新名" }
        editName(group.groupUin, "", "甲", "群主甲")
        waitUntil { group.member(a.uin).nickName == "群主甲" }
        var iconed = false
        // The icon path is stored on the server exactly as given.
        GroupUtil.updateLargeGroupIcon(group.groupUin, "image/icon.png") { iconed = true }
        waitUntil { iconed }
        assertEquals("image/icon.png", group.groupIcon)
    }

    @Test
    fun memberList_bansAndUnbansAMember() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "成员群", "")
        logIn(a)
        detailOf(group.groupUin)
        val list = Robolectric.buildActivity(GroupMemberDetailActivity::class.java, groupIntent(GroupMemberDetailActivity::class.java, group.groupUin)).setup()
        val vm = list.get().viewModelProvider.get(GroupMemberDetailViewModel::class.java)
        // Searches both lists, members and creatorAdmins, and reads them afresh on each call.
        val member = { (vm.members + vm.creatorAdmins).firstOrNull { it.userId == b.uin.toString() } }
        waitUntil { member() != null }
        // The owner long-presses the member's row and picks 禁言 from the sheet.
        val rows = DataBindingUtil.getBinding<GroupMemberDetailBinding>(list.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.memberList
        // Each pass scrolls the member's row into view and long-presses it; the loop ends once a
        // holder exists and the long click is handled.
        waitUntil {
            val at = vm.members.indexOf(member())
            rows.scrollToPosition(at)
            rows.findViewHolderForAdapterPosition(at)?.itemView?.performLongClick() == true
        }
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.chooseRv)!!
        waitFor { sheet.getChildAt(0) }.performClick()
        // 0 is the banned value here: it is the state reached after choosing 禁言, and toggling
        // moves both sides to 1.
        waitUntil { member()!!.banned == 0 && group.member(b.uin).memberBanned == 0 }
        vm.toggleMemberBan(member()!!) {}
        waitUntil { member()!!.banned == 1 && group.member(b.uin).memberBanned == 1 }
    }

    @Test
    fun management_admins_andMemberSettings() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin, c.uin), "管理群", "")
        logIn(a)
        detailOf(group.groupUin)
        var added = false
        // The callback only marks completion; the role is then read on the server.
        GroupUtil.addLargeGroupAdmin(group.groupUin, arrayListOf(b.uin)) { added = true }
        waitUntil { added }
        assertEquals(GroupCommands.ADMIN, group.member(b.uin).memberType)
        val admins = Robolectric.buildActivity(GroupManageDetailActivity::class.java, groupIntent(GroupManageDetailActivity::class.java, group.groupUin)).setup()
        val adminVm = admins.get().viewModelProvider.get(GroupManageDetailViewModel::class.java)
        waitUntil { adminVm.members.any { it.userId == b.uin.toString() } }
        // The owner heads the page; the admins follow under 管理员（1/20）.
        val page = DataBindingUtil.getBinding<GroupManageDetailBinding>(admins.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Runs the posted adapter updates before their items are read.
        ShadowLooper.idleMainLooper()
        // The member list holds only the owner a; the manager list holds only b.
        assertEquals(listOf(a.uin.toString()), (page.memberList.adapter as BaseBindingAdapter<GroupMember, *>).items.map { it.userId })
        assertEquals(listOf(b.uin.toString()), (page.managerList.adapter as BaseBindingAdapter<GroupMember, *>).items.map { it.userId })
        // 管理 shows each admin row's remove icon; the icon asks, and 确定 removes B.
        admins.get().findViewById<View>(R.id.ll_right_bar)!!.performClick()
        val rows = page.managerList
        // The remove icon becomes visible only after 管理 is tapped, so waitFor polls for it.
        waitFor { rows.getChildAt(0)?.findViewById<View>(R.id.iv_remove)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Removing the admin role leaves b in the group as a MEMBER.
        waitUntil { group.member(b.uin).memberType == GroupCommands.MEMBER }

        val setting = Robolectric.buildActivity(GroupManageMemberSettingActivity::class.java, groupIntent(GroupManageMemberSettingActivity::class.java, group.groupUin)).setup()
        val settingVm = setting.get().viewModelProvider.get(GroupManageMemberSettingViewModel::class.java)
        settingVm.toggleAllowChat()
        // The server's viewProfileChatSet and the view model's isAllowChat both change, to 0 and
        // false.
        waitUntil { group.viewProfileChatSet == 0 && settingVm.isAllowChat.get() == false }
    }

    @Test
    fun notices_aRenameByTheOwnerReachesTheMembersGroup() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "通知群", "")
        logIn(b)
        // b stores the group first, so the rename has a local record to update.
        detailOf(group.groupUin)
        // The rename is done on the server as a, outside b's app, so b learns of it only through
        // the notice.
        GroupCommands.of(server).retitle(group.groupUin, a.uin, "改过的名", "")
        waitUntil { GroupUtil.findFromLocal(group.groupUin.toString())?.name == "改过的名" }
        // The notice also arrives as a system message in b's local messages.
        waitUntil { messages(group.groupUin).any { it.msgType == "system" } }
    }

    @Test
    fun removeMember_byTheOwner() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin, c.uin), "移除群", "")
        logIn(a)
        detailOf(group.groupUin)
        // The owner's member list: 更多 opens the menu, whose 删除成员 opens the removal screen.
        val list = Robolectric.buildActivity(GroupMemberDetailActivity::class.java, groupIntent(GroupMemberDetailActivity::class.java, group.groupUin)).setup()
        // The 更多 icon shows only once the list knows a is owner, so waitFor polls until isShown.
        waitFor { list.get().findViewById<View>(R.id.iv_right_last)!!.takeIf { it.isShown } }.performClick()
        list.get().findViewById<View>(R.id.tv_delete)!!.also { assertTrue(it.isShown) }.performClick()
        val opened = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GroupMemberRemoveActivity::class.java.name } }
        val remove = Robolectric.buildActivity(GroupMemberRemoveActivity::class.java, opened).setup()
        val vm = remove.get().viewModelProvider.get(GroupMemberRemoveViewModel::class.java)
        waitUntil { vm.memberList.any { it.userId == c.uin.toString() } }
        val target = vm.memberList.first { it.userId == c.uin.toString() }
        vm.onMemberChecked(target, vm.memberList.indexOf(target))
        vm.removeMembers(group.groupUin)
        waitUntil { !group.members.containsKey(c.uin) }
        // The local member row's key is the group uin's digits followed by the member's uin.
        waitUntil { GroupUtil.findGropMemFromLocal(group.groupUin.toString() + c.uin) == null }
        // Only c was removed; a and b stay.
        assertEquals(setOf(a.uin, b.uin), group.members.keys)
    }

    @Test
    fun removeMember_byAnOrdinaryMember_isRefused() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin, c.uin), "普通群", "")
        logIn(b)
        detailOf(group.groupUin)
        // An ordinary member's member list has no 更多, so no 删除成员 either.
        val list = Robolectric.buildActivity(GroupMemberDetailActivity::class.java, groupIntent(GroupMemberDetailActivity::class.java, group.groupUin)).setup()
        val listVm = list.get().viewModelProvider.get(GroupMemberDetailViewModel::class.java)
        waitUntil { listVm.members.isNotEmpty() }
        // Runs the posted UI updates so the role-based visibility is settled before it is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(list.get().findViewById<View>(R.id.iv_right_last)!!.isShown)
        assertFalse(list.get().findViewById<View>(R.id.tv_delete)!!.isShown)
        var removed = false
        GroupUtil.removeMember(group.groupUin, arrayListOf(c.uin)) { removed = true }
        // This waits for the server to get exactly one removal request; the idle afterwards runs
        // any callback, and removed staying false shows the server refused it.
        waitUntil { server.im.received(GroupCommands.REMOVE_LARGE_GROUP_MEM) == 1 }
        ShadowLooper.idleMainLooper()
        assertFalse(removed)
        assertTrue(group.members.containsKey(c.uin))
    }

    @Test
    fun qrCard_showsTheGroupsCode() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "二维码群", "")
        logIn(a)
        detailOf(group.groupUin)
        // GroupInfo is built from the local group, which detailOf has just stored.
        val info = GroupInfo(GroupUtil.findFromLocal(group.groupUin.toString())!!)
        val intent = Intent(app, JoinGroupActivity::class.java).putExtra("join_group", info).putExtra("join_by", 0)
        val card = Robolectric.buildActivity(JoinGroupActivity::class.java, intent).setup()
        // Turning the screen re-creates the pages, which keep their group.
        card.recreate()
        ShadowLooper.idleMainLooper()
        val image = card.get().findViewById<ImageView>(R.id.ivCode)!!.drawable as BitmapDrawable
        // The code in the image decodes back to the server's qrcode.
        assertEquals(group.qrcode, decode(image.bitmap))
        // The link page copies the same code.
        card.get().findViewById<View>(R.id.tvAddGroupByLink)!!.performClick()
        ShadowLooper.idleMainLooper()
        card.get().findViewById<View>(R.id.tvCopyLink)!!.performClick()
        val clipboard = app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The link copied to the clipboard is the same qrcode text.
        assertEquals(group.qrcode, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun joinByScanning_addsTheScannerToTheGroup() {
        val group = GroupCommands.of(server).create(a.uin, listOf(b.uin), "扫码群", "")
        logIn(c)
        // Granted before the scanner starts, so its capture fragment is in place.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ZxingActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val camera = scanner.get().supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        // The camera sees the group's card.
        camera.decode(CodeUtils.createImage(group.qrcode, 400, 400, null))
        // If nothing was started, the failure message carries the latest toast's text.
        val join = shadowOf(app).nextStartedActivity ?: throw AssertionError("not opened: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(JoinGroupDialogActivity::class.java.name, join.component!!.className)

        Robolectric.buildActivity(JoinGroupDialogActivity::class.java, join).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Tapping the dialog's add button sends the join; the server then lists c as a MEMBER.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAddGroup)!!.performClick()
        waitUntil { group.members.containsKey(c.uin) }
        assertEquals(GroupCommands.MEMBER, group.member(c.uin).memberType)
    }

    @Test
    fun joinWithAnUnknownCode_isRefused() {
        logIn(c)
        var joined = false
        // The link's group_info matches no group on the server.
        GroupUtil.joinGroup("imkotlin://wakeup?group_info=nothing") { joined = true }
        // This waits for one request to reach the server; the idle then runs any callback, and
        // joined staying false shows the join was refused.
        waitUntil { server.im.received(GroupCommands.ADD_LARGE_GROUP_BY_QRCODE) == 1 }
        ShadowLooper.idleMainLooper()
        assertFalse(joined)
    }

    private fun decode(bitmap: android.graphics.Bitmap): String {
        // Pixels are packed row by row, width × height ints.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // The card is the code alone: read as a pure barcode (zxing's detector misses some clean codes).
        val hints = mapOf(com.google.zxing.DecodeHintType.PURE_BARCODE to true)
        // The decoder throws if no code is found, which fails the test.
        return com.google.zxing.MultiFormatReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source)), hints).text
    }

    private fun account(phone: String, nick: String): Users.User {
        val user = server.users.register("86", phone)
        user.nickName = nick
        // The server keeps the hash; logIn types the plain "secret1".
        user.password = Wire.sha256Hex("secret1")
        return user
    }

    private fun logIn(user: Users.User) {
        // The person has turned the notice sound off (the host has no notification ringtone).
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", 0).edit().putBoolean("SHARED_SETTING_SOUND", false).commit()
        // Chats are closed before logout, so no screen of the previous account stays open after
        // it.
        closeChats()
        MoClient.clientManager.logout()
        val vm = PswLoginViewModel(app)
        vm.userName.set(user.phoneNumber)
        vm.password.set("secret1")
        var step = -1
        // step starts at -1, and any value of 0 or above from the callback ends the wait. The test
        // then checks that the logged-in id is this user's uin.
        vm.login { step = it }
        waitUntil { step >= 0 }
        assertEquals(user.uin.toString(), MoClient.getUserId())
    }

    /** The name edit screen in its group-name or my-nickname form: type the new text, tap done. */
    private fun editName(groupUin: Long, from: String, old: String, typed: String) {
        val intent = groupIntent(GroupNameEditActivity::class.java, groupUin)
                .putExtra("AR_BUNDLE_FROM_EDIT", from).putExtra("AR_BUNDLE_INTRO_INFO", old)
        val edit = Robolectric.buildActivity(GroupNameEditActivity::class.java, intent).setup()
        val root = edit.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<GroupNameEditBinding>(root)!!.nameEdit.setText(typed)
        edit.get().findViewById<View>(R.id.ll_right_bar)!!.performClick()
        // The screen finishing marks the tap as handled; the server state is checked by the
        // caller.
        waitUntil { edit.get().isFinishing }
    }

    private fun groups(): List<GroupCommands.Group> =
            (100000001L..100000010L).mapNotNull { GroupCommands.of(server).group(it) }

    /** Fetches the group's detail into the local store, as the chat screen does on opening. */
    private fun detailOf(groupUin: Long) {
        GroupUtil.getLargeGroupDetail(groupUin)
        // A non-null currentMember marks that the fetched detail has been stored.
        waitUntil { GroupUtil.findFromLocal(groupUin.toString())?.currentMember != null }
    }

    private fun groupIntent(screen: Class<out Activity>, groupUin: Long): Intent =
            Intent(app, screen).putExtra("AR_BUNDLE_CHAT_ID", groupUin)

    private fun openGroupChat(groupUin: Long): ActivityController<GroupChatActivity> {
        val intent = Intent(app, GroupChatActivity::class.java).putExtra("chat_id", groupUin.toString())
        val controller = Robolectric.buildActivity(GroupChatActivity::class.java, intent).setup()
        // Runs the chat's posted first load before the controller is returned.
        ShadowLooper.idleMainLooper()
        openChats.add(controller)
        return controller
    }

    /** A logout leaves no chat of the previous account open (the app goes back to login). */
    private fun closeChats() {
        // Controllers a test has already destroyed are skipped rather than destroyed again.
        openChats.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        openChats.clear()
    }

    /**
     * Reads at most 50 local messages of the group; every check here expects fewer.
     */
    private fun messages(groupUin: Long): List<Message> = MessageUtil.loadUserMessage(groupUin.toString(), "", 50)

    private fun GroupChatActivity.shown(): List<String> =
            viewModelProvider.get(GroupMessageViewModel::class.java).dataList.map { it.content }
}
