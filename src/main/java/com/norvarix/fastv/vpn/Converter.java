package com.norvarix.fastv.vpn;

import java.util.Locale;

/**
 * Byte counts as text for the traffic labels.
 */
public class Converter {

    /**
     * si true counts in 1000s (kB, MB ...), false in 1024s (KiB, MiB ...). Below one unit the
     * plain byte count is shown.
     */
    public static String humanReadableByteCountOld(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Whole mebibytes in the given byte count.
     */
    public static long megabyteCount(long bytes) {
        return bytes / (1024 * 1024);
    }
}
