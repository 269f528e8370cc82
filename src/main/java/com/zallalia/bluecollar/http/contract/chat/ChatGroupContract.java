/*
 * Its View declares callbacks for group creation, image compression, upload, avatar saving and
 * editing, and its Presenter declares createGroup, compressPic and saveGroupAvatar over ChatModel.
 * handleUploadSuccess supplies a headerImg string, the same kind of value saveGroupAvatar takes
 * along with a group id. No presenter method here matches the upload or edit callbacks.
 */
package com.zallalia.bluecollar.http.contract.chat;

import android.content.Context;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.hyphenate.chat.EMGroup;
import com.zallalia.bluecollar.http.model.ChatModel;

import java.io.File;

public interface ChatGroupContract {
    interface View extends BaseView {
        void handelCreateSuccess(EMGroup emGroup);

        void handleCompressSuccess(File saveFile);

        void handleCompressFail();

        void handleUploadSuccess(String headerImg);

        void handleUploadFail();

        void handleSaveAvatarSuccess();

        void handleEditSuccess();
    }

    abstract class Presenter extends BasePresenter<View, ChatModel> {

        public Presenter(View view, ChatModel model) {
            super(view, model);
        }

        public abstract void createGroup(String groupName, String groupDesc, String[] allMembers);

        public abstract void compressPic(Context context, String filePath);

        public abstract void saveGroupAvatar(String groupId, String headerImg);

    }
}
