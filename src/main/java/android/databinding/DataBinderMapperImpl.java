/*
 * Turns Android data-binding layouts for the app into binding objects, and back again.
 * getDataBinder takes a layout resource id and the root view inflated from it, checks the root's
 * tag and builds the binding class for that layout. getLayoutId turns a tag string back into a
 * layout id. convertBrIdToString turns a binding variable id into its name from a fixed table. The
 * class has no instance fields, so the only shared data is the static name array in InnerBrLookup.
 * A caller must inflate the view before asking for its binding, and the root view must already
 * carry its tag; a tag-less or wrong-tagged root throws.
 */
package android.databinding;

import android.view.View;

import com.zalnevik.imkotlin.databinding.AddFriendBinding;
import com.zalnevik.imkotlin.databinding.GroupManageDetailBinding;
import com.zalnevik.imkotlin.databinding.GroupManageMemberSettingBinding;
import com.zalnevik.imkotlin.databinding.GroupManagerAddBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberDetailBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberRemoveBinding;
import com.zalnevik.imkotlin.databinding.GroupNameEditBinding;
import com.zalnevik.imkotlin.databinding.ImgsShowBinding;
import com.zalnevik.imkotlin.databinding.InvadeCodeBinding;
import com.zalnevik.imkotlin.databinding.GroupDetailBinding;
import com.zalnevik.imkotlin.databinding.AddressMapBinding;
import com.zalnevik.imkotlin.databinding.LoginBinding;
import com.zalnevik.imkotlin.databinding.LoginRestBinding;
import com.zalnevik.imkotlin.databinding.LoginSecondBinding;
import com.zalnevik.imkotlin.databinding.MainTabBinding;
import com.zalnevik.imkotlin.databinding.MapFragmentBinding;
import com.zalnevik.imkotlin.databinding.ModuleBinding;
import com.zalnevik.imkotlin.databinding.NewFriendBinding;
import com.zalnevik.imkotlin.databinding.NoticeListBinding;
import com.zalnevik.imkotlin.databinding.NotifySettingsBinding;
import com.zalnevik.imkotlin.databinding.PersonalDataBinding;
import com.zalnevik.imkotlin.databinding.PersonalInfoBinding;
import com.zalnevik.imkotlin.databinding.PersonalBinding;
import com.zalnevik.imkotlin.databinding.PswLoginBinding;
import com.zalnevik.imkotlin.databinding.ReportBinding;
import com.zalnevik.imkotlin.databinding.ContactSearchBinding;
import com.zalnevik.imkotlin.databinding.MapAddressBinding;
import com.zalnevik.imkotlin.databinding.AvatarAuditBinding;
import com.zalnevik.imkotlin.databinding.SecureBinding;
import com.zalnevik.imkotlin.databinding.SettingBinding;
import com.zalnevik.imkotlin.databinding.FontSizeBinding;
import com.zalnevik.imkotlin.databinding.ChatBinding;
import com.zalnevik.imkotlin.databinding.UserEditBinding;
import com.zalnevik.imkotlin.databinding.UserProfileBinding;
import com.zalnevik.imkotlin.databinding.WelcomeBinding;
import com.zalnevik.imkotlin.databinding.FrameContainerBinding;
import com.zalnevik.imkotlin.databinding.IconNameItemBinding;
import com.zalnevik.imkotlin.databinding.TextItemBinding;
import com.zalnevik.imkotlin.databinding.ChatBackgroundItemBinding;
import com.zalnevik.imkotlin.databinding.NoteItemBinding;
import com.zalnevik.imkotlin.databinding.FriendItemBinding;
import com.zalnevik.imkotlin.databinding.FriendAvatarBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberAvatarBinding;
import com.zalnevik.imkotlin.databinding.SpannableTextBinding;
import com.zalnevik.imkotlin.databinding.MessageUserInfoBinding;
import com.zalnevik.imkotlin.databinding.ConversationItemBinding;
import com.zalnevik.imkotlin.databinding.GroupItemBinding;
import com.zalnevik.imkotlin.databinding.FriendTabBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryFragmentBinding;
import com.zalnevik.imkotlin.databinding.PersonalFragmentBinding;
import com.zalnevik.imkotlin.databinding.ContactFragmentBinding;
import com.zalnevik.imkotlin.databinding.GreetFragmentBinding;
import com.zalnevik.imkotlin.databinding.GreetFragmentBinding2;
import com.zalnevik.imkotlin.databinding.GroupListBinding;
import com.zalnevik.imkotlin.databinding.ChangePwdBinding;
import com.zalnevik.imkotlin.databinding.GroupLinkBinding;
import com.zalnevik.imkotlin.databinding.GroupInviteBinding;
import com.zalnevik.imkotlin.databinding.ConversationFragmentBinding;
import com.zalnevik.imkotlin.databinding.MineFragmentBinding;
import com.zalnevik.imkotlin.databinding.PersonalDetailBinding;
import com.zalnevik.imkotlin.databinding.PersonalListBinding;
import com.zalnevik.imkotlin.databinding.VisitorBinding;
import com.zalnevik.imkotlin.databinding.PictureCardBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleItemBinding;
import com.zalnevik.imkotlin.databinding.CommentLikeDetailBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleDetailBinding;
import com.zalnevik.imkotlin.databinding.CommentLikeSummaryBinding;
import com.zalnevik.imkotlin.databinding.IconNameTextBinding;
import com.zalnevik.imkotlin.databinding.LocationTargetingBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleItemBinding2;
import com.zalnevik.imkotlin.databinding.TimeCommentLikeBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleItemMediaBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleItemBinding3;
import com.zalnevik.imkotlin.databinding.NoticeItemBinding;
import com.zalnevik.imkotlin.databinding.ConversationItemBinding2;
import com.zalnevik.imkotlin.databinding.UserInfoItemBinding;
import com.zalnevik.imkotlin.databinding.FriendRequestItemBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberAvatarBinding2;
import com.zalnevik.imkotlin.databinding.VideoItemBinding;
import com.zalnevik.imkotlin.databinding.ChatBackgroundBinding;
import com.zalnevik.imkotlin.databinding.VoiceItemBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryUserBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryUserCompactBinding;
import com.zalnevik.imkotlin.databinding.ProfileHeaderBinding;
import com.zalnevik.imkotlin.databinding.ShakeUserItemBinding;
import com.zalnevik.imkotlin.databinding.UserInfoEditBinding;
import com.zalnevik.imkotlin.databinding.PersonalHeaderBinding;
import com.zalnevik.imkotlin.databinding.UserProfileHeaderBinding;
import com.zalnevik.imkotlin.databinding.VoiceMessageBinding;
import com.zalnevik.imkotlin.databinding.ConstraintCardBinding;
import com.zalnevik.imkotlin.databinding.TimeTextBinding;
import com.zalnevik.imkotlin.databinding.GifImageBinding;
import com.zalnevik.imkotlin.databinding.ChatTagBinding;
import com.zalnevik.imkotlin.databinding.LinearCardBinding;
import com.zalnevik.imkotlin.databinding.ChatMessageBinding;
import com.zalnevik.imkotlin.databinding.MessageItemBinding;
import com.zalnevik.imkotlin.databinding.ChatTagBinding2;
import com.zalnevik.imkotlin.databinding.MessageTextItemBinding;
import com.zalnevik.imkotlin.databinding.VideoMessageItemBinding;
import com.zalnevik.imkotlin.databinding.CommentItemBinding;
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding2;
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding3;
import com.zalnevik.imkotlin.databinding.ContactItemBinding;
import com.zalnevik.imkotlin.databinding.TextItemBinding2;
import com.zalnevik.imkotlin.databinding.ContactNameBinding;
import com.zalnevik.imkotlin.databinding.AddressHeaderBinding;
import com.zalnevik.imkotlin.databinding.ChatDetailBinding;
import com.zalnevik.imkotlin.databinding.GroupItemBinding2;
import com.zalnevik.imkotlin.databinding.TextItemBinding3;
import com.zalnevik.imkotlin.databinding.UserItemBinding;
import com.zalnevik.imkotlin.databinding.CreateGroupBinding;
import com.zalnevik.imkotlin.databinding.AddressItemBinding;
import com.zalnevik.imkotlin.databinding.ReasonItemBinding;
import com.zalnevik.imkotlin.databinding.FriendActionBinding;
import com.zalnevik.imkotlin.databinding.FriendItemBinding2;
import com.zalnevik.imkotlin.databinding.PictureItemBinding;
import com.zalnevik.imkotlin.databinding.ImageCardBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryItemBinding;
import com.zalnevik.imkotlin.databinding.DiscoveryVoiceItemBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleVideoBinding;
import com.zalnevik.imkotlin.databinding.AccessLogItemBinding;
import com.zalnevik.imkotlin.databinding.ChatTipBinding;
import com.zalnevik.imkotlin.databinding.ChatIntroBinding;
import com.zalnevik.imkotlin.databinding.ChatListBinding;
import com.zalnevik.imkotlin.databinding.VoiceCallBinding;
import com.zalnevik.imkotlin.databinding.ChatTagBinding3;
import com.zalnevik.imkotlin.databinding.ClipPhotoBinding;
import com.zalnevik.imkotlin.databinding.ConfirmBgBinding;
import com.zalnevik.imkotlin.databinding.CountryListBinding;
import com.zalnevik.imkotlin.databinding.CreateGroupBinding2;
import com.zalnevik.imkotlin.databinding.CreateGroupNextBinding;
import com.zalnevik.imkotlin.databinding.EditFriendsCircleBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleBinding;
import com.zalnevik.imkotlin.databinding.FriendsCircleDetailBinding2;
import com.zalnevik.imkotlin.databinding.DiscoveryTabsBinding;
import com.zalnevik.imkotlin.databinding.ChatIntroBinding2;
import com.zalnevik.imkotlin.databinding.GroupBannedAllBinding;
import com.zalnevik.imkotlin.databinding.ChatBinding2;
import com.zalnevik.imkotlin.databinding.GroupChatDetailBinding;
import com.zalnevik.imkotlin.databinding.PagerLayoutBinding;
import com.zalnevik.imkotlin.databinding.GroupListBinding2;
import com.zalnevik.imkotlin.databinding.GroupManageBinding;

/**
 * Maps between layout resource ids, the view tags written into those layouts and the generated
 * binding classes for the com.zalnevik.imkotlin layouts. It keeps three lookups that must agree:
 * getDataBinder turns a layout id into a binding, getLayoutId turns a tag back into a layout id,
 * and convertBrIdToString turns a binding variable id into its name. If a layout is added, removed
 * or renamed, its case in getDataBinder and its tag in getLayoutId must change together. Otherwise
 * a view can be inflated whose tag resolves to a layout id that getDataBinder does not accept, or
 * the reverse.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The constructor does nothing because the class has no fields. Every answer depends only on the
   * arguments and the static InnerBrLookup table, so any instance gives the same results as any
   * other.
   */
  public DataBinderMapperImpl() {
  }
  
  /**
   * Picks the binding for one inflated root view in two steps. The switch on layoutId chooses a
   * case, and the view's tag must then equal that layout's "layout/<name>_0" string before the
   * binding is built. Each case either returns a new binding or throws, so control never falls
   * from one case into the next. Only an id that matches no case reaches the final null return. A
   * null view throws NullPointerException at the first getTag call, because nothing checks it
   * earlier.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires each case label to be a compile-time constant and forbids two labels with the
    // same value. The R.layout fields used here must therefore be constant ints, and two layouts
    // sharing an id would stop this class from compiling. There are 144 cases here, matching the
    // 144 tag entries in getLayoutId.
    switch(layoutId) {
					// Example: a view inflated from activity_add_friend and tagged
					// "layout/activity_add_friend_0" comes back as AddFriendBinding. If its tag is
					// null, a RuntimeException is thrown. Any other tag throws
					// IllegalArgumentException, with the message naming the layout and the tag
					// that was received.
					case com.zalnevik.imkotlin.R.layout.activity_add_friend: {
							// The tag is read once and kept in a local variable. The null check
							// and the string compare below therefore both see the same value, even
							// if the view's tag were changed in between.
							Object tag = view.getTag();
							// A missing tag gets a plain RuntimeException rather than
							// IllegalArgumentException. Code that catches only
							// IllegalArgumentException around this call will not catch this case.
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							// Putting the constant first means equals runs on a string that is
							// never null. A tag of any other type, such as an Integer, makes
							// equals return false and leads to the throw below instead of a
							// ClassCastException.
							if ("layout/activity_add_friend_0".equals(tag)) {
									return new AddFriendBinding(bindingComponent, view);
							}
							// String concatenation turns the tag into text through its toString
							// method. For a tag that is not a String, the message shows that
							// object's text form.
							throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
					}
					// Each case body has its own braces, so every case can declare its own local
					// named tag. Here only "layout/activity_avatar_audit_0" yields
					// AvatarAuditBinding.
					case com.zalnevik.imkotlin.R.layout.activity_avatar_audit: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_avatar_audit_0".equals(tag)) {
									return new AvatarAuditBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_avatar_audit is invalid. Received: " + tag);
					}
					// getLayoutId turns "layout/activity_change_pwd_0" into this id. A view
					// carrying that tag therefore makes a full round trip to ChangePwdBinding.
					case com.zalnevik.imkotlin.R.layout.activity_change_pwd: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_change_pwd_0".equals(tag)) {
									return new ChangePwdBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
					}
					// A root from activity_chat_background is bound as ChatBackgroundBinding. The
					// same view with a "_1" or any other suffix in its tag throws here.
					case com.zalnevik.imkotlin.R.layout.activity_chat_background: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_background_0".equals(tag)) {
									return new ChatBackgroundBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_background is invalid. Received: " + tag);
					}
					// activity_chat_detail gives ChatDetailBinding. Renaming the layout changes
					// both the case id and the tag string checked here, and getLayoutId must
					// change with them.
					case com.zalnevik.imkotlin.R.layout.activity_chat_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_detail_0".equals(tag)) {
									return new ChatDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
					}
					// The binding built for activity_chat_intro_img is ChatTipBinding. A caller
					// casting the result must use that type, whatever the layout's name suggests.
					case com.zalnevik.imkotlin.R.layout.activity_chat_intro_img: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_intro_img_0".equals(tag)) {
									return new ChatTipBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_intro_img is invalid. Received: " + tag);
					}
					// Only the exact, case-sensitive tag "layout/activity_chat_introce_0" yields
					// ChatIntroBinding. For example, an upper-case letter anywhere in the tag
					// leads to the IllegalArgumentException.
					case com.zalnevik.imkotlin.R.layout.activity_chat_introce: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_introce_0".equals(tag)) {
									return new ChatIntroBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_introce is invalid. Received: " + tag);
					}
					// activity_chat_list maps to ChatListBinding. getLayoutId has the matching
					// entry, so a tag read from such a view resolves back to this case.
					case com.zalnevik.imkotlin.R.layout.activity_chat_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_list_0".equals(tag)) {
									return new ChatListBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
					}
					// A root inflated from activity_chat_room is bound as VoiceCallBinding. The
					// returned object is that class, not a binding named after the layout.
					case com.zalnevik.imkotlin.R.layout.activity_chat_room: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_room_0".equals(tag)) {
									return new VoiceCallBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
					}
					// activity_chat_tag yields ChatTagBinding3. item_chat_intro and item_chat_tag
					// further down yield ChatTagBinding and ChatTagBinding2, so these three
					// classes belong to three different layouts.
					case com.zalnevik.imkotlin.R.layout.activity_chat_tag: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_chat_tag_0".equals(tag)) {
									return new ChatTagBinding3(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_chat_tag is invalid. Received: " + tag);
					}
					// activity_clip_photo gives ClipPhotoBinding only for the exact tag
					// "layout/activity_clip_photo_0". Anything else non-null is rejected with the
					// layout name in the message.
					case com.zalnevik.imkotlin.R.layout.activity_clip_photo: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_clip_photo_0".equals(tag)) {
									return new ClipPhotoBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_clip_photo is invalid. Received: " + tag);
					}
					// A root from activity_confirm_bg becomes ConfirmBgBinding. A null tag on that
					// root stops here with the RuntimeException before any binding is created.
					case com.zalnevik.imkotlin.R.layout.activity_confirm_bg: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_confirm_bg_0".equals(tag)) {
									return new ConfirmBgBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_confirm_bg is invalid. Received: " + tag);
					}
					// activity_country_list gives CountryListBinding. The row layout
					// item_rv_country_list has its own case, which builds ContactNameBinding.
					case com.zalnevik.imkotlin.R.layout.activity_country_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_country_list_0".equals(tag)) {
									return new CountryListBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_country_list is invalid. Received: " + tag);
					}
					// activity_create_group gives CreateGroupBinding2. CreateGroupBinding itself
					// is built for layout_contact_list near the end of the switch.
					case com.zalnevik.imkotlin.R.layout.activity_create_group: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_create_group_0".equals(tag)) {
									return new CreateGroupBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
					}
					// activity_create_group_next gives CreateGroupNextBinding. Its tag differs
					// from activity_create_group's only by the "_next" part, and both are compared
					// exactly, so neither layout can be mistaken for the other.
					case com.zalnevik.imkotlin.R.layout.activity_create_group_next: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_create_group_next_0".equals(tag)) {
									return new CreateGroupNextBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_create_group_next is invalid. Received: " + tag);
					}
					// activity_edit_friend_circle gives EditFriendsCircleBinding. The layout name
					// has "friend" and the class "Friends", and only the layout name appears in
					// the tag that is checked.
					case com.zalnevik.imkotlin.R.layout.activity_edit_friend_circle: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_edit_friend_circle_0".equals(tag)) {
									return new EditFriendsCircleBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_edit_friend_circle is invalid. Received: " + tag);
					}
					// activity_friends_circle yields FriendsCircleBinding. It is one of several
					// friends-circle layouts, and each has its own binding class.
					case com.zalnevik.imkotlin.R.layout.activity_friends_circle: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_friends_circle_0".equals(tag)) {
									return new FriendsCircleBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_friends_circle is invalid. Received: " + tag);
					}
					// activity_friends_circle_detail yields FriendsCircleDetailBinding2. The class
					// without the suffix, FriendsCircleDetailBinding, is built for
					// friends_circle_item_comments_detail.
					case com.zalnevik.imkotlin.R.layout.activity_friends_circle_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_friends_circle_detail_0".equals(tag)) {
									return new FriendsCircleDetailBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_friends_circle_detail is invalid. Received: " + tag);
					}
					// A root from activity_greet is bound as DiscoveryTabsBinding.
					// "layout/activity_greet_0" is the only tag accepted, and
					// "layout/activity_greet_string_0" belongs to the next case.
					case com.zalnevik.imkotlin.R.layout.activity_greet: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_greet_0".equals(tag)) {
									return new DiscoveryTabsBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_greet is invalid. Received: " + tag);
					}
					// activity_greet_string yields ChatIntroBinding2. ChatIntroBinding comes from
					// activity_chat_introce above, so the two classes serve separate layouts.
					case com.zalnevik.imkotlin.R.layout.activity_greet_string: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_greet_string_0".equals(tag)) {
									return new ChatIntroBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_greet_string is invalid. Received: " + tag);
					}
					// activity_group_banned_all gives GroupBannedAllBinding. The tag is checked in
					// the same way as for every other case.
					case com.zalnevik.imkotlin.R.layout.activity_group_banned_all: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_banned_all_0".equals(tag)) {
									return new GroupBannedAllBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_banned_all is invalid. Received: " + tag);
					}
					// A root from activity_group_chat is bound as ChatBinding2. Plain ChatBinding
					// is built for activity_user_chat.
					case com.zalnevik.imkotlin.R.layout.activity_group_chat: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_chat_0".equals(tag)) {
									return new ChatBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_chat is invalid. Received: " + tag);
					}
					// activity_group_chat_detail gives GroupChatDetailBinding. getLayoutId's entry
					// for "layout/activity_group_chat_detail_0" leads back here.
					case com.zalnevik.imkotlin.R.layout.activity_group_chat_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_chat_detail_0".equals(tag)) {
									return new GroupChatDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_chat_detail is invalid. Received: " + tag);
					}
					// A root from activity_group_join is bound as PagerLayoutBinding. Callers must
					// cast to that type when they use the result.
					case com.zalnevik.imkotlin.R.layout.activity_group_join: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_join_0".equals(tag)) {
									return new PagerLayoutBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_join is invalid. Received: " + tag);
					}
					// activity_group_list yields GroupListBinding2. fragment_group_list yields
					// GroupListBinding, so the two list layouts have different classes.
					case com.zalnevik.imkotlin.R.layout.activity_group_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_list_0".equals(tag)) {
									return new GroupListBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
					}
					// activity_group_manage gives GroupManageBinding. Its detail, member-setting
					// and manager-add screens follow as separate cases with their own tags.
					case com.zalnevik.imkotlin.R.layout.activity_group_manage: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_manage_0".equals(tag)) {
									return new GroupManageBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_manage is invalid. Received: " + tag);
					}
					// activity_group_manage_detail gives GroupManageDetailBinding, and only for
					// the tag carrying the full "_detail" name.
					case com.zalnevik.imkotlin.R.layout.activity_group_manage_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_manage_detail_0".equals(tag)) {
									return new GroupManageDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_manage_detail is invalid. Received: " + tag);
					}
					// activity_group_manage_member_setting yields GroupManageMemberSettingBinding.
					// This is the longest activity tag in the switch, and it must match exactly,
					// character for character.
					case com.zalnevik.imkotlin.R.layout.activity_group_manage_member_setting: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_manage_member_setting_0".equals(tag)) {
									return new GroupManageMemberSettingBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_manage_member_setting is invalid. Received: " + tag);
					}
					// activity_group_manager_add gives GroupManagerAddBinding. The layout says
					// "manager" where the group screens above say "manage", and the tag checked
					// here keeps that spelling.
					case com.zalnevik.imkotlin.R.layout.activity_group_manager_add: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_manager_add_0".equals(tag)) {
									return new GroupManagerAddBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_manager_add is invalid. Received: " + tag);
					}
					// activity_group_member_detail gives GroupMemberDetailBinding.
					// item_group_member_detail is a separate layout and builds
					// GroupMemberItemBinding2.
					case com.zalnevik.imkotlin.R.layout.activity_group_member_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_member_detail_0".equals(tag)) {
									return new GroupMemberDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_member_detail is invalid. Received: " + tag);
					}
					// activity_group_member_remove gives GroupMemberRemoveBinding. Its list row,
					// item_group_member_remove, has its own case building GroupMemberItemBinding3.
					case com.zalnevik.imkotlin.R.layout.activity_group_member_remove: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_member_remove_0".equals(tag)) {
									return new GroupMemberRemoveBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_member_remove is invalid. Received: " + tag);
					}
					// activity_group_name_edit gives GroupNameEditBinding once the tag
					// "layout/activity_group_name_edit_0" has been confirmed.
					case com.zalnevik.imkotlin.R.layout.activity_group_name_edit: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_group_name_edit_0".equals(tag)) {
									return new GroupNameEditBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_group_name_edit is invalid. Received: " + tag);
					}
					// activity_imgs_show_layout yields ImgsShowBinding. The "_layout" part of the
					// name is part of the tag, so it appears before the "_0" suffix.
					case com.zalnevik.imkotlin.R.layout.activity_imgs_show_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_imgs_show_layout_0".equals(tag)) {
									return new ImgsShowBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_imgs_show_layout is invalid. Received: " + tag);
					}
					// activity_invade_code gives InvadeCodeBinding. The name is used exactly as it
					// stands, both in the case label and in the tag string.
					case com.zalnevik.imkotlin.R.layout.activity_invade_code: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_invade_code_0".equals(tag)) {
									return new InvadeCodeBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_invade_code is invalid. Received: " + tag);
					}
					// A root from activity_large_group_detail is bound as GroupDetailBinding.
					case com.zalnevik.imkotlin.R.layout.activity_large_group_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_large_group_detail_0".equals(tag)) {
									return new GroupDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_large_group_detail is invalid. Received: " + tag);
					}
					// activity_location_detail yields AddressMapBinding. MapAddressBinding, a
					// different class, belongs to activity_search_location.
					case com.zalnevik.imkotlin.R.layout.activity_location_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_location_detail_0".equals(tag)) {
									return new AddressMapBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_location_detail is invalid. Received: " + tag);
					}
					// activity_login gives LoginBinding. activity_login_rest and
					// activity_login_second have separate tags and classes, so exact matching
					// keeps the three apart.
					case com.zalnevik.imkotlin.R.layout.activity_login: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_login_0".equals(tag)) {
									return new LoginBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
					}
					// activity_login_rest yields LoginRestBinding, and only when the tag ends in
					// "_rest_0".
					case com.zalnevik.imkotlin.R.layout.activity_login_rest: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_login_rest_0".equals(tag)) {
									return new LoginRestBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_login_rest is invalid. Received: " + tag);
					}
					// activity_login_second yields LoginSecondBinding. Its getLayoutId entry is
					// the last one in that switch, and the order there has no effect.
					case com.zalnevik.imkotlin.R.layout.activity_login_second: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_login_second_0".equals(tag)) {
									return new LoginSecondBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_login_second is invalid. Received: " + tag);
					}
					// A root from activity_main is bound as MainTabBinding. The result type
					// follows this case, not the layout's name.
					case com.zalnevik.imkotlin.R.layout.activity_main: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_main_0".equals(tag)) {
									return new MainTabBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
					}
					// activity_map gives MapFragmentBinding. The check is the same as for
					// activities, because getDataBinder looks only at ids and tags.
					case com.zalnevik.imkotlin.R.layout.activity_map: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_map_0".equals(tag)) {
									return new MapFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
					}
					// activity_mine_jinzhu yields ModuleBinding. The layout name is taken exactly
					// as it stands in both the id and the tag.
					case com.zalnevik.imkotlin.R.layout.activity_mine_jinzhu: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_mine_jinzhu_0".equals(tag)) {
									return new ModuleBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_mine_jinzhu is invalid. Received: " + tag);
					}
					// activity_new_friend gives NewFriendBinding. Its row layout
					// item_rv_new_friend builds UserItemBinding further down.
					case com.zalnevik.imkotlin.R.layout.activity_new_friend: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_new_friend_0".equals(tag)) {
									return new NewFriendBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_new_friend is invalid. Received: " + tag);
					}
					// A root from activity_notice is bound as NoticeListBinding. The row layout
					// friends_circle_notice_item has its own case.
					case com.zalnevik.imkotlin.R.layout.activity_notice: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_notice_0".equals(tag)) {
									return new NoticeListBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
					}
					// activity_notify gives NotifySettingsBinding. Its tag differs from
					// activity_notice's only in the last letters, which exact matching keeps
					// apart.
					case com.zalnevik.imkotlin.R.layout.activity_notify: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_notify_0".equals(tag)) {
									return new NotifySettingsBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
					}
					// activity_personal_data yields PersonalDataBinding.
					case com.zalnevik.imkotlin.R.layout.activity_personal_data: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_personal_data_0".equals(tag)) {
									return new PersonalDataBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
					}
					// activity_personal_infor yields PersonalInfoBinding. The tag keeps the
					// trailing "r" of the layout name, so "layout/activity_personal_info_0" would
					// be rejected.
					case com.zalnevik.imkotlin.R.layout.activity_personal_infor: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_personal_infor_0".equals(tag)) {
									return new PersonalInfoBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_personal_infor is invalid. Received: " + tag);
					}
					// activity_personal_page yields PersonalBinding. fragment_personal_page, a
					// separate layout, yields PersonalDetailBinding.
					case com.zalnevik.imkotlin.R.layout.activity_personal_page: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_personal_page_0".equals(tag)) {
									return new PersonalBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_personal_page is invalid. Received: " + tag);
					}
					// activity_psw_login gives PswLoginBinding. It is separate from activity_login
					// because the ids and tag strings differ.
					case com.zalnevik.imkotlin.R.layout.activity_psw_login: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_psw_login_0".equals(tag)) {
									return new PswLoginBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_psw_login is invalid. Received: " + tag);
					}
					// activity_report yields ReportBinding. The rows of its reasons,
					// report_reason_item_layout, are the last case in the switch.
					case com.zalnevik.imkotlin.R.layout.activity_report: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_report_0".equals(tag)) {
									return new ReportBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
					}
					// A root from activity_search_contact is bound as ContactSearchBinding.
					case com.zalnevik.imkotlin.R.layout.activity_search_contact: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_search_contact_0".equals(tag)) {
									return new ContactSearchBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_search_contact is invalid. Received: " + tag);
					}
					// activity_search_location gives MapAddressBinding. Its result rows come from
					// poi_list_item_layout, which builds AddressItemBinding.
					case com.zalnevik.imkotlin.R.layout.activity_search_location: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_search_location_0".equals(tag)) {
									return new MapAddressBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
					}
					// activity_secure yields SecureBinding. Its tag is "layout/activity_secure_0".
					case com.zalnevik.imkotlin.R.layout.activity_secure: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_secure_0".equals(tag)) {
									return new SecureBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_secure is invalid. Received: " + tag);
					}
					// activity_setting gives SettingBinding. activity_setting_font_size has the
					// same beginning, but the exact string compare keeps them apart.
					case com.zalnevik.imkotlin.R.layout.activity_setting: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_setting_0".equals(tag)) {
									return new SettingBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
					}
					// activity_setting_font_size yields FontSizeBinding.
					case com.zalnevik.imkotlin.R.layout.activity_setting_font_size: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_setting_font_size_0".equals(tag)) {
									return new FontSizeBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_setting_font_size is invalid. Received: " + tag);
					}
					// A root from activity_user_chat is bound as ChatBinding. The group chat
					// screen gets ChatBinding2 in its own case.
					case com.zalnevik.imkotlin.R.layout.activity_user_chat: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_user_chat_0".equals(tag)) {
									return new ChatBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_user_chat is invalid. Received: " + tag);
					}
					// activity_user_edit gives UserEditBinding. include_user_edit_info, a
					// different layout, builds UserInfoEditBinding.
					case com.zalnevik.imkotlin.R.layout.activity_user_edit: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_user_edit_0".equals(tag)) {
									return new UserEditBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
					}
					// activity_user_profile yields UserProfileBinding. Its header layout,
					// include_user_profile_header, builds UserProfileHeaderBinding.
					case com.zalnevik.imkotlin.R.layout.activity_user_profile: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_user_profile_0".equals(tag)) {
									return new UserProfileBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
					}
					// activity_welcome gives WelcomeBinding. Its tag "layout/activity_welcome_0"
					// is also listed in getLayoutId.
					case com.zalnevik.imkotlin.R.layout.activity_welcome: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_welcome_0".equals(tag)) {
									return new WelcomeBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
					}
					// A root from activity_zxing is bound as FrameContainerBinding. This case is
					// the last of the activity layouts in this block.
					case com.zalnevik.imkotlin.R.layout.activity_zxing: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/activity_zxing_0".equals(tag)) {
									return new FrameContainerBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for activity_zxing is invalid. Received: " + tag);
					}
					// applet_item_layout yields IconNameItemBinding. List-row layouts are checked
					// exactly like full screens: a layout id, then an exact tag.
					case com.zalnevik.imkotlin.R.layout.applet_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/applet_item_layout_0".equals(tag)) {
									return new IconNameItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for applet_item_layout is invalid. Received: " + tag);
					}
					// audient_hint_item_layout yields TextItemBinding. TextItemBinding2 and
					// TextItemBinding3 belong to the two item_rv bottom layouts.
					case com.zalnevik.imkotlin.R.layout.audient_hint_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/audient_hint_item_layout_0".equals(tag)) {
									return new TextItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for audient_hint_item_layout is invalid. Received: " + tag);
					}
					// chat_bg_item gives ChatBackgroundItemBinding. The screen
					// activity_chat_background gets ChatBackgroundBinding instead.
					case com.zalnevik.imkotlin.R.layout.chat_bg_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/chat_bg_item_0".equals(tag)) {
									return new ChatBackgroundItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for chat_bg_item is invalid. Received: " + tag);
					}
					// chat_detail_note_item_layout yields NoteItemBinding.
					case com.zalnevik.imkotlin.R.layout.chat_detail_note_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/chat_detail_note_item_layout_0".equals(tag)) {
									return new NoteItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for chat_detail_note_item_layout is invalid. Received: " + tag);
					}
					// A row from chat_list_item is bound as FriendItemBinding. user_group_item
					// builds FriendItemBinding2.
					case com.zalnevik.imkotlin.R.layout.chat_list_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/chat_list_item_0".equals(tag)) {
									return new FriendItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
					}
					// checked_group_item gives FriendAvatarBinding. Its tag must be exactly
					// "layout/checked_group_item_0".
					case com.zalnevik.imkotlin.R.layout.checked_group_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/checked_group_item_0".equals(tag)) {
									return new FriendAvatarBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for checked_group_item is invalid. Received: " + tag);
					}
					// checked_group_member_item yields GroupMemberAvatarBinding.
					// group_member_item_layout builds GroupMemberAvatarBinding2.
					case com.zalnevik.imkotlin.R.layout.checked_group_member_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/checked_group_member_item_0".equals(tag)) {
									return new GroupMemberAvatarBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for checked_group_member_item is invalid. Received: " + tag);
					}
					// comment_item_layout yields SpannableTextBinding.
					// item_friend_circle_detail_comment_layout, a different comment layout, builds
					// CommentItemBinding.
					case com.zalnevik.imkotlin.R.layout.comment_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/comment_item_layout_0".equals(tag)) {
									return new SpannableTextBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for comment_item_layout is invalid. Received: " + tag);
					}
					// comment_user_item_layout gives MessageUserInfoBinding.
					case com.zalnevik.imkotlin.R.layout.comment_user_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/comment_user_item_layout_0".equals(tag)) {
									return new MessageUserInfoBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for comment_user_item_layout is invalid. Received: " + tag);
					}
					// conversation_item_layout yields ConversationItemBinding.
					// greet_conversation_item_layout builds ConversationItemBinding2.
					case com.zalnevik.imkotlin.R.layout.conversation_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/conversation_item_layout_0".equals(tag)) {
									return new ConversationItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for conversation_item_layout is invalid. Received: " + tag);
					}
					// fragment_discovery gives DiscoveryFragmentBinding. Fragment layouts go
					// through the same tag check as activity layouts.
					case com.zalnevik.imkotlin.R.layout.fragment_discovery: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_discovery_0".equals(tag)) {
									return new DiscoveryFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
					}
					// A root from fragment_friend_circle is bound as PersonalFragmentBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_friend_circle: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_friend_circle_0".equals(tag)) {
									return new PersonalFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_friend_circle is invalid. Received: " + tag);
					}
					// fragment_friend_list yields ContactFragmentBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_friend_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_friend_list_0".equals(tag)) {
									return new ContactFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
					}
					// fragment_greet_list gives GreetFragmentBinding. fragment_greet_send_list
					// builds GreetFragmentBinding2 in the next case.
					case com.zalnevik.imkotlin.R.layout.fragment_greet_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_greet_list_0".equals(tag)) {
									return new GreetFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_greet_list is invalid. Received: " + tag);
					}
					// fragment_greet_send_list yields GreetFragmentBinding2, and only for the tag
					// with "_send_" in it.
					case com.zalnevik.imkotlin.R.layout.fragment_greet_send_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_greet_send_list_0".equals(tag)) {
									return new GreetFragmentBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_greet_send_list is invalid. Received: " + tag);
					}
					// fragment_group_list gives GroupListBinding. The activity with a similar name
					// returns GroupListBinding2.
					case com.zalnevik.imkotlin.R.layout.fragment_group_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_group_list_0".equals(tag)) {
									return new GroupListBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
					}
					// fragment_join_group_link yields GroupLinkBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_join_group_link: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_join_group_link_0".equals(tag)) {
									return new GroupLinkBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_join_group_link is invalid. Received: " + tag);
					}
					// fragment_join_group_qrcode gives GroupInviteBinding. Its tag differs from
					// the link fragment's only in the last word before "_0".
					case com.zalnevik.imkotlin.R.layout.fragment_join_group_qrcode: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_join_group_qrcode_0".equals(tag)) {
									return new GroupInviteBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_join_group_qrcode is invalid. Received: " + tag);
					}
					// A root from fragment_message is bound as ConversationFragmentBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_message: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_message_0".equals(tag)) {
									return new ConversationFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
					}
					// fragment_mine yields MineFragmentBinding. Its tag is
					// "layout/fragment_mine_0".
					case com.zalnevik.imkotlin.R.layout.fragment_mine: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_mine_0".equals(tag)) {
									return new MineFragmentBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
					}
					// fragment_personal_page gives PersonalDetailBinding. This is separate from
					// activity_personal_page's PersonalBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_personal_page: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_personal_page_0".equals(tag)) {
									return new PersonalDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_personal_page is invalid. Received: " + tag);
					}
					// fragment_squre_list yields PersonalListBinding. The layout name is used
					// exactly as it stands in the tag.
					case com.zalnevik.imkotlin.R.layout.fragment_squre_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_squre_list_0".equals(tag)) {
									return new PersonalListBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_squre_list is invalid. Received: " + tag);
					}
					// fragment_visitor_list gives VisitorBinding. Its rows, visitor_item_layout,
					// build AccessLogItemBinding further down.
					case com.zalnevik.imkotlin.R.layout.fragment_visitor_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_visitor_list_0".equals(tag)) {
									return new VisitorBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_visitor_list is invalid. Received: " + tag);
					}
					// friend_circle_img_item_layout yields PictureCardBinding.
					case com.zalnevik.imkotlin.R.layout.friend_circle_img_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friend_circle_img_item_layout_0".equals(tag)) {
									return new PictureCardBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friend_circle_img_item_layout is invalid. Received: " + tag);
					}
					// friend_circle_view_pager_item gives DiscoveryBinding. The result type
					// follows this case, not the layout's name.
					case com.zalnevik.imkotlin.R.layout.friend_circle_view_pager_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friend_circle_view_pager_item_0".equals(tag)) {
									return new DiscoveryBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friend_circle_view_pager_item is invalid. Received: " + tag);
					}
					// friends_circle_item yields FriendsCircleItemBinding. The _pic and _voice
					// variants below build FriendsCircleItemBinding2 and
					// FriendsCircleItemBinding3.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_0".equals(tag)) {
									return new FriendsCircleItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item is invalid. Received: " + tag);
					}
					// friends_circle_item_comment_like_detail gives CommentLikeDetailBinding.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_comment_like_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_comment_like_detail_0".equals(tag)) {
									return new CommentLikeDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_comment_like_detail is invalid. Received: " + tag);
					}
					// friends_circle_item_comments_detail yields FriendsCircleDetailBinding. The
					// activity for the same feature builds FriendsCircleDetailBinding2.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_comments_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_comments_detail_0".equals(tag)) {
									return new FriendsCircleDetailBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_comments_detail is invalid. Received: " + tag);
					}
					// friends_circle_item_detail_location_targeting gives
					// CommentLikeSummaryBinding. friends_circle_item_location_targeting has its
					// own case with LocationTargetingBinding.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_detail_location_targeting: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_detail_location_targeting_0".equals(tag)) {
									return new CommentLikeSummaryBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_detail_location_targeting is invalid. Received: " + tag);
					}
					// friends_circle_item_icon_name_text yields IconNameTextBinding.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_icon_name_text: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_icon_name_text_0".equals(tag)) {
									return new IconNameTextBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_icon_name_text is invalid. Received: " + tag);
					}
					// friends_circle_item_location_targeting gives LocationTargetingBinding. Only
					// the tag without "_detail" matches here.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_location_targeting: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_location_targeting_0".equals(tag)) {
									return new LocationTargetingBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_location_targeting is invalid. Received: " + tag);
					}
					// friends_circle_item_pic yields FriendsCircleItemBinding2.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_pic: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_pic_0".equals(tag)) {
									return new FriendsCircleItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_pic is invalid. Received: " + tag);
					}
					// friends_circle_item_time_comment_like gives TimeCommentLikeBinding.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_time_comment_like: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_time_comment_like_0".equals(tag)) {
									return new TimeCommentLikeBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_time_comment_like is invalid. Received: " + tag);
					}
					// friends_circle_item_video yields FriendsCircleItemMediaBinding.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_video: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_video_0".equals(tag)) {
									return new FriendsCircleItemMediaBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_video is invalid. Received: " + tag);
					}
					// friends_circle_item_voice gives FriendsCircleItemBinding3. This is the third
					// class in the FriendsCircleItemBinding set.
					case com.zalnevik.imkotlin.R.layout.friends_circle_item_voice: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_item_voice_0".equals(tag)) {
									return new FriendsCircleItemBinding3(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_item_voice is invalid. Received: " + tag);
					}
					// friends_circle_notice_item yields NoticeItemBinding. It is the row layout
					// for the activity_notice screen handled above.
					case com.zalnevik.imkotlin.R.layout.friends_circle_notice_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/friends_circle_notice_item_0".equals(tag)) {
									return new NoticeItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for friends_circle_notice_item is invalid. Received: " + tag);
					}
					// greet_conversation_item_layout gives ConversationItemBinding2.
					case com.zalnevik.imkotlin.R.layout.greet_conversation_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/greet_conversation_item_layout_0".equals(tag)) {
									return new ConversationItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for greet_conversation_item_layout is invalid. Received: " + tag);
					}
					// greet_dialog_item_layout yields UserInfoItemBinding.
					case com.zalnevik.imkotlin.R.layout.greet_dialog_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/greet_dialog_item_layout_0".equals(tag)) {
									return new UserInfoItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for greet_dialog_item_layout is invalid. Received: " + tag);
					}
					// greet_item_layout gives FriendRequestItemBinding. Its tag is
					// "layout/greet_item_layout_0".
					case com.zalnevik.imkotlin.R.layout.greet_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/greet_item_layout_0".equals(tag)) {
									return new FriendRequestItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for greet_item_layout is invalid. Received: " + tag);
					}
					// group_member_item yields GroupMemberItemBinding. group_member_item_layout,
					// in the next case, is a different id and a different tag.
					case com.zalnevik.imkotlin.R.layout.group_member_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/group_member_item_0".equals(tag)) {
									return new GroupMemberItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for group_member_item is invalid. Received: " + tag);
					}
					// group_member_item_layout gives GroupMemberAvatarBinding2. The tag must
					// include "_layout" to be accepted.
					case com.zalnevik.imkotlin.R.layout.group_member_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/group_member_item_layout_0".equals(tag)) {
									return new GroupMemberAvatarBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for group_member_item_layout is invalid. Received: " + tag);
					}
					// A root from include_edit_voice_layout is bound as VoiceItemBinding. Included
					// layouts are checked like any other root.
					case com.zalnevik.imkotlin.R.layout.include_edit_voice_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_edit_voice_layout_0".equals(tag)) {
									return new VoiceItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_edit_voice_layout is invalid. Received: " + tag);
					}
					// include_friend_circle_detail_user_info_layout yields DiscoveryUserBinding.
					// The layout without "detail" gives DiscoveryUserCompactBinding.
					case com.zalnevik.imkotlin.R.layout.include_friend_circle_detail_user_info_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_friend_circle_detail_user_info_layout_0".equals(tag)) {
									return new DiscoveryUserBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_friend_circle_detail_user_info_layout is invalid. Received: " + tag);
					}
					// include_friend_circle_user_info_layout gives DiscoveryUserCompactBinding.
					case com.zalnevik.imkotlin.R.layout.include_friend_circle_user_info_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_friend_circle_user_info_layout_0".equals(tag)) {
									return new DiscoveryUserCompactBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_friend_circle_user_info_layout is invalid. Received: " + tag);
					}
					// include_friends_circle_header yields ProfileHeaderBinding.
					case com.zalnevik.imkotlin.R.layout.include_friends_circle_header: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_friends_circle_header_0".equals(tag)) {
									return new ProfileHeaderBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_friends_circle_header is invalid. Received: " + tag);
					}
					// include_shake_user_card gives ShakeUserItemBinding.
					case com.zalnevik.imkotlin.R.layout.include_shake_user_card: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_shake_user_card_0".equals(tag)) {
									return new ShakeUserItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_shake_user_card is invalid. Received: " + tag);
					}
					// include_user_edit_info yields UserInfoEditBinding.
					case com.zalnevik.imkotlin.R.layout.include_user_edit_info: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_user_edit_info_0".equals(tag)) {
									return new UserInfoEditBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_user_edit_info is invalid. Received: " + tag);
					}
					// include_user_info gives PersonalHeaderBinding. The longer
					// include_user_edit_info tag cannot match here, because the whole string must
					// be equal.
					case com.zalnevik.imkotlin.R.layout.include_user_info: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_user_info_0".equals(tag)) {
									return new PersonalHeaderBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_user_info is invalid. Received: " + tag);
					}
					// include_user_profile_header yields UserProfileHeaderBinding.
					case com.zalnevik.imkotlin.R.layout.include_user_profile_header: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_user_profile_header_0".equals(tag)) {
									return new UserProfileHeaderBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_user_profile_header is invalid. Received: " + tag);
					}
					// item_chat_audio_layout gives VoiceMessageBinding. It starts a run of
					// item_chat layouts, each with its own binding class.
					case com.zalnevik.imkotlin.R.layout.item_chat_audio_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_audio_layout_0".equals(tag)) {
									return new VoiceMessageBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_audio_layout is invalid. Received: " + tag);
					}
					// item_chat_game_layout yields ConstraintCardBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_game_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_game_layout_0".equals(tag)) {
									return new ConstraintCardBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_game_layout is invalid. Received: " + tag);
					}
					// item_chat_hint_layout gives TimeTextBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_hint_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_hint_layout_0".equals(tag)) {
									return new TimeTextBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_hint_layout is invalid. Received: " + tag);
					}
					// item_chat_image_layout yields GifImageBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_image_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_image_layout_0".equals(tag)) {
									return new GifImageBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_image_layout is invalid. Received: " + tag);
					}
					// item_chat_intro gives ChatTagBinding. It has no "_layout" part, so its tag
					// is "layout/item_chat_intro_0".
					case com.zalnevik.imkotlin.R.layout.item_chat_intro: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_intro_0".equals(tag)) {
									return new ChatTagBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_intro is invalid. Received: " + tag);
					}
					// item_chat_location_layout yields LinearCardBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_location_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_location_layout_0".equals(tag)) {
									return new LinearCardBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_location_layout is invalid. Received: " + tag);
					}
					// A row from item_chat_receiver_layout is bound as ChatMessageBinding, and a
					// row from item_chat_sender_layout below as MessageItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_receiver_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_receiver_layout_0".equals(tag)) {
									return new ChatMessageBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_receiver_layout is invalid. Received: " + tag);
					}
					// item_chat_sender_layout gives MessageItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_sender_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_sender_layout_0".equals(tag)) {
									return new MessageItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_sender_layout is invalid. Received: " + tag);
					}
					// item_chat_tag yields ChatTagBinding2. Its tag is the first entry in
					// getLayoutId's switch.
					case com.zalnevik.imkotlin.R.layout.item_chat_tag: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_tag_0".equals(tag)) {
									return new ChatTagBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_tag is invalid. Received: " + tag);
					}
					// item_chat_text_layout gives MessageTextItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_text_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_text_layout_0".equals(tag)) {
									return new MessageTextItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_text_layout is invalid. Received: " + tag);
					}
					// item_chat_video_layout yields VideoMessageItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_chat_video_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_chat_video_layout_0".equals(tag)) {
									return new VideoMessageItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_chat_video_layout is invalid. Received: " + tag);
					}
					// item_friend_circle_detail_comment_layout gives CommentItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_friend_circle_detail_comment_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_friend_circle_detail_comment_layout_0".equals(tag)) {
									return new CommentItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_friend_circle_detail_comment_layout is invalid. Received: " + tag);
					}
					// item_group_member_detail yields GroupMemberItemBinding2. It is the row
					// layout, not the activity_group_member_detail screen.
					case com.zalnevik.imkotlin.R.layout.item_group_member_detail: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_group_member_detail_0".equals(tag)) {
									return new GroupMemberItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_group_member_detail is invalid. Received: " + tag);
					}
					// item_group_member_remove gives GroupMemberItemBinding3. It is the second
					// entry in getLayoutId.
					case com.zalnevik.imkotlin.R.layout.item_group_member_remove: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_group_member_remove_0".equals(tag)) {
									return new GroupMemberItemBinding3(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_group_member_remove is invalid. Received: " + tag);
					}
					// item_rv_address yields ContactItemBinding. item_rv_address_bottom, a
					// separate layout, builds TextItemBinding2.
					case com.zalnevik.imkotlin.R.layout.item_rv_address: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_address_0".equals(tag)) {
									return new ContactItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_address is invalid. Received: " + tag);
					}
					// item_rv_address_bottom gives TextItemBinding2.
					case com.zalnevik.imkotlin.R.layout.item_rv_address_bottom: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_address_bottom_0".equals(tag)) {
									return new TextItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_address_bottom is invalid. Received: " + tag);
					}
					// item_rv_country_list yields ContactNameBinding.
					case com.zalnevik.imkotlin.R.layout.item_rv_country_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_country_list_0".equals(tag)) {
									return new ContactNameBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_country_list is invalid. Received: " + tag);
					}
					// item_rv_friend_top gives AddressHeaderBinding.
					case com.zalnevik.imkotlin.R.layout.item_rv_friend_top: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_friend_top_0".equals(tag)) {
									return new AddressHeaderBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_friend_top is invalid. Received: " + tag);
					}
					// item_rv_group yields GroupItemBinding2. GroupItemBinding without a suffix
					// belongs to dialog_bottom_add_group_layout.
					case com.zalnevik.imkotlin.R.layout.item_rv_group: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_group_0".equals(tag)) {
									return new GroupItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_group is invalid. Received: " + tag);
					}
					// item_rv_group_bottom gives TextItemBinding3.
					case com.zalnevik.imkotlin.R.layout.item_rv_group_bottom: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_group_bottom_0".equals(tag)) {
									return new TextItemBinding3(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_group_bottom is invalid. Received: " + tag);
					}
					// item_rv_new_friend yields UserItemBinding.
					case com.zalnevik.imkotlin.R.layout.item_rv_new_friend: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/item_rv_new_friend_0".equals(tag)) {
									return new UserItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for item_rv_new_friend is invalid. Received: " + tag);
					}
					// user_add_common_btn gives FriendActionBinding. Even a layout named for a
					// button is looked up only by its id and tag.
					case com.zalnevik.imkotlin.R.layout.user_add_common_btn: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_add_common_btn_0".equals(tag)) {
									return new FriendActionBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_add_common_btn is invalid. Received: " + tag);
					}
					// user_group_item yields FriendItemBinding2.
					case com.zalnevik.imkotlin.R.layout.user_group_item: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_group_item_0".equals(tag)) {
									return new FriendItemBinding2(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_group_item is invalid. Received: " + tag);
					}
					// user_img_item_layout gives PictureItemBinding.
					case com.zalnevik.imkotlin.R.layout.user_img_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_img_item_layout_0".equals(tag)) {
									return new PictureItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_img_item_layout is invalid. Received: " + tag);
					}
					// user_item_upload_cover_layout yields ImageCardBinding.
					case com.zalnevik.imkotlin.R.layout.user_item_upload_cover_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_item_upload_cover_layout_0".equals(tag)) {
									return new ImageCardBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_item_upload_cover_layout is invalid. Received: " + tag);
					}
					// user_time_linet_item_layout gives DiscoveryItemBinding. The _record and
					// _video variants that follow build DiscoveryVoiceItemBinding and
					// FriendsCircleVideoBinding.
					case com.zalnevik.imkotlin.R.layout.user_time_linet_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_time_linet_item_layout_0".equals(tag)) {
									return new DiscoveryItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_time_linet_item_layout is invalid. Received: " + tag);
					}
					// user_time_linet_record_item_layout yields DiscoveryVoiceItemBinding.
					case com.zalnevik.imkotlin.R.layout.user_time_linet_record_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_time_linet_record_item_layout_0".equals(tag)) {
									return new DiscoveryVoiceItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_time_linet_record_item_layout is invalid. Received: " + tag);
					}
					// user_time_linet_video_item_layout gives FriendsCircleVideoBinding.
					case com.zalnevik.imkotlin.R.layout.user_time_linet_video_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/user_time_linet_video_item_layout_0".equals(tag)) {
									return new FriendsCircleVideoBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for user_time_linet_video_item_layout is invalid. Received: " + tag);
					}
					// visitor_item_layout yields AccessLogItemBinding.
					case com.zalnevik.imkotlin.R.layout.visitor_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/visitor_item_layout_0".equals(tag)) {
									return new AccessLogItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for visitor_item_layout is invalid. Received: " + tag);
					}
					// dialog_bottom_add_group_layout gives GroupItemBinding. This case and the
					// ones after it are not in name order, and order has no effect in a switch on
					// int ids.
					case com.zalnevik.imkotlin.R.layout.dialog_bottom_add_group_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/dialog_bottom_add_group_layout_0".equals(tag)) {
									return new GroupItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for dialog_bottom_add_group_layout is invalid. Received: " + tag);
					}
					// fragment_address_list yields FriendTabBinding.
					case com.zalnevik.imkotlin.R.layout.fragment_address_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/fragment_address_list_0".equals(tag)) {
									return new FriendTabBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
					}
					// include_edit_img_layout gives VideoItemBinding. The class comes from this
					// case, whatever the layout's name suggests.
					case com.zalnevik.imkotlin.R.layout.include_edit_img_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/include_edit_img_layout_0".equals(tag)) {
									return new VideoItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for include_edit_img_layout is invalid. Received: " + tag);
					}
					// layout_contact_list yields CreateGroupBinding, so its tag reads
					// "layout/layout_contact_list_0", with the word layout twice.
					case com.zalnevik.imkotlin.R.layout.layout_contact_list: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/layout_contact_list_0".equals(tag)) {
									return new CreateGroupBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for layout_contact_list is invalid. Received: " + tag);
					}
					// poi_list_item_layout gives AddressItemBinding.
					case com.zalnevik.imkotlin.R.layout.poi_list_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/poi_list_item_layout_0".equals(tag)) {
									return new AddressItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for poi_list_item_layout is invalid. Received: " + tag);
					}
					// report_reason_item_layout yields ReasonItemBinding. This is the last case,
					// so any id after it goes to the null return.
					case com.zalnevik.imkotlin.R.layout.report_reason_item_layout: {
							Object tag = view.getTag();
							if (tag == null) {
									throw new RuntimeException("view must have a tag");
							}
							if ("layout/report_reason_item_layout_0".equals(tag)) {
									return new ReasonItemBinding(bindingComponent, view);
							}
							throw new IllegalArgumentException("The tag for report_reason_item_layout is invalid. Received: " + tag);
					}
      }
    // Reached only when layoutId matches none of the 144 case labels. The method returns null
    // rather than throwing, so callers must check for null. Passing 0, which getLayoutId returns
    // for an unknown tag, ends here, because Android resource ids are never 0.
    return null;
  }

  /**
   * Does the reverse of getDataBinder's tag check: it takes a tag string and returns the layout id
   * whose case expects that tag. Example: "layout/activity_login_0" returns
   * R.layout.activity_login. Passing that id and a view with the same tag to getDataBinder gives
   * LoginBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Java's switch on a String throws NullPointerException for null, so this guard is needed to
    // return 0 instead.
    if (tag == null) {
      return 0;
    }
    // A String switch compares hashCode first and then equals, so matching is exact and
    // case-sensitive. The cases are not in the same order as getDataBinder's, and their order has
    // no effect. A new layout needs an entry here as well as a case in getDataBinder; without it,
    // tag lookups for that layout return 0.
    switch(tag) {
                // item_chat_tag comes first here but near the end in getDataBinder. The two
                // switches are kept in step by name, not by position.
                case "layout/item_chat_tag_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_tag;
                case "layout/item_group_member_remove_0":
                    return com.zalnevik.imkotlin.R.layout.item_group_member_remove;
                // Round trip: this tag returns R.layout.activity_chat_room, which getDataBinder
                // binds as VoiceCallBinding when the view carries the same tag.
                case "layout/activity_chat_room_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_room;
                case "layout/item_chat_audio_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_audio_layout;
                case "layout/activity_group_member_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_member_detail;
                case "layout/friends_circle_notice_item_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_notice_item;
                case "layout/item_chat_video_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_video_layout;
                case "layout/item_rv_new_friend_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_new_friend;
                case "layout/activity_user_profile_0":
                    return com.zalnevik.imkotlin.R.layout.activity_user_profile;
                case "layout/item_rv_group_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_group;
                case "layout/fragment_greet_send_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_greet_send_list;
                case "layout/activity_large_group_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_large_group_detail;
                case "layout/activity_personal_data_0":
                    return com.zalnevik.imkotlin.R.layout.activity_personal_data;
                case "layout/greet_conversation_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.greet_conversation_item_layout;
                case "layout/activity_chat_tag_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_tag;
                case "layout/user_time_linet_record_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.user_time_linet_record_item_layout;
                case "layout/activity_friends_circle_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_friends_circle_detail;
                case "layout/activity_map_0":
                    return com.zalnevik.imkotlin.R.layout.activity_map;
                case "layout/fragment_friend_circle_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_friend_circle;
                case "layout/include_user_edit_info_0":
                    return com.zalnevik.imkotlin.R.layout.include_user_edit_info;
                case "layout/item_friend_circle_detail_comment_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_friend_circle_detail_comment_layout;
                case "layout/comment_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.comment_item_layout;
                case "layout/activity_group_manage_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_manage_detail;
                case "layout/friends_circle_item_time_comment_like_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_time_comment_like;
                case "layout/group_member_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.group_member_item_layout;
                case "layout/activity_group_chat_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_chat_detail;
                case "layout/activity_personal_page_0":
                    return com.zalnevik.imkotlin.R.layout.activity_personal_page;
                case "layout/activity_friends_circle_0":
                    return com.zalnevik.imkotlin.R.layout.activity_friends_circle;
                case "layout/activity_setting_0":
                    return com.zalnevik.imkotlin.R.layout.activity_setting;
                case "layout/include_friends_circle_header_0":
                    return com.zalnevik.imkotlin.R.layout.include_friends_circle_header;
                case "layout/activity_invade_code_0":
                    return com.zalnevik.imkotlin.R.layout.activity_invade_code;
                case "layout/activity_group_chat_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_chat;
                case "layout/item_rv_group_bottom_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_group_bottom;
                case "layout/item_chat_sender_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_sender_layout;
                case "layout/activity_mine_jinzhu_0":
                    return com.zalnevik.imkotlin.R.layout.activity_mine_jinzhu;
                case "layout/fragment_greet_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_greet_list;
                case "layout/activity_report_0":
                    return com.zalnevik.imkotlin.R.layout.activity_report;
                case "layout/checked_group_member_item_0":
                    return com.zalnevik.imkotlin.R.layout.checked_group_member_item;
                case "layout/activity_group_join_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_join;
                case "layout/activity_imgs_show_layout_0":
                    return com.zalnevik.imkotlin.R.layout.activity_imgs_show_layout;
                case "layout/user_img_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.user_img_item_layout;
                case "layout/activity_group_list_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_list;
                case "layout/conversation_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.conversation_item_layout;
                case "layout/friends_circle_item_detail_location_targeting_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_detail_location_targeting;
                case "layout/activity_search_contact_0":
                    return com.zalnevik.imkotlin.R.layout.activity_search_contact;
                case "layout/comment_user_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.comment_user_item_layout;
                case "layout/fragment_mine_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_mine;
                case "layout/fragment_join_group_link_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_join_group_link;
                case "layout/activity_chat_background_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_background;
                case "layout/activity_group_manager_add_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_manager_add;
                case "layout/visitor_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.visitor_item_layout;
                case "layout/activity_login_rest_0":
                    return com.zalnevik.imkotlin.R.layout.activity_login_rest;
                case "layout/include_friend_circle_user_info_layout_0":
                    return com.zalnevik.imkotlin.R.layout.include_friend_circle_user_info_layout;
                case "layout/activity_group_manage_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_manage;
                case "layout/layout_contact_list_0":
                    return com.zalnevik.imkotlin.R.layout.layout_contact_list;
                case "layout/chat_list_item_0":
                    return com.zalnevik.imkotlin.R.layout.chat_list_item;
                case "layout/user_add_common_btn_0":
                    return com.zalnevik.imkotlin.R.layout.user_add_common_btn;
                case "layout/activity_country_list_0":
                    return com.zalnevik.imkotlin.R.layout.activity_country_list;
                case "layout/item_group_member_detail_0":
                    return com.zalnevik.imkotlin.R.layout.item_group_member_detail;
                case "layout/activity_chat_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_detail;
                case "layout/activity_user_chat_0":
                    return com.zalnevik.imkotlin.R.layout.activity_user_chat;
                case "layout/fragment_group_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_group_list;
                case "layout/activity_chat_introce_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_introce;
                case "layout/activity_user_edit_0":
                    return com.zalnevik.imkotlin.R.layout.activity_user_edit;
                case "layout/activity_zxing_0":
                    return com.zalnevik.imkotlin.R.layout.activity_zxing;
                case "layout/applet_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.applet_item_layout;
                case "layout/activity_change_pwd_0":
                    return com.zalnevik.imkotlin.R.layout.activity_change_pwd;
                case "layout/activity_edit_friend_circle_0":
                    return com.zalnevik.imkotlin.R.layout.activity_edit_friend_circle;
                case "layout/include_user_profile_header_0":
                    return com.zalnevik.imkotlin.R.layout.include_user_profile_header;
                case "layout/item_chat_receiver_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_receiver_layout;
                case "layout/activity_greet_0":
                    return com.zalnevik.imkotlin.R.layout.activity_greet;
                case "layout/user_item_upload_cover_layout_0":
                    return com.zalnevik.imkotlin.R.layout.user_item_upload_cover_layout;
                case "layout/friends_circle_item_location_targeting_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_location_targeting;
                case "layout/friends_circle_item_comments_detail_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_comments_detail;
                case "layout/activity_login_0":
                    return com.zalnevik.imkotlin.R.layout.activity_login;
                case "layout/activity_search_location_0":
                    return com.zalnevik.imkotlin.R.layout.activity_search_location;
                case "layout/item_rv_address_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_address;
                case "layout/group_member_item_0":
                    return com.zalnevik.imkotlin.R.layout.group_member_item;
                case "layout/fragment_discovery_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_discovery;
                case "layout/item_rv_address_bottom_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_address_bottom;
                case "layout/chat_detail_note_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.chat_detail_note_item_layout;
                case "layout/item_chat_text_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_text_layout;
                // "layout/activity_add_friend_0" is the tag that getDataBinder's first case checks
                // against. Changing one string without the other breaks the round trip.
                case "layout/activity_add_friend_0":
                    return com.zalnevik.imkotlin.R.layout.activity_add_friend;
                case "layout/activity_secure_0":
                    return com.zalnevik.imkotlin.R.layout.activity_secure;
                case "layout/checked_group_item_0":
                    return com.zalnevik.imkotlin.R.layout.checked_group_item;
                case "layout/user_time_linet_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.user_time_linet_item_layout;
                case "layout/fragment_friend_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_friend_list;
                case "layout/activity_create_group_next_0":
                    return com.zalnevik.imkotlin.R.layout.activity_create_group_next;
                case "layout/friends_circle_item_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item;
                case "layout/item_chat_game_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_game_layout;
                case "layout/friends_circle_item_icon_name_text_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_icon_name_text;
                case "layout/activity_main_0":
                    return com.zalnevik.imkotlin.R.layout.activity_main;
                case "layout/poi_list_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.poi_list_item_layout;
                case "layout/include_friend_circle_detail_user_info_layout_0":
                    return com.zalnevik.imkotlin.R.layout.include_friend_circle_detail_user_info_layout;
                case "layout/activity_clip_photo_0":
                    return com.zalnevik.imkotlin.R.layout.activity_clip_photo;
                case "layout/friends_circle_item_video_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_video;
                case "layout/fragment_join_group_qrcode_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_join_group_qrcode;
                case "layout/friends_circle_item_pic_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_pic;
                case "layout/activity_new_friend_0":
                    return com.zalnevik.imkotlin.R.layout.activity_new_friend;
                case "layout/activity_group_member_remove_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_member_remove;
                case "layout/item_chat_hint_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_hint_layout;
                case "layout/friends_circle_item_voice_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_voice;
                case "layout/item_chat_location_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_location_layout;
                case "layout/dialog_bottom_add_group_layout_0":
                    return com.zalnevik.imkotlin.R.layout.dialog_bottom_add_group_layout;
                case "layout/activity_notice_0":
                    return com.zalnevik.imkotlin.R.layout.activity_notice;
                case "layout/activity_notify_0":
                    return com.zalnevik.imkotlin.R.layout.activity_notify;
                case "layout/include_user_info_0":
                    return com.zalnevik.imkotlin.R.layout.include_user_info;
                case "layout/fragment_squre_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_squre_list;
                case "layout/include_edit_voice_layout_0":
                    return com.zalnevik.imkotlin.R.layout.include_edit_voice_layout;
                case "layout/report_reason_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.report_reason_item_layout;
                case "layout/activity_create_group_0":
                    return com.zalnevik.imkotlin.R.layout.activity_create_group;
                case "layout/activity_welcome_0":
                    return com.zalnevik.imkotlin.R.layout.activity_welcome;
                case "layout/friends_circle_item_comment_like_detail_0":
                    return com.zalnevik.imkotlin.R.layout.friends_circle_item_comment_like_detail;
                case "layout/greet_dialog_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.greet_dialog_item_layout;
                case "layout/user_group_item_0":
                    return com.zalnevik.imkotlin.R.layout.user_group_item;
                case "layout/item_chat_intro_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_intro;
                case "layout/item_rv_friend_top_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_friend_top;
                case "layout/item_rv_country_list_0":
                    return com.zalnevik.imkotlin.R.layout.item_rv_country_list;
                case "layout/activity_group_banned_all_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_banned_all;
                case "layout/chat_bg_item_0":
                    return com.zalnevik.imkotlin.R.layout.chat_bg_item;
                case "layout/greet_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.greet_item_layout;
                case "layout/activity_avatar_audit_0":
                    return com.zalnevik.imkotlin.R.layout.activity_avatar_audit;
                case "layout/friend_circle_view_pager_item_0":
                    return com.zalnevik.imkotlin.R.layout.friend_circle_view_pager_item;
                case "layout/user_time_linet_video_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.user_time_linet_video_item_layout;
                case "layout/activity_location_detail_0":
                    return com.zalnevik.imkotlin.R.layout.activity_location_detail;
                case "layout/fragment_personal_page_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_personal_page;
                case "layout/item_chat_image_layout_0":
                    return com.zalnevik.imkotlin.R.layout.item_chat_image_layout;
                case "layout/activity_setting_font_size_0":
                    return com.zalnevik.imkotlin.R.layout.activity_setting_font_size;
                case "layout/activity_confirm_bg_0":
                    return com.zalnevik.imkotlin.R.layout.activity_confirm_bg;
                case "layout/audient_hint_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.audient_hint_item_layout;
                case "layout/fragment_message_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_message;
                case "layout/friend_circle_img_item_layout_0":
                    return com.zalnevik.imkotlin.R.layout.friend_circle_img_item_layout;
                case "layout/include_shake_user_card_0":
                    return com.zalnevik.imkotlin.R.layout.include_shake_user_card;
                case "layout/activity_group_name_edit_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_name_edit;
                case "layout/activity_greet_string_0":
                    return com.zalnevik.imkotlin.R.layout.activity_greet_string;
                case "layout/activity_psw_login_0":
                    return com.zalnevik.imkotlin.R.layout.activity_psw_login;
                case "layout/activity_personal_infor_0":
                    return com.zalnevik.imkotlin.R.layout.activity_personal_infor;
                case "layout/include_edit_img_layout_0":
                    return com.zalnevik.imkotlin.R.layout.include_edit_img_layout;
                case "layout/activity_chat_list_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_list;
                case "layout/fragment_visitor_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_visitor_list;
                case "layout/activity_group_manage_member_setting_0":
                    return com.zalnevik.imkotlin.R.layout.activity_group_manage_member_setting;
                case "layout/fragment_address_list_0":
                    return com.zalnevik.imkotlin.R.layout.fragment_address_list;
                case "layout/activity_login_second_0":
                    return com.zalnevik.imkotlin.R.layout.activity_login_second;
                case "layout/activity_chat_intro_img_0":
                    return com.zalnevik.imkotlin.R.layout.activity_chat_intro_img;
                // Any non-null string not listed falls through here, including a listed name with
                // another suffix such as "_1".
                default:
                    break;
    }
				// 0 means that no layout matched, for a null tag and for an unknown tag alike.
				// Passing it on to getDataBinder gives null.
				return 0;
			}
		
  /**
   * Looks the name up by position in InnerBrLookup.sKeys: id i returns the string at index i. With
   * 25 entries, id 0 gives "_all", id 22 gives "viewModel" and id 24 gives "vm".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both ends are checked so the array index can never be out of range. Example: id -1 and id 25
    // both return null rather than throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The id is used directly as the index, so inserting or reordering names in sKeys changes
    // which name every later id returns.
    return InnerBrLookup.sKeys[id];
  }
  
  /**
   * The overload for several root views returns null for every layoutId, including the 144 ids the
   * single-view overload accepts. Binding a layout with several root views through this mapper
   * therefore gives no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }
  
  /**
   * Holds only the static name table for convertBrIdToString. Being a private nested class, it is
   * used only from this class.
   */
  private static class InnerBrLookup {
    /**
     * The 25 names are sorted, with "_all" first at index 0. Because convertBrIdToString indexes
     * this array directly, a new name must go at the position its id expects, or every name after
     * it will move by one.
     */
    static String[] sKeys = {
      "_all",
      "add",
      "avatar",
      "bean",
      "birthday",
      "chattag",
      "contacts",
      "conversation",
      "count",
      "cover",
      "data",
      "dateUtil",
      "edit",
      "group",
      "image",
      "isGreet",
      "item",
      "msg",
      "path",
      "secureViewModel",
      "text",
      "user",
      "viewModel",
      "viewModule",
      "vm"
    };
  }
}
