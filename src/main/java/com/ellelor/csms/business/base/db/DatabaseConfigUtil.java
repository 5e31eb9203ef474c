/*
 * Generates the ORMLite table config file for the model classes listed here, as a standalone Java
 * program run off the device. main hands the class array to OrmLiteConfigUtil.writeConfigFile,
 * which writes ormlite_config.txt into the project's raw resource folder. DBHelper then loads that
 * file as R.raw.ormlite_config when it opens the database.
 */
package com.ellelor.csms.business.base.db;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.CompanyInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetyaccept.TeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckContent;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectRegion;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectTree;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.OrderUser;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;

import java.io.IOException;
import java.sql.SQLException;

/**
 * 基于ormlite的SQLite框架该类用于生成.Text文件(数据库的列映射为类的属性)。最好是创建一个空的测试工程在来完成这一操作。
 *
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    /**
     * 数据库表的映射模型类
     */
    private static final Class<?>[] classes = new Class[]{
            SafetyAcceptInfo.class,
            SignUser.class,
            CompanyInfo.class,
            TeamInfo.class,
            AcceptanceSaveInfo.class,
            AcceptanceListInfo.class,
            SafetyCheckLocalInfo.class,
            CheckContent.class,
            CheckTeamInfo.class,
            RepairTeamInfo.class,
            RepairLocalInfo.class,
            AssignLocalInfo.class,
            ProjectTree.class,
            SafetyScoreLocalInfo.class,
            OrderUser.class,
            ProjectRegion.class,
            PersonFaceInfo.class

    };

    /**
     * Rerun this whenever a model class or its fields change, and keep the array in step with
     * DBHelper's table list, since DBHelper takes its mappings from the generated file.
     */
    public static void main(String[] args) throws SQLException, IOException {
        // Each class is inspected for its ORMLite annotations and written as one table entry in
        // array order; IOException and SQLException from that pass propagate out of main.
        writeConfigFile("ormlite_config.txt", classes);
    }
}
