/*
 * Joins a SelectWorkTypesContract view and a SelectWorkTypeSModel through the contract's presenter
 * base, and adds no requests of its own.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import com.zallalia.bluecollar.http.contract.personal.SelectWorkTypesContract;
import com.zallalia.bluecollar.http.model.SelectWorkTypeSModel;

public class SelectWorkTypesPresenter extends SelectWorkTypesContract.Presenter {

    public SelectWorkTypesPresenter(SelectWorkTypesContract.View view, SelectWorkTypeSModel model) {
        super(view, model);
    }
}
