/*
 * Builds the tab fragment for a position in one of three navigation modes, chosen by the typeTag
 * strings "INSPECT", "ACCEPT" and "SCORE". Any other tag falls back to a WorkSpaceFragment. Each
 * fragment gets a Bundle whose "title" is a string resource taken from that mode's title array at
 * the same position. The four-argument overload mostly builds a new instance on every call and
 * also passes jumpPosition and commonInspectScore. The two-argument overload creates each instance
 * once and then returns it from a static field. Both overloads write the same static fields, so
 * whichever runs first decides what the other later reuses, until clearFragment empties them all.
 */
package com.ellelor.csms.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.fragment.patrol.PatrolFragment;
import com.ellelor.csms.ui.fragment.record.AcceptanceRecordFragment;
import com.ellelor.csms.ui.fragment.record.PatrolRepairRecordFragment;
import com.ellelor.csms.ui.fragment.record.ScoreCheckRecordFragment;
import com.ellelor.csms.ui.fragment.repair.RepairFragment;
import com.ellelor.csms.ui.fragment.reportforms.ReportFormsFragment;
import com.ellelor.csms.ui.fragment.score.ScoreFragment;
import com.ellelor.csms.ui.fragment.workbench.acceptance.SecurityFragment;
import com.ellelor.csms.ui.fragment.workbench.inspection.InspectionFragment;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectActivity;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectFragment;
import com.ellelor.csms.ui.fragment.workbench.unitesign.UnitesignFragment;

public class AuthManager {

    /**
     * Title resources for the INSPECT tabs, indexed by position, so INSPECT positions 0 to 5 are
     * valid and any other position throws ArrayIndexOutOfBoundsException in the fallback branch.
     */
    public static final int[] TAB_TITLES_inpsect = {R.string.menu_xj, R.string.menu_pf, R.string.menu_zg, R.string.menu_lxcz, R.string.menu_ckjl, R.string.menu_tjbb};
    /**
     * Title resources for the ACCEPT tabs and for an unrecognised typeTag, valid for positions 0
     * to 5.
     */
    public static final int[] TAB_TITLES = {R.string.inspect_text, R.string.menu_ys, R.string.project_sign, R.string.menu_fqys, R.string.menu_ckjl, R.string.menu_tjbb};
    /**
     * Title resources for the SCORE tabs; with five entries, SCORE positions 0 to 4 are valid, and
     * position 5 or higher throws in the fallback branch.
     */
    public static final int[] TAB_TITLES_SCORE = {R.string.menu_pf, R.string.menu_zg, R.string.menu_lxcz, R.string.menu_ckjl, R.string.menu_tjbb};

    /**
     * Latest instance for each tab. The four-argument overload replaces most of these on every
     * call, the two-argument overload creates them only while null, and clearFragment sets every
     * one back to null.
     */
    private static InspectionFragment inspectionFragment;
    private static PatrolFragment patrolFragment;
    private static SecurityFragment securityFragment;
    private static UnitesignFragment unitesignFragment;
    private static MyselfInspectActivity myselfInspectActivity;

    private static ReportFormsFragment reportFormsFragment;
    private static RepairFragment repairFragment;
    private static AcceptanceRecordFragment acceptanceRecordFragment;
    private static PatrolRepairRecordFragment patrolRepairRecordFragment;
    private static MyselfInspectFragment myselfInspectFragment;
    private static ScoreFragment scoreFragment;
    private static RepairFragment scoreRepairFragment;
    private static ScoreCheckRecordFragment scoreCheckRecordFragment;

    /**
     * Fresh-argument variant. jumpPosition goes into most bundles, and commonInspectScore into the
     * SCORE bundles, so the screen opens with the caller's current values. Each typeTag branch
     * returns before the next is tested, and a null typeTag throws NullPointerException at the
     * first equals call.
     */
    public static Fragment getFragment(int position, String typeTag, int jumpPosition,int commonInspectScore) {

        if (typeTag.equals("INSPECT")) {//巡检
            if (position == 0) {//我要巡检
                // A new instance replaces the cached one on each call, so a later two-argument
                // call for INSPECT position 0 returns this instance, together with the
                // jumpPosition stored here.
                patrolFragment=new PatrolFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putInt("jumpPosition", jumpPosition);
                patrolFragment.setArguments(args);
                return patrolFragment;
            }else if(position == 1){//待我验收
                repairFragment=new RepairFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putString("acceptanceCategory", "1");//主要用于区分处于待我验收 or 待我处理
                args.putInt("jumpPosition", jumpPosition);
                repairFragment.setArguments(args);
                return repairFragment;
            }else if(position == 2){//待整改
                // Reused when already present, so jumpPosition is never passed here. If the
                // two-argument overload created it first, its bundle has no "reportType", because
                // only this branch sets it.
                if (patrolRepairRecordFragment == null) {
                    patrolRepairRecordFragment = new PatrolRepairRecordFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_inpsect[position]);
                    args.putString("reportType","INSPECT" );
                    patrolRepairRecordFragment.setArguments(args);
                }
                return patrolRepairRecordFragment;

            }else if(position == 4){//统计报表
                // Rebuilt on every call. The title is TAB_TITLES_inpsect[4], the fifth INSPECT
                // entry.
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putString("reportType","INSPECT" );
                args.putInt("jumpPosition", jumpPosition);
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            }else{
                // Reached for INSPECT positions 3 and 5, for example position 3 gets title
                // menu_lxcz. Position 6 or a negative position throws
                // ArrayIndexOutOfBoundsException when the title array is read.
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putInt("jumpPosition", jumpPosition);
                fragment.setArguments(args);
                return fragment;
            }
        }
        if (typeTag.equals("ACCEPT")) {//验收
            if (position == 0) {//被检查记录
                // ACCEPT positions 0 to 2 each build a new instance and overwrite the cached
                // field, just as the INSPECT tabs do.
                inspectionFragment = new InspectionFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES[position]);
                args.putInt("jumpPosition", jumpPosition);
                inspectionFragment.setArguments(args);
                return inspectionFragment;
            } else if (position == 1) {//验收范围
                securityFragment = new SecurityFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES[position]);
                args.putInt("jumpPosition", jumpPosition);
                securityFragment.setArguments(args);
                return securityFragment;
            } else if (position == 2) {//岗位绑定
                unitesignFragment = new UnitesignFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES[position]);
                args.putInt("jumpPosition", jumpPosition);
                unitesignFragment.setArguments(args);
                return unitesignFragment;

            } else if (position == 3) {//发起验收
                // Reused when present, and no jumpPosition is stored, so a caller's jumpPosition
                // never reaches this fragment.
                if (myselfInspectFragment == null) {
                    myselfInspectFragment = new MyselfInspectFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    myselfInspectFragment.setArguments(args);
                }
                return myselfInspectFragment;
            } else if (position == 4) {//查看记录
                // jumpPosition is stored only when the instance is first created. clearFragment
                // resets this field, so later jumpPosition values reach it only after a clear.
                if (acceptanceRecordFragment == null) {
                    acceptanceRecordFragment = new AcceptanceRecordFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    args.putInt("jumpPosition", jumpPosition);
                    acceptanceRecordFragment.setArguments(args);
                }
                return acceptanceRecordFragment;

            } else if (position == 5) {//统计报表
                // The title is read from TAB_TITLES_inpsect[5], which holds menu_tjbb, the same
                // resource as TAB_TITLES[5].
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putInt("jumpPosition", jumpPosition);
                args.putString("reportType","ACCEPT" );
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            } else {
                // ACCEPT positions from 6 upward or below 0 throw here, and this fallback gets no
                // jumpPosition.
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES[position]);
                fragment.setArguments(args);
                return fragment;
            }
        }
        if(typeTag.equals("SCORE")){//评分导航
            if(position==0){//我要评分
                // Only the SCORE bundles carry commonInspectScore, next to jumpPosition for this
                // tab.
                scoreFragment=new ScoreFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                args.putInt("jumpPosition", jumpPosition);
                args.putInt("commonInspectScore", commonInspectScore);
                scoreFragment.setArguments(args);
                return scoreFragment;

            }else if(position==1){//待我处理
                // Stored in its own field, scoreRepairFragment, so it never replaces the
                // INSPECT-mode repairFragment even though both are RepairFragment.
                scoreRepairFragment=new RepairFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                if(commonInspectScore==0) {//区分进入待我处理界面
                    // For example, commonInspectScore 0 gives category "2", and any other value,
                    // such as 1, gives "5".
                    args.putString("acceptanceCategory", "2");
                }else{
                    args.putString("acceptanceCategory", "5");
                }
                args.putInt("commonInspectScore", commonInspectScore);
                args.putInt("jumpPosition", jumpPosition);
                scoreRepairFragment.setArguments(args);
                return scoreRepairFragment;

            }else if(position==2){//待整改
                // Rebuilt on every call with commonInspectScore but no jumpPosition.
                scoreCheckRecordFragment=new ScoreCheckRecordFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                args.putInt("commonInspectScore", commonInspectScore);
                scoreCheckRecordFragment.setArguments(args);
                return scoreCheckRecordFragment;
            }else if(position == 4){//统计报表
                // SCORE position 4 passes commonInspectScore but not jumpPosition, unlike the
                // report tabs of the other two modes.
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                args.putString("reportType","SCORE" );
                args.putInt("commonInspectScore", commonInspectScore);
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            }else{
                // SCORE position 3 lands here with title menu_ckjl, and position 5 or higher
                // throws because TAB_TITLES_SCORE has only five entries.
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                fragment.setArguments(args);
                return fragment;
            }
        }
        // An unrecognised typeTag falls back to a WorkSpaceFragment titled from TAB_TITLES, so
        // only positions 0 to 5 avoid an exception.
        WorkSpaceFragment fragment = new WorkSpaceFragment();
        Bundle args = new Bundle();
        args.putInt("title", TAB_TITLES[position]);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Cached variant. Most tabs are created once and the same object is returned on later calls,
     * until clearFragment. These bundles carry only the title and fixed strings, never
     * jumpPosition or commonInspectScore.
     */
    public static Fragment getFragment(int position, String typeTag) {

        if (typeTag.equals("INSPECT")) {//巡检
            if (position == 0) {//我要巡检
                // If the four-argument overload ran first, this returns that instance, including
                // whatever jumpPosition it stored.
                if (patrolFragment == null) {
                    patrolFragment = new PatrolFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_inpsect[position]);
                    patrolFragment.setArguments(args);
                }
                return patrolFragment;

            }else if(position == 1){//待我验收
                if (repairFragment == null) {
                    repairFragment = new RepairFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_inpsect[position]);
                    // Category "1" here matches the four-argument overload's INSPECT position 1,
                    // so both paths open the same list.
                    args.putString("acceptanceCategory", "1");
                    repairFragment.setArguments(args);
                }
                return repairFragment;
            }else if(position == 2){//待整改
                if (patrolRepairRecordFragment == null) {
                    patrolRepairRecordFragment = new PatrolRepairRecordFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_inpsect[position]);
                    // Created here without "reportType". If this call comes first, the
                    // four-argument overload then reuses this bundle as it is.
                    patrolRepairRecordFragment.setArguments(args);
                }
                return patrolRepairRecordFragment;

            }else if(position == 4){//统计报表
                // The report fragment is never reused: both overloads build a new one on each call
                // and overwrite the field.
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putString("reportType","INSPECT" );
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            }else{
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                // Positions 3 and 5 get a fallback fragment here, and any other uncovered position
                // throws when the title array is read.
                args.putInt("title", TAB_TITLES_inpsect[position]);
                fragment.setArguments(args);
                return fragment;
            }
        }
        if (typeTag.equals("ACCEPT")) {//验收
            if (position == 0) {//被检查记录
                // ACCEPT positions 0 to 4 all follow create-if-null, so repeat calls return the
                // same fragment object.
                if (inspectionFragment == null) {
                    inspectionFragment = new InspectionFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    inspectionFragment.setArguments(args);
                }
                return inspectionFragment;

            } else if (position == 1) {//验收范围
                if (securityFragment == null) {
                    securityFragment = new SecurityFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    securityFragment.setArguments(args);
                }
                return securityFragment;

            } else if (position == 2) {//岗位绑定
                if (unitesignFragment == null) {
                    unitesignFragment = new UnitesignFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    unitesignFragment.setArguments(args);
                }
                return unitesignFragment;

            } else if (position == 3) {//发起验收
                if (myselfInspectFragment == null) {
                    myselfInspectFragment = new MyselfInspectFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    myselfInspectFragment.setArguments(args);
                }
                return myselfInspectFragment;
            } else if (position == 4) {//查看记录
                if (acceptanceRecordFragment == null) {
                    acceptanceRecordFragment = new AcceptanceRecordFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES[position]);
                    acceptanceRecordFragment.setArguments(args);
                }
                return acceptanceRecordFragment;

            } else if (position == 5) {//统计报表
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                // The title comes from TAB_TITLES_inpsect[5]; both arrays hold menu_tjbb at index
                // 5, so the result matches TAB_TITLES[5].
                args.putInt("title", TAB_TITLES_inpsect[position]);
                args.putString("reportType","ACCEPT" );
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            } else {
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES[position]);
                fragment.setArguments(args);
                return fragment;
            }
        }
        if(typeTag.equals("SCORE")){//评分
            if(position==0){//我要评分
                // Unlike the four-argument path, no commonInspectScore is stored, so the fragment
                // reads nothing under that key from this bundle.
                if(scoreFragment==null){
                    scoreFragment=new ScoreFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_SCORE[position]);
                    scoreFragment.setArguments(args);
                }
                return scoreFragment;

            }else if(position==1){//待我处理
                if(scoreRepairFragment==null){
                    scoreRepairFragment=new RepairFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_SCORE[position]);
                    // The category is always "2" here, while the four-argument overload picks "5"
                    // whenever commonInspectScore is non-zero.
                    args.putString("acceptanceCategory","2");
                    scoreRepairFragment.setArguments(args);
                }
                return scoreRepairFragment;

            }else if(position==2){//待整改
                if(scoreCheckRecordFragment==null){
                    scoreCheckRecordFragment=new ScoreCheckRecordFragment();
                    Bundle args = new Bundle();
                    args.putInt("title", TAB_TITLES_SCORE[position]);
                    scoreCheckRecordFragment.setArguments(args);
                }
                return scoreCheckRecordFragment;
            }else if(position == 4){//统计报表
                // The title is TAB_TITLES_SCORE[4], and "reportType" is "SCORE" with no score
                // value.
                reportFormsFragment = new ReportFormsFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                args.putString("reportType","SCORE" );
                reportFormsFragment.setArguments(args);
                return reportFormsFragment;

            }else{
                // SCORE position 3 maps to menu_ckjl here, and position 5 or higher overruns
                // TAB_TITLES_SCORE.
                WorkSpaceFragment fragment = new WorkSpaceFragment();
                Bundle args = new Bundle();
                args.putInt("title", TAB_TITLES_SCORE[position]);
                fragment.setArguments(args);
                return fragment;
            }
        }
        // The fallback for an unknown typeTag is not cached, so each call returns a new
        // WorkSpaceFragment.
        WorkSpaceFragment fragment = new WorkSpaceFragment();
        Bundle args = new Bundle();
        args.putInt("title", TAB_TITLES[position]);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Resets every cached fragment field, so the lazy overload builds new instances after this
     * call.
     */
    public static void clearFragment(){
        // After this, the four-argument overload's reuse branches (INSPECT 2, ACCEPT 3 and 4) also
        // build new instances holding the arguments of that call.
        unitesignFragment=null;
        inspectionFragment=null;
        securityFragment=null;
        myselfInspectFragment=null;
        patrolFragment=null;
        myselfInspectActivity=null;
        reportFormsFragment=null;
        repairFragment=null;
        acceptanceRecordFragment=null;
        patrolRepairRecordFragment=null;
        scoreFragment=null;
        scoreRepairFragment=null;
        scoreCheckRecordFragment=null;

    }

}
