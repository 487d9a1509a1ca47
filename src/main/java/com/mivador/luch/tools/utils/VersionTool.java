package com.mivador.luch.tools.utils;

/**
 * Version name comparison for update checks.
 */
public class VersionTool {

    private VersionTool() {
    }

    /**
     * Whether serverVersion is newer than localVersion. Both are dot-separated version names
     * compared part by part as numbers, with missing parts counting as 0: ("1.3.0", "1.3.1") and
     * ("1.9", "1.10") give true, ("1.3.0", "1.3") gives false. Only the leading digits of a part
     * count, so "1.3.0-beta" reads as 1.3.0. A null or blank serverVersion gives false; a
     * null or blank localVersion reads as 0.
     */
    public static boolean checkVersion(String localVersion, String serverVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        int parts = Math.max(local.length, server.length);
        for (int i = 0; i < parts; i++) {
            long l = i < local.length ? partValue(local[i]) : 0;
            long s = i < server.length ? partValue(server[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    /** Value of the leading digits of a part, at most 18 so it fits a long; none gives 0. */
    private static long partValue(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
