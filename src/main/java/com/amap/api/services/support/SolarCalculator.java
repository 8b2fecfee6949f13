/*
 * Estimates sunrise or sunset by repeatedly refining an hour angle until it settles, and returns
 * the result as hours plus eight.
 */
package com.amap.api.services.support;

public final class SolarCalculator {

    /**
     * 计算日出或日落时间，返回东八区的小时数
     */
    public static double calculateSolarHour(int year, int month, int day,
                                            double longitude, double latitude,
                                            boolean isSunrise) {
        // The day of the year is the days in the full months before month, plus day. February
        // counts 29 days in Gregorian leap years, so 1 March 2024 gives 31 + 29 + 1 = 61, and
        // month 1 adds no full months.
        int dayOfYear = 0;
        for (int m = 1; m < month; m++) {
            switch (m) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dayOfYear += 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    dayOfYear += 30;
                    break;
                case 2:
                    dayOfYear += ((year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29 : 28);
                    break;
            }
        }
        dayOfYear += day;

        int sign = 1;
        // For sunset the sign of the acos term flips, so the hour angle moves the other way.
        if (!isSunrise) {
            sign = -1;
        }

        // The guess starts at 180 and is refined on each pass; it also feeds eotPart.
        double localHourAngle = 180.0;
        // 迭代计算，直到两次结果相差不超过0.1
        while (true) {
            double N = dayOfYear;
            double l0 = 360.0077 * N / 365.25 + 280.46; // 太阳平均经度
            double g0 = 359.9905 * N / 365.25 + 357.528; // 太阳平均近点角
            // 0.0174532925199433 is π/180 and 57.2957795130823 is its inverse; they convert
            // degrees to radians and back.
            double gRad = g0 * 0.0174532925199433; // 弧度
            double lamdaPart = Math.sin(gRad) * 1.915 + l0;
            double g2Rad = g0 * 2.0 * 0.0174532925199433;
            double lamdaSun = Math.sin(g2Rad) * 0.02 + lamdaPart; // 太阳(地心坐标)的经度
            double sinEps = Math.sin((23.4393 - N * 0.013 / 36525.0) * 0.0174532925199433); // 黄道倾角的正弦
            double alphaSun = Math.asin(Math.sin(lamdaSun * 0.0174532925199433) * sinEps) * 57.2957795130823; // 太阳赤纬

            double eotPart = localHourAngle - 180.0 - Math.sin(gRad) * 1.915 - Math.sin(g2Rad) * 0.02;
            double eot = Math.sin(2.0 * lamdaSun * 0.0174532925199433) * 2.466 + eotPart
                    - Math.sin(lamdaSun * 4.0 * 0.0174532925199433) * 0.053;

            double sinH0 = Math.sin(-0.014543828656868752); // 日出日落时的太阳高度角(-0.8333°)
            double latRad = latitude * 0.0174532925199433;
            double sinLat = Math.sin(latRad);
            double alphaRad = alphaSun * 0.0174532925199433;
            double F = sinH0 - Math.sin(alphaRad) * sinLat;
            double cosLat = Math.cos(latRad);
            double localHourAngleDouble = localHourAngle
                    - (sign * (Math.acos(F / (Math.cos(alphaRad) * cosLat)) * 57.2957795130823) + (eot + longitude));
            // Stops once a step changes the angle by at most 0.1 degrees, then divides by 15
            // degrees per hour and adds 8. When the acos argument falls outside [-1, 1], as on a
            // day the sun does not cross the horizon, the value is NaN. The comparison is then
            // false, so NaN is returned on the first pass.
            if (!(Math.abs(localHourAngleDouble - localHourAngle) > 0.1)) {
                return localHourAngleDouble / 15.0 + 8.0;
            }
            localHourAngle = localHourAngleDouble;
        }
    }
}
