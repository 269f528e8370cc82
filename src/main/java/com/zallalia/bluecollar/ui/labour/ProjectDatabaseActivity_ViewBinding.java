/*
 * Finds ProjectDatabaseActivity's two radio buttons, their two RelativeLayouts and the add-group
 * button in a view tree and stores them in the activity's fields. It routes clicks on the two
 * radio buttons and the button to onViewClicked. The superclass bindings are set up first. unbind
 * undoes all of this once, clearing the fields and listeners before the superclass bindings, and a
 * second call throws.
 */
package com.zallalia.bluecollar.ui.labour;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class ProjectDatabaseActivity_ViewBinding extends BaseMarketFilterActivity_ViewBinding {
    private ProjectDatabaseActivity target;

    private View view2131755516;
    private View view2131755520;
    private View view2131755306;

    @UiThread
    public ProjectDatabaseActivity_ViewBinding(ProjectDatabaseActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDatabaseActivity_ViewBinding(final ProjectDatabaseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredView throws if the id is absent, so every bound id must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.rb_pick_worker_type, "field 'rbPickWorkerType' and method 'onViewClicked'");
        target.rbPickWorkerType = Utils.castView(view, R.id.rb_pick_worker_type, "field 'rbPickWorkerType'", RadioButton.class);
        // The view is kept so unbind can detach its listener.
        view2131755516 = view;
        // Debounced listener that forwards the click to onViewClicked, where view.getId() picks
        // the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlPickWorkerType = Utils.findRequiredViewAsType(source, R.id.rl_pick_worker_type, "field 'rlPickWorkerType'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_pick_project_type, "field 'rbPickProjectType' and method 'onViewClicked'");
        target.rbPickProjectType = Utils.castView(view, R.id.rb_pick_project_type, "field 'rbPickProjectType'", RadioButton.class);
        view2131755520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlPickProjectType = Utils.findRequiredViewAsType(source, R.id.rl_pick_project_type, "field 'rlPickProjectType'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_add_group, "field 'btnAddGroup' and method 'onViewClicked'");
        target.btnAddGroup = Utils.castView(view, R.id.bt_add_group, "field 'btnAddGroup'", Button.class);
        view2131755306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectDatabaseActivity target = this.target;
        // target also marks whether bindings are active; nulling it first makes a repeat call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbPickWorkerType = null;
        target.rlPickWorkerType = null;
        target.rbPickProjectType = null;
        target.rlPickProjectType = null;
        target.btnAddGroup = null;

        // Detaching the listeners drops their references to the activity.
        view2131755516.setOnClickListener(null);
        view2131755516 = null;
        view2131755520.setOnClickListener(null);
        view2131755520 = null;
        view2131755306.setOnClickListener(null);
        view2131755306 = null;

        // The superclass bindings are cleared last, after this class's own.
        super.unbind();
    }
}
