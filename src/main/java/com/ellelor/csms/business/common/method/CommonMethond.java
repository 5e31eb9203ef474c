/*
 * Supplies shared defaults for date fields, the bounds of the date pickers and fixed option lists
 * for selection dialogs, plus a helper that lines up chart rows with a list of people. A single
 * lazily created instance holds the picker bounds, which its constructor computes once. Dates are
 * formatted and parsed with a new SimpleDateFormat on each call, in the default locale and time
 * zone. Each option method builds a fresh list from the constant id and label tables, with every
 * entry unselected.
 */
package com.ellelor.csms.business.common.method;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 各页共用的日期默认值、时间选择器范围和固定的下拉选项
 */
public class CommonMethond {

    /**
     * 时间选择器向前、向后可选的年数
     */
    private static final int RANGE_YEARS = 20;

    /**
     * Each row is {id, label}, and row order is display order; this table also feeds
     * getDeviceStatus, so edits show in both lists.
     */
    private static final String[][] EQUIP_STATUS = {
            {"0", "安装中"}, {"1", "登记中"}, {"2", "使用中"}, {"3", "运行中"}, {"4", "已拆卸"}};
    private static final String[][] MONITOR_STATUS = {{"0", "启用中"}, {"1", "未使用"}, {"2", "故障"}};
    private static final String[][] MONITOR_DEVICE_TYPES = {{"1", "塔吊"}, {"2", "升降机"}};
    private static final String[][] EQUIPMENT_BELONG = {{"0", "自有"}, {"1", "外租"}};

    private static CommonMethond instance;

    /**
     * 月份选择器的可选范围：今年往前20年的1月1日到往后20年的12月31日
     */
    public Calendar mStartDate;
    /**
     * Both bounds are fixed when the singleton is built, so a process that stays alive into a new
     * year keeps the earlier range.
     */
    public Calendar mEndDate;

    private CommonMethond() {
        mStartDate = getRangeStartDate();
        mEndDate = getRangeEndDate();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized CommonMethond getInstance() {
        if (instance == null) {
            instance = new CommonMethond();
        }
        return instance;
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public String initCurrentStartTime() {
        return getDate(Calendar.getInstance());
    }

    /**
     * 统计类页面默认的开始日期：本月1日，yyyy-MM-dd
     */
    public String initStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the time of day stays, and the date-only format then drops it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDate(calendar);
    }

    /**
     * 统计类页面默认的结束日期：今天，yyyy-MM-dd
     */
    public String initEndTime() {
        return getDate(Calendar.getInstance());
    }

    /**
     * 把 yyyy-MM-dd（后面可带时间）转成选择器的初始日期；空串或解析不了时为当前时间
     */
    public Calendar initCustomeTimer(String time) {
        return parse(time, "yyyy-MM-dd");
    }

    /**
     * 同上，格式为 yyyy-MM
     */
    public Calendar initCustomeTimerYM(String time) {
        return parse(time, "yyyy-MM");
    }

    public String getDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public String getYmdhmsTime(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    public Calendar getRangeStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set(year, month, day) keeps the current time of day, so in year Y this gives
        // January 1 of Y - 20 at the present hour and minute.
        calendar.set(calendar.get(Calendar.YEAR) - RANGE_YEARS, Calendar.JANUARY, 1);
        return calendar;
    }

    public Calendar getRangeEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR) + RANGE_YEARS, Calendar.DECEMBER, 31);
        return calendar;
    }

    /**
     * 选择范围到今天为止时的上限
     */
    public Calendar getRangeCurrentDate() {
        return Calendar.getInstance();
    }

    /**
     * 设备状态选项："equip" 为大型设备（0安装中…4已拆卸），"monitor" 为监控设备（0启用中、1未使用、2故障），其他为空列表
     */
    public List<SelectEntity> initDeviceStatus(String type) {
        // StringUtils.equals is null-safe, so a null type falls through to the empty list.
        if (StringUtils.equals(type, "equip")) {
            return toSelectEntities(EQUIP_STATUS);
        } else if (StringUtils.equals(type, "monitor")) {
            return toSelectEntities(MONITOR_STATUS);
        }
        return new ArrayList<SelectEntity>();
    }

    /**
     * 设备列表的状态筛选：第一项"全部"（id为空），其后为大型设备的各状态
     */
    public List<SelectDialogEntity> getDeviceStatus() {
        List<SelectDialogEntity> list = new ArrayList<SelectDialogEntity>();
        list.add(toSelectDialogEntity("", "全部"));
        for (String[] item : EQUIP_STATUS) {
            list.add(toSelectDialogEntity(item[0], item[1]));
        }
        return list;
    }

    public List<SelectEntity> initDeviceTypes() {
        return toSelectEntities(MONITOR_DEVICE_TYPES);
    }

    /**
     * 设备归属：0自有、1外租
     */
    public List<SelectEntity> initEquipmentBelong() {
        return toSelectEntities(EQUIPMENT_BELONG);
    }

    /**
     * 统计图的数据：按所选人员（未选过时为默认人员）的顺序各取一条，服务器没返回某人的数据时补一条全0的记录。
     * 按 userId 与人员id匹配；补的记录带上人员id和姓名。
     */
    public List<InspectorRate> initReportFormsData(List<InspectorRate> rates, List<SelectEntity> selected,
                                                   List<LoginInfo> defaults) {
        List<String> ids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        // A non-null selection wins even when it is empty; in that case the defaults are ignored
        // and the result is empty.
        if (selected != null) {
            for (SelectEntity entity : selected) {
                ids.add(entity.getId());
                names.add(entity.getName());
            }
        } else if (defaults != null) {
            for (LoginInfo info : defaults) {
                ids.add(info.getId());
                // A realName that is blank by StringUtils.isEmpty falls back to userName.
                names.add(StringUtils.isEmpty(info.getRealName()) ? info.getUserName() : info.getRealName());
            }
        }
        List<InspectorRate> result = new ArrayList<InspectorRate>();
        for (int i = 0; i < ids.size(); i++) {
            InspectorRate found = null;
            // The first rate whose userId matches is used, and rates must not be null. For
            // selected ids A and B with rates holding only B, the result is a new record for A,
            // then B's record.
            for (InspectorRate rate : rates) {
                if (StringUtils.equals(rate.getUserId(), ids.get(i))) {
                    found = rate;
                    break;
                }
            }
            if (found == null) {
                found = new InspectorRate();
                found.setUserId(ids.get(i));
                found.setUserName(names.get(i));
            }
            // A repeated id adds the same rate object twice.
            result.add(found);
        }
        return result;
    }

    private Calendar parse(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isEmpty(time)) {
            return calendar;
        }
        try {
            // SimpleDateFormat.parse reads from the start and ignores trailing text, which is why
            // a date followed by a time still parses.
            calendar.setTime(new SimpleDateFormat(pattern).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private List<SelectEntity> toSelectEntities(String[][] items) {
        List<SelectEntity> list = new ArrayList<SelectEntity>();
        for (String[] item : items) {
            SelectEntity entity = new SelectEntity();
            entity.setId(item[0]);
            entity.setName(item[1]);
            // Every call returns new entities, so a caller that marks one as selected does not
            // affect other lists.
            entity.setSelect(false);
            list.add(entity);
        }
        return list;
    }

    private SelectDialogEntity toSelectDialogEntity(String id, String name) {
        SelectDialogEntity entity = new SelectDialogEntity();
        entity.setmSelectId(id);
        entity.setmSelectName(name);
        entity.setmIsSelect(false);
        return entity;
    }
}
