/*
 * Fills a shared static list with four navigation entries, each pairing an icon resource with an
 * Activity class, in a fixed order.
 */
package com.zallalia.bluecollar.data.cache;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.LabourNavigatorEntity;
import com.zallalia.bluecollar.ui.labour.ProjectDatabaseActivity;
import com.zallalia.bluecollar.ui.labour.RecruitDatabaseActivity;
import com.zallalia.bluecollar.ui.labour.ResumeDatabaseActivity;
import com.zallalia.bluecollar.ui.labour.TeamDatabaseActivity;

import java.util.LinkedList;
import java.util.List;

public class LabourNavigatorCache {
    public static List<LabourNavigatorEntity> labourNavigatorEntities=new LinkedList<>();
    public static void initNavigatorCache(){
        // Clearing first keeps repeated calls from appending a second set; because the list is
        // static and mutable, every holder of it sees the rebuilt contents.
        labourNavigatorEntities.clear();
        labourNavigatorEntities.add(new LabourNavigatorEntity(R.mipmap.ic_job_database, RecruitDatabaseActivity.class));
        labourNavigatorEntities.add(new LabourNavigatorEntity(R.mipmap.ic_resume_database, ResumeDatabaseActivity.class));
        labourNavigatorEntities.add(new LabourNavigatorEntity(R.mipmap.ic_project_database, ProjectDatabaseActivity.class));
        labourNavigatorEntities.add(new LabourNavigatorEntity(R.mipmap.ic_team_database, TeamDatabaseActivity.class));
    }
}
