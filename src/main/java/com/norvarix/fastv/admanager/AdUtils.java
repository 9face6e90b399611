package com.norvarix.fastv.admanager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that keep ad counters in UtilsSP. The keys are "sum_ad_show"/"sum_ad_click" for
 * totals and "one_ad_show_"/"one_ad_click_" plus the place name for each place.
 */
public class AdUtils {

    /**
     * Hàm lưu time bắt đầu mở app
     */
    public static void saveStartTime(Context context) {
        UtilsSP.putLong(context, "time_start", System.currentTimeMillis());
    }

    /**
     * Kiểm tra xem đã đủ 24h chưa
     *
     * @param context
     * @return true khi chưa đủ 24h và false khi đủ 24h với init
     */
    public static boolean is24Hours(Context context) {
        long time_start = UtilsSP.getLong(context, "time_start");
        long time_current = System.currentTimeMillis();
        long diff = time_current - time_start;

        // toHours truncates, so 23 h 59 min still counts as 23 and returns true; it turns false
        // from 24 h on. A stored start of 0 or less always returns false.
        return TimeUnit.MILLISECONDS.toHours(diff) < 24 && time_start > 0;
    }

    /**
     * Khởi tạo các control ban đầu với khi khởi tạo
     */
    public static void initializeControl(Context context, String googlePlace) {
        //lưu thời gian bắt đầu
        saveStartTime(context);

        //Khởi tạo các control
        // Every call resets both totals to 0 and overwrites the start time. The per-place counters
        // are left as they are.
        UtilsSP.putInt(context, "sum_ad_show", 0);

        UtilsSP.putInt(context, "sum_ad_click", 0);
    }

    /**
     * save tất cả quảng cáo show
     */
    public static void saveSumAdShow(Context context) {
        int countOld = UtilsSP.getInt(context, "sum_ad_show", 0);
        int count = countOld + 1;
        UtilsSP.putInt(context, "sum_ad_show", count);
    }

    /**
     * lấy tổng số lần hiện của tất cả quảng cáo
     * @return true nếu còn hiển thị, false là hết
     */
    public static boolean getSumAdShow(Context context, Integer limit) {
        int sum = UtilsSP.getInt(context, "sum_ad_show", 0);
        // The check uses <, so with limit 3 a sum of 3 returns false. Checked before
        // saveSumAdShow, this allows limit shows. The limit must not be null, since it is
        // unboxed.
        return sum < limit;
    }

    /**
     * save tất cả quảng cáo  click.
     * @param context
     */
    public static void saveSumAdClick(Context context) {
        int countOld = UtilsSP.getInt(context, "sum_ad_click", 0);
        int count = countOld + 1;
        UtilsSP.putInt(context, "sum_ad_click", count);
    }

    /**
     * lấy tổng số lần click của tất cả quảng cáo
     * @return true nếu còn hiển thị, false là hết
     */
    public static boolean getSumAdClick(Context context, Integer limit) {
        int sum = UtilsSP.getInt(context, "sum_ad_click", 0);
        // Same < rule as getSumAdShow: a sum equal to the limit no longer passes.
        return sum < limit;
    }

    /**
     * save số lần hiện một loại quảng cáo ( Inter 1 hoặc BN 1 4 ...)
     */
    public static void saveOneAdShow(Context context, String googlePlace) {
        int countOld = UtilsSP.getInt(context, "one_ad_show_" + googlePlace, 0);
        int count = countOld + 1;
        UtilsSP.putInt(context, "one_ad_show_" + googlePlace, count);
    }

    /**
     * lấy số lần hiện của 1 quảng cáo với limit
     * @return true nếu còn hiển thị, false là hết
     */
    public static boolean getOneAdShow(Context context, String googlePlace, Integer limit) {
        int sum = UtilsSP.getInt(context, "one_ad_show_" + googlePlace, 0);
        // Same < rule, here for the counter of a single place.
        return sum < limit;
    }

    /**
     * save số lần click một loại quảng cáo ( Inter 1 hoặc BN 1 4 ...)
     */
    public static void saveOneAdClick(Context context, String googlePlace) {
        int countOld = UtilsSP.getInt(context, "one_ad_click_" + googlePlace, 0);
        int count = countOld + 1;
        UtilsSP.putInt(context, "one_ad_click_" + googlePlace, count);
    }

    /**
     * lấy số lần click của 1 quảng cáo với limit
     * @return true nếu còn hiển thị, false là hết
     */
    public static boolean getOneAdClick(Context context, String googlePlace, Integer limit) {
        int sum = UtilsSP.getInt(context, "one_ad_click_" + googlePlace, 0);
        return sum < limit;
    }

    public static void adLog(String TAG, String text) {
        Log.d(TAG, text);
    }

    /**
     * Breadth-first walk over ViewGroups using a queue rather than recursion. Each group is
     * enabled or disabled when it is dequeued, and leaf children are set as they are found. A null
     * root is ignored.
     */
    public static void setEnabled(View root, boolean status) {
        if (root == null) {
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            final LinkedList<ViewGroup> queue = new LinkedList<>();
            queue.add(viewGroup);
            while (!queue.isEmpty()) {
                viewGroup = queue.removeFirst();
                viewGroup.setEnabled(status);
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        queue.addLast((ViewGroup) viewGroup.getChildAt(i));
                    } else {
                        viewGroup.getChildAt(i).setEnabled(status);
                    }
                }
            }
        } else {
            root.setEnabled(status);
        }
    }
}
