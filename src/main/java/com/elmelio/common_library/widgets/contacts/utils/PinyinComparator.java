/*
 * Orders list items by their sort letters, with "@" first, "#" last and every other key in
 * String.compareTo order. compare handles eight bean types and plain strings, and each branch
 * applies the same rules to two objects of one type. When the two arguments are not both of one
 * listed type, compare returns 0 and treats them as equal.
 */
package com.elmelio.common_library.widgets.contacts.utils;

import android.text.TextUtils;

import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.OrgListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.maintain.GetMaintainLogApprovalBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;

import java.util.Comparator;

/**
 * 自定义排序规则
 */
public class PinyinComparator implements Comparator<Object> {

    private String TAG = PinyinComparator.class.getSimpleName();

    /**
     * Returns a negative value when o1 sorts first, a positive value when o2 does, and 0 for equal
     * keys or unhandled pairs. Examples: "@" vs "A" gives -1, "B" vs "#" gives -1, "#" vs "A"
     * gives 1, and "A" vs "C" gives 'A' - 'C' = -2.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof EmpListForQualityBean && o2 instanceof EmpListForQualityBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            EmpListForQualityBean friend1 = (EmpListForQualityBean) o1;
            EmpListForQualityBean friend2 = (EmpListForQualityBean) o2;
            // Only this branch uses TextUtils.equals, which treats two null sort letters as equal
            // instead of throwing.
            if (TextUtils.equals(friend1.getSortLetters(), friend2.getSortLetters())) {
                // Equal keys, including two "#" or two "@", count as a tie.
                return 0;
            } else if (TextUtils.equals(friend1.getSortLetters(), "@") || TextUtils.equals(friend2.getSortLetters(), "#")) {
                // This check runs before the "#" test, so "@" vs "#" gives -1 and the reverse
                // gives 1, which keeps the ordering symmetric.
                return -1;
            } else if (TextUtils.equals(friend1.getSortLetters(), "#") || TextUtils.equals(friend2.getSortLetters(), "@")) {
                // This branch is reached only when o1 is not "@" and o2 is not "#", so it returns
                // 1 for "#" against any letter and for any letter against "@".
                return 1;
            } else {
                // Plain UTF-16 comparison, case-sensitive. "CHANG" vs "CHE" gives 'A' - 'E' = -4.
                // Lowercase keys sort after all uppercase ones, because 'a' is 97 and 'Z' is 90.
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof LoginBean.ProjectListBean && o2 instanceof LoginBean.ProjectListBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            LoginBean.ProjectListBean friend1 = (LoginBean.ProjectListBean) o1;
            LoginBean.ProjectListBean friend2 = (LoginBean.ProjectListBean) o2;
            // From here on, equals is called directly on o1's sort letters, so a null value there
            // throws NullPointerException.
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof PeopleJobBean && o2 instanceof PeopleJobBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            PeopleJobBean friend1 = (PeopleJobBean) o1;
            PeopleJobBean friend2 = (PeopleJobBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof String && o2 instanceof String) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            String sortNamel = (String) o1;
            String sortName2 = (String) o2;
            // The strings themselves are the keys here, so a plain list of section letters gets
            // the same rule of "@" first and "#" last.
            if (sortNamel.equals(sortName2)) {
                return 0;
            } else if (sortNamel.equals("@") || sortName2.equals("#")) {
                return -1;
            } else if (sortNamel.equals("#") || sortName2.equals("@")) {
                return 1;
            } else {
                return sortNamel.compareTo(sortName2);
            }
        } else if (o1 instanceof DriversBean && o2 instanceof DriversBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            DriversBean friend1 = (DriversBean) o1;
            DriversBean friend2 = (DriversBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof DictListBean && o2 instanceof DictListBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            DictListBean friend1 = (DictListBean) o1;
            DictListBean friend2 = (DictListBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof OrgListBean && o2 instanceof OrgListBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            OrgListBean friend1 = (OrgListBean) o1;
            OrgListBean friend2 = (OrgListBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof GetMaintainLogApprovalBean && o2 instanceof GetMaintainLogApprovalBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            GetMaintainLogApprovalBean friend1 = (GetMaintainLogApprovalBean) o1;
            GetMaintainLogApprovalBean friend2 = (GetMaintainLogApprovalBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        } else if (o1 instanceof ProjectEmpListBean.RowsBean && o2 instanceof ProjectEmpListBean.RowsBean) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            ProjectEmpListBean.RowsBean friend1 = (ProjectEmpListBean.RowsBean) o1;
            ProjectEmpListBean.RowsBean friend2 = (ProjectEmpListBean.RowsBean) o2;
            if (friend1.getSortLetters().equals(friend2.getSortLetters())) {
                return 0;
            } else if (friend1.getSortLetters().equals("@") || friend2.getSortLetters().equals("#")) {
                return -1;
            } else if (friend1.getSortLetters().equals("#") || friend2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return friend1.getSortLetters().compareTo(friend2.getSortLetters());
            }
        }
        // Reached when the arguments differ in type, are of an unhandled type or are null, since
        // instanceof is false for null. Such pairs compare equal.
        return 0;
    }

}
