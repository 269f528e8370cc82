// Stand-in for the cdsp base library's BaseView (not served): what every presenter may ask of its screen.
package cdsp.android.ui.base;

public interface BaseView {

    void showProgress(String msg);

    void hideProgress();

    void showError(String msg);
}
