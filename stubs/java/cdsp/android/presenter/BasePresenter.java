// Stand-in for the cdsp base library's BasePresenter (not served): holds the view and model; isAttach guards late callbacks.
package cdsp.android.presenter;

import cdsp.android.model.BaseModel;
import cdsp.android.ui.base.BaseView;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V view;
    protected M model;
    protected boolean isAttach;

    public BasePresenter(V view, M model) {
        this.model = model;
        attachView(view);
    }

    public void attachView(V view) {
        this.view = view;
        isAttach = view != null;
    }

    /**
     * The view is kept so that a callback that does not check isAttach still finds it.
     */
    public void detachView() {
        isAttach = false;
    }
}
