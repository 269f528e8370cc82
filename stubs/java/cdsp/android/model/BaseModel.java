// Stand-in for the cdsp base library's BaseModel (not served): common base of the app's http models.
package cdsp.android.model;

public abstract class BaseModel {
}
