/*
 * Keeps one SQLiteOpenHelper open at a time, for the SDK's current user or "guest" when there is
 * none, in a file named after that user, and reopens it whenever the user changes. Every public
 * method is synchronized on the singleton and gets its database through db(), so after an account
 * switch reads and writes go to the new account's file. Contacts, users and groups are written
 * with replace on a text primary key, so saving the same id twice overwrites the row. Invite
 * messages get autoincrement ids, and the unread request count sits in a one-column table.
 */
package com.zallalia.bluecollar.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.data.message.InviteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 聊天本地数据库：好友、用户资料、群头像、好友申请；每个环信账号一个库
 */
public class EMDBManager {

    private static final int DATABASE_VERSION = 1;
    /**
     * Table holding the unread friend-request count in its only row.
     */
    private static final String UNREAD_TABLE_NAME = "unread_msg_count";

    private static EMDBManager instance;

    /**
     * dbUser is the account that dbHelper was opened for; both are null when nothing is open.
     */
    private DbOpenHelper dbHelper;
    private String dbUser;

    private EMDBManager() {
    }

    public static synchronized EMDBManager getInstance() {
        if (instance == null) {
            instance = new EMDBManager();
        }
        return instance;
    }

    /**
     * 当前登录账号的库，换账号后打开对应的库
     */
    private synchronized SQLiteDatabase db() {
        String user = EMClient.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(user)) {
            user = "guest";
        }
        // Reopens when the SDK's current user differs from dbUser; for example, after a switch
        // from user a to user b, the next call closes a_im.db and opens b_im.db.
        if (dbHelper == null || !user.equals(dbUser)) {
            closeDB();
            dbHelper = new DbOpenHelper(MyApplication.getInstance(), user + "_im.db");
            dbUser = user;
        }
        // The first call on a new file creates it and runs onCreate.
        return dbHelper.getWritableDatabase();
    }

    public synchronized void closeDB() {
        // Does nothing when nothing is open; clearing dbUser as well makes the next db() call open
        // a helper again.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
            dbUser = null;
        }
    }

    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = db();
        // Delete-all and re-insert run in one transaction, so a failure midway rolls back and the
        // old friend list stays.
        db.beginTransaction();
        try {
            db.delete(UserDao.TABLE_NAME, null, null);
            for (EaseUser user : contactList) {
                replaceUser(db, UserDao.TABLE_NAME, user);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds or overwrites rows one by one; unlike saveContactList, rows not in the list are kept.
     */
    public synchronized void saveUserList(List<EaseUser> userList) {
        SQLiteDatabase db = db();
        for (EaseUser user : userList) {
            replaceUser(db, UserDao.USER_TABLE_NAME, user);
        }
    }

    public synchronized void saveGroupList(List<EMGroupInfo> groupList) {
        SQLiteDatabase db = db();
        for (EMGroupInfo group : groupList) {
            replaceGroup(db, group);
        }
    }

    public synchronized void saveContact(EaseUser user) {
        replaceUser(db(), UserDao.TABLE_NAME, user);
    }

    public synchronized void saveUser(EaseUser user) {
        replaceUser(db(), UserDao.USER_TABLE_NAME, user);
    }

    public synchronized void saveGroup(EMGroupInfo group) {
        replaceGroup(db(), group);
    }

    /**
     * 好友表，Hashtable 与内存中的好友表同类型
     */
    public synchronized Map<String, EaseUser> getContactList() {
        return readUsers(UserDao.TABLE_NAME, new Hashtable<String, EaseUser>());
    }

    public synchronized Map<String, EaseUser> getUserList() {
        return readUsers(UserDao.USER_TABLE_NAME, new HashMap<String, EaseUser>());
    }

    public synchronized Map<String, EMGroupInfo> getGroupList() {
        Map<String, EMGroupInfo> groups = new HashMap<>();
        Cursor cursor = db().query(UserDao.GROUP_TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EMGroupInfo group = new EMGroupInfo();
                group.setGroupId(string(cursor, UserDao.GROUP_COLUMN_NAME_ID));
                group.setHeaderImg(string(cursor, UserDao.GROUP_COLUMN_NAME_AVATAR));
                groups.put(group.getGroupId(), group);
            }
        } finally {
            cursor.close();
        }
        return groups;
    }

    public synchronized void deleteContact(String username) {
        db().delete(UserDao.TABLE_NAME, UserDao.COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void deleteUser(String username) {
        db().delete(UserDao.USER_TABLE_NAME, UserDao.USER_COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void deleteGroup(String groupId) {
        db().delete(UserDao.GROUP_TABLE_NAME, UserDao.GROUP_COLUMN_NAME_ID + " = ?", new String[]{groupId});
    }

    public synchronized void updateContact(String username, ContentValues values) {
        // values must use the contact table's column names; the row is matched by username.
        db().update(UserDao.TABLE_NAME, values, UserDao.COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void updateGroup(String groupId, ContentValues values) {
        db().update(UserDao.GROUP_TABLE_NAME, values, UserDao.GROUP_COLUMN_NAME_ID + " = ?", new String[]{groupId});
    }

    /**
     * @return 新记录的 id
     */
    public synchronized Integer saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put(InviteMessageDao.COLUMN_NAME_INVITER, message.getInviter());
        values.put(InviteMessageDao.COLUMN_NAME_INVITER_NAME, message.getInviterName());
        values.put(InviteMessageDao.COLUMN_NAME_AVATAR, message.getHeaderImg());
        values.put(InviteMessageDao.COLUMN_NAME_REASON, message.getReason());
        values.put(InviteMessageDao.COLUMN_NAME_TIME, message.getTime());
        // 状态按枚举序号保存
        values.put(InviteMessageDao.COLUMN_NAME_STATUS, message.getStatus().ordinal());
        // SQLite insert returns -1 on failure, and that value is then set as the message id.
        int id = (int) db().insert(InviteMessageDao.TABLE_NAME, null, values);
        message.setId(id);
        return id;
    }

    public synchronized void updateMessage(int msgId, ContentValues values) {
        db().update(InviteMessageDao.TABLE_NAME, values, InviteMessageDao.COLUMN_NAME_ID + " = ?",
                new String[]{String.valueOf(msgId)});
    }

    public synchronized void updateMessage(String username, ContentValues values) {
        // Updates every invite row from that inviter.
        db().update(InviteMessageDao.TABLE_NAME, values, InviteMessageDao.COLUMN_NAME_INVITER + " = ?", new String[]{username});
    }

    /**
     * 按保存先后排列
     */
    public synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<>();
        Cursor cursor = db().query(InviteMessageDao.TABLE_NAME, null, null, null, null, null,
                InviteMessageDao.COLUMN_NAME_ID + " ASC");
        try {
            // Statuses are read back by ordinal, so the enum order must not change once rows
            // exist; a stored number outside the enum's range throws.
            InviteMessage.InviteMessageStatus[] statuses = InviteMessage.InviteMessageStatus.values();
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setId(cursor.getInt(cursor.getColumnIndex(InviteMessageDao.COLUMN_NAME_ID)));
                message.setInviter(string(cursor, InviteMessageDao.COLUMN_NAME_INVITER));
                message.setInviterName(string(cursor, InviteMessageDao.COLUMN_NAME_INVITER_NAME));
                message.setHeaderImg(string(cursor, InviteMessageDao.COLUMN_NAME_AVATAR));
                message.setReason(string(cursor, InviteMessageDao.COLUMN_NAME_REASON));
                message.setTime(cursor.getLong(cursor.getColumnIndex(InviteMessageDao.COLUMN_NAME_TIME)));
                message.setStatus(statuses[cursor.getInt(cursor.getColumnIndex(InviteMessageDao.COLUMN_NAME_STATUS))]);
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    public synchronized void deleteMessage(String from) {
        db().delete(InviteMessageDao.TABLE_NAME, InviteMessageDao.COLUMN_NAME_INVITER + " = ?", new String[]{from});
    }

    public synchronized int getUnreadNotifyCount() {
        Cursor cursor = db().query(UNREAD_TABLE_NAME, new String[]{InviteMessageDao.COLUMN_NAME_UNREAD_MSG_COUNT},
                null, null, null, null, null);
        try {
            // 0 when the table has no row yet.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void setUnreadNotifyCount(int count) {
        ContentValues values = new ContentValues();
        values.put(InviteMessageDao.COLUMN_NAME_UNREAD_MSG_COUNT, count);
        SQLiteDatabase db = db();
        // Update first, then insert only when no row was updated, so this method never adds a
        // second row.
        if (db.update(UNREAD_TABLE_NAME, values, null, null) == 0) {
            db.insert(UNREAD_TABLE_NAME, null, values);
        }
    }

    private static void replaceUser(SQLiteDatabase db, String table, EaseUser user) {
        // Users with an empty username are skipped without an error.
        if (TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        // 好友表与用户表列名相同
        ContentValues values = new ContentValues();
        values.put(UserDao.COLUMN_NAME_ID, user.getUsername());
        values.put(UserDao.COLUMN_NAME_NAME, user.getName());
        values.put(UserDao.COLUMN_NAME_MOBILE, user.getMobile());
        values.put(UserDao.COLUMN_NAME_AVATAR, user.getHeaderImg());
        // replace overwrites any row with the same username.
        db.replace(table, null, values);
    }

    private static void replaceGroup(SQLiteDatabase db, EMGroupInfo group) {
        if (TextUtils.isEmpty(group.getGroupId())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(UserDao.GROUP_COLUMN_NAME_ID, group.getGroupId());
        values.put(UserDao.GROUP_COLUMN_NAME_AVATAR, group.getHeaderImg());
        db.replace(UserDao.GROUP_TABLE_NAME, null, values);
    }

    /**
     * Generic so callers choose the map type: Hashtable for contacts, HashMap for users.
     */
    private <T extends Map<String, EaseUser>> T readUsers(String table, T users) {
        Cursor cursor = db().query(table, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(string(cursor, UserDao.COLUMN_NAME_ID));
                user.setName(string(cursor, UserDao.COLUMN_NAME_NAME));
                user.setMobile(string(cursor, UserDao.COLUMN_NAME_MOBILE));
                user.setHeaderImg(string(cursor, UserDao.COLUMN_NAME_AVATAR));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column the cursor lacks, and getString then throws.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The contact and user tables share one layout: username as text primary key, plus
            // name, mobile and avatar.
            db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " ("
                    + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.COLUMN_NAME_NAME + " TEXT, "
                    + UserDao.COLUMN_NAME_MOBILE + " TEXT, "
                    + UserDao.COLUMN_NAME_AVATAR + " TEXT)");
            db.execSQL("CREATE TABLE " + UserDao.USER_TABLE_NAME + " ("
                    + UserDao.USER_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.USER_COLUMN_NAME_NAME + " TEXT, "
                    + UserDao.USER_COLUMN_NAME_MOBILE + " TEXT, "
                    + UserDao.USER_COLUMN_NAME_AVATAR + " TEXT)");
            db.execSQL("CREATE TABLE " + UserDao.GROUP_TABLE_NAME + " ("
                    + UserDao.GROUP_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + UserDao.GROUP_COLUMN_NAME_AVATAR + " TEXT)");
            // Nothing in the schema makes inviter unique; one row per user comes from callers
            // deleting before they save.
            db.execSQL("CREATE TABLE " + InviteMessageDao.TABLE_NAME + " ("
                    + InviteMessageDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InviteMessageDao.COLUMN_NAME_INVITER + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_INVITER_NAME + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_AVATAR + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_REASON + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_STATUS + " INTEGER, "
                    + InviteMessageDao.COLUMN_NAME_TIME + " INTEGER)");
            db.execSQL("CREATE TABLE " + UNREAD_TABLE_NAME + " ("
                    + InviteMessageDao.COLUMN_NAME_UNREAD_MSG_COUNT + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
