/*
 * Declares a presenter over ManagerModel that submits a PieceEntity to add a piece. Its view's
 * dealResult callback carries no data.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.PieceEntity;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface PieceAddContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void addPiece(PieceEntity pieceEntity);
    }

    interface View extends BaseView {
        void dealResult();
    }

}
