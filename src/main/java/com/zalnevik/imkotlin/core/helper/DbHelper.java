/*
 * Process-wide entry point for writing entities through greenDAO and notifying listeners
 * registered per entity class. save and delete write in one transaction through GreenDaoHelper's
 * DAO for the class, then pass the batch to that class's listeners. Saving User rows also updates
 * the user memory cache. Saving or deleting Message rows rewrites the matching Conversation rows,
 * which are saved through save and so reach Conversation listeners.
 */
package com.zalnevik.imkotlin.core.helper;

import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.core.db.Message;
import com.zalnevik.imkotlin.core.db.User;

import io.netty.util.internal.ConcurrentSet;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbHelper {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static DbHelper INSTANCE = new DbHelper();

    /**
     * Maps each entity class to its listeners. Because the listeners are held in a set, adding the
     * same listener twice keeps one entry.
     */
    private final Map<Class<?>, ConcurrentSet<OnChangedListener>> changedListeners;

    public static DbHelper getInstance(){
        return INSTANCE;
    }

    private DbHelper(){
        this.changedListeners = new ConcurrentHashMap<>();
    }

    public <DB> void addChangedListener(Class<DB> clazz, OnChangedListener<DB> listener) {
        // The set for a class is created on first registration and is never removed, even after it
        // becomes empty.
        ConcurrentSet<OnChangedListener> listeners = getListeners(clazz);
        if (listeners == null) {
            listeners = new ConcurrentSet<>();
            changedListeners.put(clazz, listeners);
        }
        listeners.add(listener);
    }

    public <DB> void removeChangedListener(Class<DB> clazz, OnChangedListener<DB> listener) {
        Set<OnChangedListener> listeners = getListeners(clazz);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    private <DB> ConcurrentSet<OnChangedListener> getListeners(Class<DB> clazz) {
        // Returns null rather than an empty set when no listener was ever registered for the
        // class, so every caller checks for null.
        if (changedListeners.containsKey(clazz)) {
            return changedListeners.get(clazz);
        }
        return null;
    }

    public <DB> void save(Class<DB> clazz, DB... data) {
        // This overload always notifies.
        save(true, clazz, data);
    }

    @SuppressWarnings("unchecked")
    public <DB> void save(boolean refresh, Class<DB> clazz, DB... data) {
        // insertOrReplace overwrites a row whose key already exists instead of adding a duplicate.
        // All rows are written before any notification runs.
        GreenDaoHelper.getInstance().getDao(clazz).insertOrReplaceInTx(data);
        if (refresh) notifySave(clazz, data);
    }

    @SuppressWarnings("unchecked")
    public <DB> void saveNotNotify(Class<DB> clazz, DB... data) {
        // Writes without calling notifySave, so listeners, the user cache and conversation updates
        // are all skipped.
        GreenDaoHelper.getInstance().getDao(clazz).insertOrReplaceInTx(data);
    }

    @SuppressWarnings("unchecked")
    public <DB> void delete(Class<DB> clazz, DB... data) {
        GreenDaoHelper.getInstance().getDao(clazz).deleteInTx(data);
        // Listeners are notified only after the rows are deleted.
        notifyDelete(clazz, data);
    }

    @SuppressWarnings("unchecked")
    private <DB> void notifySave(Class<DB> clazz, DB... data) {

        if (User.class.equals(clazz)){
            MoClient.INSTANCE.getUserManager().updateUserMemoryCache((User[]) data);
        }

        ConcurrentSet<OnChangedListener> listeners = getListeners(clazz);
        if (listeners != null && listeners.size() > 0) {
            for (OnChangedListener listener : listeners) {
                // Each listener receives the whole batch in a single call.
                listener.onDataSave(data);
            }
        }



        //groupMember刷新
        if (GroupMember.class.equals(clazz)) {
            GroupMember[] members = (GroupMember[]) data;
            updateGroup(members);
        }

        //刷新会话
        if (Message.class.equals(clazz)) {
            Message[] msgs = (Message[]) data;
            updateConversation(msgs); // 更新最新的会话信息
        }


    }

    @SuppressWarnings("unchecked")
    private <DB> void notifyDelete(Class<DB> clazz, DB... data) {
        Set<OnChangedListener> listeners = getListeners(clazz);
        if (listeners != null && listeners.size() > 0) {
            for (OnChangedListener listener : listeners) {
                listener.onDataDelete(data);
            }
        }

        if (Message.class.equals(clazz)) {

            Message[] msgs = (Message[]) data;

            updateMsgDeleteConversation(msgs); // 更新最新的会话信息
        }


    }


    /*
    消息删除 更新会话信息
     */
    private void updateMsgDeleteConversation(Message... messages) {

        Set<String> list = new HashSet<>();

        // An empty batch changes nothing.
        if (messages.length == 0) {
            return;
        }


        // A single deleted message rolls its conversation back to the newest message left for that
        // belongToId. A larger batch only blanks the content of each affected conversation.
        if (messages.length == 1) { // 删除单条消息
            for (Message message : messages) {
                Conversation conversation = ConversationUtil.INSTANCE.findFromLocal(message.getBelongToId());
                Message lastMsg = MessageUtil.INSTANCE.findLastWithGroup(message.getBelongToId());
                if (conversation == null) {
                    // With no local conversation this returns at once; because the batch holds one
                    // message, nothing else is pending.
                    return;
                }


                if (lastMsg == null) { // clear content
                    conversation.setContent("");
                } else {  // update content and modify
                    conversation.setMessage(lastMsg);
                    conversation.setMessageId(lastMsg.getLocalId());
                    conversation.setContent(lastMsg.getContent());
                    conversation.setModifyAt(new Date(lastMsg.getMsgSendTime()));
                }

                // Saving through save notifies Conversation listeners. This does not loop back
                // here, because only Message saves and deletes trigger conversation updates.
                save(Conversation.class, conversation);

            }
        } else {

            // Deduplicates by belongToId so each conversation is looked up and saved once. For
            // example, five deleted messages from two chats give two conversations.
            for (Message message : messages) {
                if (!list.contains(message.getBelongToId())) {
                    list.add(message.getBelongToId());
                }
            }


            if (list.size() == 0) return;


            int i = 0;
            Conversation[] conversations = new Conversation[list.size()];
            for (String belongId : list) {

                Conversation conversation = ConversationUtil.INSTANCE.findFromLocal(belongId);

                if (conversation == null)
                    continue;
                conversation.setContent("");


                conversations[i++] = conversation;
            }


            // Conversations that were not found leave trailing nulls in the array. copyOf keeps
            // only the i filled entries, and i == 0 skips the save entirely.
            if (i == 0) return;
            save(Conversation.class, Arrays.copyOf(conversations, i));
        }

    }


    // Collects the group ids of the given members; no further update is done here.
    private void updateGroup(GroupMember... members) {

        Set<String> list = new HashSet<>();

        for (GroupMember member : members) {
            list.add(member.getGroupId());
        }

    }

    /**
     *  @param  data
     *  更新最新会话信息
     */

    private void updateConversation(Message... data){

        Set<String> list = new HashSet<>();
        for(Message message : data){

            // Messages with an empty belongToId are skipped; a null belongToId throws
            // NullPointerException here.
            if (message.getBelongToId().equals("")) {
                continue;
            }

            list.add(message.getBelongToId());
        }



        if(list.isEmpty()) return;
        int i=0;
        Conversation[] conversations = new Conversation[list.size()];

        for(String belongId:list){


            Conversation conversation = ConversationUtil.INSTANCE.findFromLocal(belongId);

            // A belongToId with no local conversation is skipped.
            if (conversation == null){
                continue;
            } else {
                ConversationUtil.refreshToNow(conversation);
            }

            conversations[i++] = conversation;
        }


        if (i == 0) return;
        // Trims the array as the delete path does; the save notifies Conversation listeners.
        save(Conversation.class,Arrays.copyOf(conversations, i));

    }

    private void updateMessageContent(Message message) {
    }

    /**
     * Callbacks receive the same array that was just written or deleted.
     */
    public interface OnChangedListener<T> {
        void onDataSave(T... data);
        void onDataDelete(T... data);
    }
}
