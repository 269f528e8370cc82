/*
 * Wraps the chat SDK client as a singleton for the app. init sets up EaseUI's profile lookup and
 * the connection, contact and message listeners, and each connection runs onLoginUser. onLoginUser
 * clears the caches when the account has changed, then starts background syncs of the friend list
 * and the joined-group list. Friends, other users and group avatars are kept in three lazily
 * loaded maps that UserDao fills, and they are refreshed from the app server through
 * UserProfileManager. Sync state is four flags written under this object's monitor, and results go
 * out through DataSyncListener callbacks and local broadcasts; init must run first because it sets
 * appContext.
 */
package com.zallalia.bluecollar.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.data.info.EMContactInfo;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.im.db.EMDBManager;
import com.zallalia.bluecollar.im.db.InviteMessageDao;
import com.zallalia.bluecollar.im.db.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 环信SDK的应用层封装：初始化、登录登出、好友/群组的同步与本地缓存、好友申请记录
 */
public class EMClientHelper {

    /** 好友列表变化的本地广播，通讯录页面收到后刷新 */
    private static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
    /** 群组变化的本地广播，群组列表页面收到后刷新 */
    private static final String ACTION_GROUP_CHANGED = "action_group_changed";

    /**
     * Created lazily under the class lock in getInstance, so the process shares one helper.
     */
    private static EMClientHelper instance;

    /**
     * Application context set in init; every DAO, broadcast and profile call below uses it, so
     * none of them work before init.
     */
    private Context appContext;
    /**
     * Used to hand results from blocking server calls on worker threads back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UserProfileManager userProfileManager = new UserProfileManager();

    /**
     * Null means not yet loaded for the current account; reset and onLoginUser set these back to
     * null, and the getters reload them from the database on the next access.
     */
    private Map<String, EaseUser> contactList;
    private Map<String, EaseUser> userList;
    private Map<String, EMGroupInfo> groupList;

    /**
     * Copy-on-write, so listeners can be added or removed while a worker thread is iterating to
     * deliver a result.
     */
    private final List<DataSyncListener> syncContactListeners = new CopyOnWriteArrayList<>();
    private final List<DataSyncListener> syncGroupListeners = new CopyOnWriteArrayList<>();
    /**
     * The syncing flags stop a second sync of the same kind from starting while one runs; the
     * synced flags record whether the last finished sync succeeded.
     */
    private boolean isSyncingContactsWithServer;
    private boolean isContactsSyncedWithServer;
    private boolean isSyncingGroupsWithServer;
    private boolean isGroupsSyncedWithServer;

    private EMClientHelper() {
    }

    public static synchronized EMClientHelper getInstance() {
        if (instance == null) {
            instance = new EMClientHelper();
        }
        return instance;
    }

    /**
     * Only the application context is kept, so passing an Activity does not keep that Activity
     * alive.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        // 好友申请需要用户在“新的申请”里同意
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(appContext, options);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Friends are checked first, then users seen in conversations; for example, a
                // stranger who sent one message is found only in userList, and an unknown name
                // gets a bare EaseUser.
                EaseUser user = getContactList().get(username);
                if (user == null) {
                    user = getUserList().get(username);
                }
                // 没有资料的用户以用户名显示
                return user != null ? user : new EaseUser(username);
            }
        });
        userProfileManager.init(appContext);
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // Runs on every connection, so the friend and group syncs restart each time the
                // client connects; the syncing flags drop a repeat while one is still running.
                onLoginUser(EMClient.getInstance().getCurrentUser());
            }
        });
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                // The new friend starts with a username only; fetchProfiles later fills in name,
                // mobile and avatar, both in this map and in the database.
                EaseUser user = new EaseUser(username);
                getContactList().put(username, user);
                new UserDao(appContext).saveContact(user);
                fetchProfiles(Collections.singletonList(username), null);
                notifyContactChange();
            }

            @Override
            public void onContactDeleted(String username) {
                // Removing a friend also deletes their stored invite message, so no stale request
                // stays in the new requests list.
                getContactList().remove(username);
                new UserDao(appContext).deleteContact(username);
                new InviteMessageDao(appContext).deleteMessage(username);
                notifyContactChange();
            }

            @Override
            public void onContactInvited(String username, String reason) {
                // The entry is stored only after the profile lookup returns, so it carries a
                // display name and avatar when one is available.
                saveInviteMessage(username, reason, InviteMessage.InviteMessageStatus.BEINVITEED);
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                saveInviteMessage(username, null, InviteMessage.InviteMessageStatus.BEAGREED);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                fetchUnknownSenders(messages);
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }
        });
    }

    /**
     * 登录环信，成功后记下账号密码，供掉线后重新登录
     */
    public void login(final String username, final String pwd, final EMCallBack callback) {
        // callback is required here because onSuccess, onError and onProgress are all forwarded
        // without a null check, unlike logout.
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only the password is stored here; the username is recorded by onLoginUser when
                // the connection listener fires.
                PreferenceManager.getInstance().setCurrentUserPwd(pwd);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * 退出环信，成功后清空本地缓存的会话数据
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // callback may be null; reset runs before the caller hears of success, so the caches are
        // already cleared by then.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * 退出当前账号（如登录过期）：断开环信并清空内存中的好友、群组和同步状态
     */
    public synchronized void reset() {
        // SDK logout runs only when a session exists, with true to unbind the device token.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
        isSyncingContactsWithServer = false;
        isContactsSyncedWithServer = false;
        isSyncingGroupsWithServer = false;
        isGroupsSyncedWithServer = false;
        // Nulling the maps makes the next getter reload from the database of whichever account is
        // logged in then.
        contactList = null;
        userList = null;
        groupList = null;
        userProfileManager.reset();
        // Once this is closed, EMDBManager opens the right account's database again on its next
        // call.
        EMDBManager.getInstance().closeDB();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUserName() {
        return PreferenceManager.getInstance().getCurrentUsername();
    }

    public String getCurrentUserPwd() {
        return PreferenceManager.getInstance().getCurrentUserPwd();
    }

    public boolean isCurrentUser(String username) {
        // Compares against the SDK's session user, not the stored username; null or empty input
        // gives false.
        return !TextUtils.isEmpty(username) && username.equals(EMClient.getInstance().getCurrentUser());
    }

    public boolean isFriend(String username) {
        // Goes through getContactList, so the first call may load the contact table from the
        // database.
        return !TextUtils.isEmpty(username) && getContactList().containsKey(username);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * 好友表（Hashtable），未登录时为空表
     */
    public synchronized Map<String, EaseUser> getContactList() {
        // While logged out, each call returns a new empty map that is never cached, so nothing
        // written into it is kept; the first call after login caches the database copy.
        if (contactList == null) {
            if (!isLoggedIn()) {
                return new HashMap<>();
            }
            contactList = new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    /**
     * 会话中出现过的用户资料（含非好友）
     */
    public synchronized Map<String, EaseUser> getUserList() {
        if (userList == null) {
            if (!isLoggedIn()) {
                return new HashMap<>();
            }
            // Wrapped so that single get and put calls lock the map, since fetchProfiles writes
            // into it from the profile callback.
            userList = Collections.synchronizedMap(new UserDao(appContext).getUserList());
        }
        return userList;
    }

    /**
     * 群组头像表，键为群组id
     */
    public synchronized Map<String, EMGroupInfo> getGroupList() {
        if (groupList == null) {
            if (!isLoggedIn()) {
                return new HashMap<>();
            }
            // Same lazy, logged-in-only loading as the user list, keyed by group id.
            groupList = Collections.synchronizedMap(new UserDao(appContext).getGroupList());
        }
        return groupList;
    }

    public void notifyContactChange() {
        // Sent through LocalBroadcastManager, so only receivers in this process see it.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_CONTACT_CHANGED));
    }

    /**
     * 记一条好友申请；同一用户只保留最新一条，对方发来的计入未读
     */
    public void createInviteMessage(String username, String name, String headerImg, InviteMessage.InviteMessageStatus status) {
        // Stores the request with no reason text.
        createInviteMessage(username, name, headerImg, null, status);
    }

    /**
     * 对方发来的好友申请或同意：取到对方的昵称头像后再写入“新的申请”
     */
    private void saveInviteMessage(final String username, final String reason, final InviteMessage.InviteMessageStatus status) {
        userProfileManager.asyncFetchContactInfosFromServer(Collections.singletonList(username), null, new EMValueCallBack<EMContactInfo>() {
            @Override
            public void onSuccess(EMContactInfo info) {
                // The first returned profile is used; an empty result or a blank name falls back
                // to the username as display name with no avatar.
                EaseUser user = info != null && info.getFriends() != null && !info.getFriends().isEmpty() ? info.getFriends().get(0) : null;
                String name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : username;
                createInviteMessage(username, name, user != null ? user.getHeaderImg() : null, reason, status);
            }

            @Override
            public void onError(int error, String errorMsg) {
                // When the lookup fails the request is still saved, with the username as its name,
                // so it is not lost.
                createInviteMessage(username, username, null, reason, status);
            }
        });
    }

    private void createInviteMessage(String username, String name, String headerImg, String reason, InviteMessage.InviteMessageStatus status) {
        InviteMessageDao dao = new InviteMessageDao(appContext);
        // Delete then insert keeps one row per inviter; for example, a second request from the
        // same user replaces the first and gets a new id and time.
        dao.deleteMessage(username);
        InviteMessage message = new InviteMessage();
        message.setInviter(username);
        message.setInviterName(name);
        message.setHeaderImg(headerImg);
        message.setReason(reason);
        message.setTime(System.currentTimeMillis());
        message.setStatus(status);
        dao.saveMessage(message);
        // Only incoming requests and acceptances raise the unread count; other statuses are saved
        // without changing it.
        if (status == InviteMessage.InviteMessageStatus.BEINVITEED || status == InviteMessage.InviteMessageStatus.BEAGREED) {
            dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        }
    }

    /**
     * 新建群组后在群里发一条消息，群会话随即出现在消息列表
     */
    public void createNewGroupMsg(String groupId) {
        EMMessage message = EMMessage.createTxtSendMessage("我创建了群聊，大家来聊天吧", groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 保存群组头像（为 null 时保留原头像），并通知群组列表刷新
     */
    public void updateGroupInfo(String groupId, String headerImg) {
        // An empty or null id is ignored, so no entry is created under a blank key.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        Map<String, EMGroupInfo> groups = getGroupList();
        EMGroupInfo info = groups.get(groupId);
        if (info == null) {
            info = new EMGroupInfo();
            info.setGroupId(groupId);
            groups.put(groupId, info);
        }
        // null keeps the old avatar, but an empty string overwrites it.
        if (headerImg != null) {
            info.setHeaderImg(headerImg);
        }
        // The whole entry is saved, including when only the id is new.
        new UserDao(appContext).saveGroup(info);
        notifyGroupChange();
    }

    /**
     * 群组解散后删除它的本地资料和会话
     */
    public void deleteGroup(String groupId) {
        // The cache entry, the table row and the conversation are removed, then group list screens
        // are told to refresh.
        getGroupList().remove(groupId);
        new UserDao(appContext).deleteGroup(groupId);
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        notifyGroupChange();
    }

    public void addSyncContactListener(DataSyncListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets one callback per
        // finished sync.
        if (listener != null && !syncContactListeners.contains(listener)) {
            syncContactListeners.add(listener);
        }
    }

    public void removeSyncContactListener(DataSyncListener listener) {
        syncContactListeners.remove(listener);
    }

    public void addSyncGroupListener(DataSyncListener listener) {
        if (listener != null && !syncGroupListeners.contains(listener)) {
            syncGroupListeners.add(listener);
        }
    }

    public void removeSyncGroupListener(DataSyncListener listener) {
        syncGroupListeners.remove(listener);
    }

    public boolean isSyncingContactsWithServer() {
        return isSyncingContactsWithServer;
    }

    public boolean isContactsSyncedWithServer() {
        return isContactsSyncedWithServer;
    }

    public boolean isSyncingGroupsWithServer() {
        return isSyncingGroupsWithServer;
    }

    public boolean isGroupsSyncedWithServer() {
        return isGroupsSyncedWithServer;
    }

    /**
     * 登录成功：记下账号，换了账号就丢掉上个账号的缓存，再从服务器同步好友和群组
     */
    private void onLoginUser(String username) {
        // If the connected account differs from the stored one (or none is stored), the three
        // cached maps and the synced flags are cleared so the previous account's data is not
        // shown; the syncing flags are left as they are.
        if (!TextUtils.equals(username, PreferenceManager.getInstance().getCurrentUsername())) {
            synchronized (this) {
                contactList = null;
                userList = null;
                groupList = null;
                isContactsSyncedWithServer = false;
                isGroupsSyncedWithServer = false;
            }
            // The old stored name is removed before the new one is written.
            PreferenceManager.getInstance().removeCurrentUserInfo();
            PreferenceManager.getInstance().setCurrentUserName(username);
        }
        // Both syncs start even when the account is unchanged, so the lists are refreshed on each
        // connection.
        asyncFetchContactsFromServer();
        asyncFetchGroupsFromServer();
    }

    private void asyncFetchContactsFromServer() {
        // The check and the set happen under one lock, so a second caller sees the flag and
        // returns at once.
        synchronized (this) {
            if (isSyncingContactsWithServer) {
                return;
            }
            isSyncingContactsWithServer = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking server call, which is why it runs on a worker thread; the username
                    // list is then passed to the main thread for the profile fetch.
                    final List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchContactProfiles(usernames);
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure the syncing flag is cleared, so a later connection can try again.
                    finishContactSync(false);
                }
            }
        }).start();
    }

    /**
     * 从应用服务器取好友的昵称头像，取到后整体替换本地好友表
     */
    private void fetchContactProfiles(final List<String> usernames) {
        // An empty friend list skips the server call and still empties the local table and map.
        if (usernames.isEmpty()) {
            replaceContacts(usernames, Collections.<EaseUser>emptyList());
            return;
        }
        userProfileManager.asyncFetchContactInfosFromServer(usernames, null, new EMValueCallBack<EMContactInfo>() {
            @Override
            public void onSuccess(EMContactInfo info) {
                List<EaseUser> friends = info != null ? info.getFriends() : null;
                replaceContacts(usernames, friends != null ? friends : Collections.<EaseUser>emptyList());
            }

            @Override
            public void onError(int error, String errorMsg) {
                // When profiles cannot be fetched, the friend list is left unchanged and the sync
                // counts as failed.
                finishContactSync(false);
            }
        });
    }

    private void replaceContacts(List<String> usernames, List<EaseUser> profiles) {
        // Profiles are indexed by username first, so the server's username list decides who is a
        // friend; for example, usernames [a, b] with a profile only for b give [bare EaseUser a,
        // profile b].
        Map<String, EaseUser> profileMap = new HashMap<>();
        for (EaseUser profile : profiles) {
            if (profile.getUsername() != null) {
                profileMap.put(profile.getUsername(), profile);
            }
        }
        List<EaseUser> contacts = new ArrayList<>();
        for (String username : usernames) {
            EaseUser user = profileMap.get(username);
            contacts.add(user != null ? user : new EaseUser(username));
        }
        // The database is written before the in-memory map, so both end up holding the same set.
        new UserDao(appContext).saveContactList(contacts);
        Map<String, EaseUser> map = getContactList();
        // The clear and refill run while holding the map's monitor, as one block for other code
        // that synchronizes on this map.
        synchronized (map) {
            map.clear();
            for (EaseUser user : contacts) {
                map.put(user.getUsername(), user);
            }
        }
        finishContactSync(true);
    }

    private void finishContactSync(final boolean success) {
        synchronized (this) {
            isSyncingContactsWithServer = false;
            isContactsSyncedWithServer = success;
        }
        // Listeners run on whichever thread finished the sync.
        for (DataSyncListener listener : syncContactListeners) {
            listener.onSyncComplete(success);
        }
    }

    private void asyncFetchGroupsFromServer() {
        synchronized (this) {
            if (isSyncingGroupsWithServer) {
                return;
            }
            isSyncingGroupsWithServer = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                // Only group ids are kept here; avatars are requested from the app server after
                // the sync reports.
                final List<String> groupIds = new ArrayList<>();
                try {
                    for (EMGroup group : EMClient.getInstance().groupManager().getJoinedGroupsFromServer()) {
                        groupIds.add(group.getGroupId());
                    }
                    success = true;
                } catch (HyphenateException e) {
                    success = false;
                }
                // The group sync counts as a success as soon as the id list arrives; the avatar
                // fetch that follows does not change the result.
                synchronized (EMClientHelper.this) {
                    isSyncingGroupsWithServer = false;
                    isGroupsSyncedWithServer = success;
                }
                // Called on this worker thread, not the main thread.
                for (DataSyncListener listener : syncGroupListeners) {
                    listener.onSyncComplete(success);
                }
                // With no joined groups nothing is fetched, and the stored group table is kept as
                // it is.
                if (success && !groupIds.isEmpty()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchProfiles(null, groupIds);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 收到陌生人或未知群组的消息时，取他们的资料以便会话列表显示名称和头像
     */
    private void fetchUnknownSenders(List<EMMessage> messages) {
        List<String> usernames = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        for (EMMessage message : messages) {
            String from = message.getFrom();
            // A sender is queued once and only when missing from both friends and known users; for
            // example, three messages from the same stranger add one name.
            if (from != null && !usernames.contains(from) && !getContactList().containsKey(from) && !getUserList().containsKey(from)) {
                usernames.add(from);
            }
            String groupId = message.conversationId();
            // For group chats the conversation id is used as the group key, the same key
            // getGroupList uses.
            if (message.getChatType() == EMMessage.ChatType.GroupChat && groupId != null
                    && !groupIds.contains(groupId) && !getGroupList().containsKey(groupId)) {
                groupIds.add(groupId);
            }
        }
        // No request is made when every sender and group is already known.
        if (!usernames.isEmpty() || !groupIds.isEmpty()) {
            fetchProfiles(usernames, groupIds);
        }
    }

    /**
     * 从应用服务器取用户和群组资料，存入本地用户表和群组表
     */
    private void fetchProfiles(List<String> usernames, List<String> groupIds) {
        // Either list may be null; onError does nothing, so a failed fetch leaves the caches and
        // tables as they were.
        userProfileManager.asyncFetchContactInfosFromServer(usernames, groupIds, new EMValueCallBack<EMContactInfo>() {
            @Override
            public void onSuccess(EMContactInfo info) {
                if (info == null) {
                    return;
                }
                UserDao dao = new UserDao(appContext);
                if (info.getFriends() != null) {
                    for (EaseUser user : info.getFriends()) {
                        // Profiles without a username are skipped because they cannot be keyed.
                        if (user.getUsername() == null) {
                            continue;
                        }
                        // Every profile goes into the user cache and table; a friend's existing
                        // EaseUser is updated in place, so anything holding that object sees the
                        // new name and avatar.
                        getUserList().put(user.getUsername(), user);
                        dao.saveUser(user);
                        EaseUser contact = getContactList().get(user.getUsername());
                        if (contact != null) {
                            contact.setName(user.getName());
                            contact.setMobile(user.getMobile());
                            contact.setHeaderImg(user.getHeaderImg());
                            dao.saveContact(contact);
                        }
                    }
                    // Broadcasts once per batch, even when the friends list was empty.
                    notifyContactChange();
                }
                if (info.getGroups() != null) {
                    for (EMGroupInfo group : info.getGroups()) {
                        if (group.getGroupId() != null) {
                            getGroupList().put(group.getGroupId(), group);
                        }
                    }
                    // The whole list goes to the database, which skips entries with an empty id.
                    dao.saveGroupList(info.getGroups());
                    notifyGroupChange();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    private void notifyGroupChange() {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_GROUP_CHANGED));
    }

    /**
     * 好友或群组与服务器同步完成的回调，可能在子线程
     */
    public interface DataSyncListener {
        /**
         * success matches the synced flag set just before the callback.
         */
        void onSyncComplete(boolean success);
    }
}
