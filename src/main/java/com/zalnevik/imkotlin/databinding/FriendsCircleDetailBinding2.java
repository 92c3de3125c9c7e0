/*
 * Binds a friends-circle detail screen to a FriendsCircleDetailViewModel, with two included
 * layouts nested as child bindings. Three observables are watched: the user-data field in slot 0,
 * the comments list in slot 1 and the pictures list in slot 2. A change in any of them, a new
 * model, or invalidateAll sets a bit in dirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits and derives text and visibility from the current DataBean. It then hands
 * that DataBean to both child bindings, rebinds the lists whose bits are set, and finally runs the
 * children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are each
 * passed on to both children, keeping parent and children in step.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.CommentBean;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.bean.disvovery.PictureBean;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel;

import java.util.List;

public class FriendsCircleDetailBinding2 extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Sized 23 like the mapped array. The two included layouts sit under the view at index 1
        // (coverLayout), and their bindings take slots 10 and 11.
        includes = new IncludedLayouts(23);
        includes.setIncludes(1,
                new String[]{"include_friend_circle_detail_user_info_layout", "friends_circle_item_detail_location_targeting"},
                new int[]{10, 11},
                new int[]{R.layout.include_friend_circle_detail_user_info_layout, R.layout.friends_circle_item_detail_location_targeting});
        // Ids without binding tags and their slots 12 to 22 in the mapped array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_content, 12);
        viewIdMap.put(2131296810, 13);
        viewIdMap.put(R.id.img_layout, 14);
        viewIdMap.put(R.id.iv_voice, 15);
        viewIdMap.put(R.id.play_btn, 16);
        viewIdMap.put(R.id.comment_like_detail, 17);
        viewIdMap.put(R.id.iv_no_more_data, 18);
        viewIdMap.put(R.id.linearLayout2, 19);
        viewIdMap.put(R.id.iv_emoji, 20);
        viewIdMap.put(R.id.et_input, 21);
        viewIdMap.put(R.id.btn_send, 22);
    }

    /**
     * Bits: 0x1 user data, 0x2 comments, 0x4 pictures, 0x8 new view model, 0x10 full invalidation;
     * -1 keeps the binding pending until the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1;
    private FriendsCircleDetailViewModel viewModel;

    public FriendsCircleDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observable slots, for user data, comments and pictures.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 23,
                includes, viewIdMap);
        this.btnSend = (android.widget.Button) bindings[22];
        this.commentDetails = (android.support.v7.widget.RecyclerView) bindings[9];
        this.commentDetails.setTag(null);
        this.commentLikeDetail = (android.widget.LinearLayout) bindings[17];
        this.contentText = (android.widget.TextView) bindings[2];
        this.contentText.setTag(null);
        this.coverLayout = (android.widget.LinearLayout) bindings[1];
        this.coverLayout.setTag(null);
        this.etInput = (android.widget.EditText) bindings[21];
        this.flVideo = (android.widget.FrameLayout) bindings[6];
        this.flVideo.setTag(null);
        this.pictureList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.pictureList.setTag(null);
        this.imageLayout = (com.zalnevik.imkotlin.widget.descovery.MutiImagesLayout) bindings[14];
        this.ivCover = (android.widget.ImageView) bindings[7];
        this.ivCover.setTag(null);
        this.ivEmoji = (android.widget.ImageView) bindings[20];
        this.ivNoMoreData = (android.widget.ImageView) bindings[18];
        this.ivVoice = (android.widget.ImageView) bindings[15];
        this.likeCountText = (android.widget.TextView) bindings[8];
        this.likeCountText.setTag(null);
        this.linearLayout2 = (android.widget.LinearLayout) bindings[19];
        this.llContent = (android.widget.LinearLayout) bindings[12];
        this.llVoice = (android.widget.RelativeLayout) bindings[4];
        this.llVoice.setTag(null);
        this.mCircleDetailLayout = (com.zalnevik.imkotlin.widget.CustomLinearLayout) bindings[0];
        this.mCircleDetailLayout.setTag(null);
        // Slots 10 and 11 hold child binding objects rather than views; setContainedBinding links
        // each one to this binding as its parent.
        this.mCircleDetailUserInfoLayout = (DiscoveryUserBinding) bindings[10];
        setContainedBinding(this.mCircleDetailUserInfoLayout);
        this.mCircleLocatingLayout = (CommentLikeSummaryBinding) bindings[11];
        setContainedBinding(this.mCircleLocatingLayout);
        this.videoDurationText = (android.widget.TextView) bindings[5];
        this.videoDurationText.setTag(null);
        this.playBtn = (android.widget.ImageView) bindings[16];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask below (0x19, 0x1a, 0x1c), so the next pass refreshes all
            // views. The children keep their own flags, so they are invalidated separately.
            dirtyFlags = 0x10L;
        }
        mCircleDetailUserInfoLayout.invalidateAll();
        mCircleLocatingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, because this binding runs the children's bindings
        // at the end of its own pass.
        if (mCircleDetailUserInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (mCircleLocatingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24 is the id for the view model variable; other ids return false.
        if (24 == variableId) {
            setViewModel((FriendsCircleDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FriendsCircleDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in all three masks, so a new model causes user data, comments and
            // pictures to be read again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both children so they observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mCircleDetailUserInfoLayout.setLifecycleOwner(lifecycleOwner);
        mCircleLocatingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the user-data field, 1 the
        // comments and 2 the pictures.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserData((android.databinding.ObservableField<com.zalnevik.imkotlin.bean.disvovery.DataBean>) object, fieldId);
            case 1:
                return onChangeViewModelComments((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.CommentBean>) object, fieldId);
            case 2:
                return onChangeViewModelPictures((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.PictureBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserData
            (android.databinding.ObservableField<com.zalnevik.imkotlin.bean.disvovery.DataBean> ViewModelUserData, int fieldId) {
        // Only fieldId 0 marks slot 0 dirty; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelComments
            (android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.CommentBean> ViewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPictures
            (android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.PictureBean> ViewModelPictures, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so later changes set fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FriendsCircleDetailViewModel viewModel = this.viewModel;
        // Each local keeps this initial value when its branch below does not run.
        int contentTextVisibility = 0;
        int videoVisibility = 0;
        int voiceVisibility = 0;
        String voiceDurationText = null;
        DataBean viewModelUserData = null;
        String videoCoversImg = null;
        String viewModelDetailContentText = null;
        ObservableArrayList<CommentBean> viewModelComments = null;
        ObservableArrayList<PictureBean> viewModelPictures = null;
        String commentNumText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x1 | 0x8 | 0x10. Example: a user-data change alone gives 0x1, which passes
            // 0x19 but not 0x1a or 0x1c, so only the detail views and children are refreshed.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<DataBean> viewModelUserDataField = null;
                if (viewModel != null) {
                    // read viewModel.userData
                    viewModelUserDataField = viewModel.getUserData();
                }
                // Watches the ObservableField itself, not the DataBean inside it, so putting a new
                // DataBean into the field marks slot 0 dirty.
                updateRegistration(0, viewModelUserDataField);
                if (viewModelUserDataField != null) {
                    viewModelUserData = viewModelUserDataField.get();
                }

                // With no user data the count stays 0, so the comment label ends in 0.
                int viewModelDetailCommentNum = 0;
                DataBean.ContentBean viewModelDetailContent = null;
                if (viewModelUserData != null) {
                    viewModelDetailCommentNum = viewModelUserData.getComment_num();
                    viewModelDetailContent = viewModelUserData.getContent();
                }
                commentNumText = "评论 " + viewModelDetailCommentNum;

                List<DataBean.ContentBean.VoiceBean> viewModelDetailContentVoice = null;
                List<DataBean.ContentBean.VedioBean> viewModelDetailContentVideo = null;
                if (viewModelDetailContent != null) {
                    viewModelDetailContentText = viewModelDetailContent.getText();
                    viewModelDetailContentVoice = viewModelDetailContent.getVoice();
                    viewModelDetailContentVideo = viewModelDetailContent.getVideo();
                }

                // An empty text sets contentText to GONE below; any other value leaves it VISIBLE.
                boolean viewModelDetailContentTextIsEmpty = "".equals(viewModelDetailContentText);
                // remember which branch of each conditional expression was taken
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelDetailContentTextIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                DataBean.ContentBean.VoiceBean viewModelDetailContentVoice0 = null;
                boolean viewModelDetailContentVoiceIsEmpty = false;
                // Reads the first voice entry, whose length feeds the duration label, and whether
                // the list is empty, which decides llVoice's visibility.
                if (viewModelDetailContentVoice != null) {
                    // read viewModel.userData.content.voice[0]
                    viewModelDetailContentVoice0 = getFromList(viewModelDetailContentVoice, 0);
                    viewModelDetailContentVoiceIsEmpty = viewModelDetailContentVoice.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelDetailContentVoiceIsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                DataBean.ContentBean.VedioBean viewModelDetailContentVideo0 = null;
                boolean viewModelDetailContentVideoIsEmpty = false;
                // Same for video: the first entry's cover image goes to ivCover, and an empty list
                // hides flVideo.
                if (viewModelDetailContentVideo != null) {
                    // read viewModel.userData.content.video[0]
                    viewModelDetailContentVideo0 = getFromList(viewModelDetailContentVideo, 0);
                    viewModelDetailContentVideoIsEmpty = viewModelDetailContentVideo.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelDetailContentVideoIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Each flag that stays false leaves its view VISIBLE; GONE also removes the view's
                // space from the layout.
                contentTextVisibility = viewModelDetailContentTextIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                voiceVisibility = viewModelDetailContentVoiceIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                videoVisibility = viewModelDetailContentVideoIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;

                String viewModelDetailContentVoice0Length = null;
                if (viewModelDetailContentVoice0 != null) {
                    viewModelDetailContentVoice0Length = viewModelDetailContentVoice0.getLength();
                }
                if (viewModelDetailContentVideo0 != null) {
                    videoCoversImg = viewModelDetailContentVideo0.getCoversImg();
                }
                // Example: a voice length of "12" gives "12s".
                voiceDurationText = viewModelDetailContentVoice0Length + "s";
            }

            // 0x1a is 0x2 | 0x8 | 0x10; the pictures mask 0x1c below is 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.comments
                    viewModelComments = viewModel.getComments();
                }
                // Moves slot 1 onto the comments list just read, so later edits to it set bit 0x2.
                updateRegistration(1, viewModelComments);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pictures
                    viewModelPictures = viewModel.getPictures();
                }
                updateRegistration(2, viewModelPictures);
            }
        }
        // These masks mirror the ones above, so each view is set only in passes where its value
        // was computed.
        if ((dirtyFlags & 0x1aL) != 0) {
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.commentDetails, viewModelComments);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelDetailContentText);
            this.contentText.setVisibility(contentTextVisibility);
            this.flVideo.setVisibility(videoVisibility);
            // The cover URL is passed together with the ic_friends_circle_bg drawable, which is
            // resolved through ivCover.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.ivCover, videoCoversImg, getDrawableFromResource(this.ivCover, R.drawable.ic_friends_circle_bg));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, commentNumText);
            this.llVoice.setVisibility(voiceVisibility);
            // Both children get the same DataBean; they apply it when executeBindingsOn runs
            // below.
            this.mCircleDetailUserInfoLayout.setDataBean(viewModelUserData);
            this.mCircleLocatingLayout.setBean(viewModelUserData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoDurationText, voiceDurationText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.pictureList, viewModelPictures);
        }
        // Runs last so the children bind with the values just handed to them.
        executeBindingsOn(mCircleDetailUserInfoLayout);
        executeBindingsOn(mCircleLocatingLayout);
    }

    public final android.widget.Button btnSend;
    /**
     * Bound to the comments list in executeBindings.
     */
    public final android.support.v7.widget.RecyclerView commentDetails;
    public final android.widget.LinearLayout commentLikeDetail;
    public final android.widget.TextView contentText;
    public final android.widget.LinearLayout coverLayout;
    public final android.widget.EditText etInput;
    public final android.widget.FrameLayout flVideo;
    /**
     * Bound to the pictures list in executeBindings.
     */
    public final android.support.v7.widget.RecyclerView pictureList;
    public final com.zalnevik.imkotlin.widget.descovery.MutiImagesLayout imageLayout;
    public final android.widget.ImageView ivCover;
    public final android.widget.ImageView ivEmoji;
    public final android.widget.ImageView ivNoMoreData;
    public final android.widget.ImageView ivVoice;

    /**
     * Receives commentNumText in executeBindings.
     */
    public final android.widget.TextView likeCountText;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.LinearLayout llContent;
    public final android.widget.RelativeLayout llVoice;

    /**
     * The tagged root view at index 0.
     */
    private final com.zalnevik.imkotlin.widget.CustomLinearLayout mCircleDetailLayout;
    /**
     * Child binding filled from slot 10; it receives the DataBean through setDataBean.
     */
    @Nullable
    private final DiscoveryUserBinding mCircleDetailUserInfoLayout;
    /**
     * Child binding filled from slot 11; it receives the DataBean through setBean.
     */
    @Nullable
    private final CommentLikeSummaryBinding mCircleLocatingLayout;

    /**
     * Receives voiceDurationText in executeBindings.
     */
    private final android.widget.TextView videoDurationText;
    public final android.widget.ImageView playBtn;

    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @Nullable
    public FriendsCircleDetailViewModel getViewModel() {
        return viewModel;
    }
}
