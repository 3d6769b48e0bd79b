/*
 * Static helpers that turn epoch values, SQL-style timestamp strings and server date strings into
 * display text, and parse text back into Date objects or epoch milliseconds. Most methods build a
 * fresh SimpleDateFormat on each call in the device's default zone and locale. They catch
 * exceptions and fall back to an empty string, null or 0, so callers must check for those values.
 * isToday, isYesterday and isTimestampToday share one per-thread yyyy-MM-dd parser from
 * getDateFormat. formatTimestampRelative hands off to formatRelativeDay, and formatTimeAgo to
 * parseDateTime.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.user.UserSession;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {
	
	public static final String yearMonthPattern = "yyyy年MM月";

	/**
	 * 日期格式 yyyy-MM-dd
	 */
	public static final String dayPattern = "yyyy-MM-dd";
	/**
	 * 日期格式 MM-dd
	 */
	public static final String monthDayPattern = "MM-dd";
	/**
	 * 日期格式 yyyy-MM-dd HH:mm:ss
	 */
	public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 将时间戳转换为yyyy-MM-dd格式日期字符串
	 */
	public static String formatMillisToDate(String time) {
		// The input is taken as milliseconds as is; a null or non-numeric string makes parseLong
		// throw, which is caught so the result is an empty string.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date time1 = new Date(Long.parseLong(time));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将时间戳转换为MM-dd HH:mm:ss 格式日期字符串
	 */
	public static String formatSecondsToMonthDayTime(String time) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
			// Appending three zeros turns a seconds string into milliseconds, e.g. "1600000000"
			// becomes 1600000000000; a null input becomes "null000", fails to parse and yields an
			// empty string.
			Date time1 = new Date(Long.parseLong(time + "000"));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将时间戳转换为yyyy-MM-dd HH:mm格式日期字符串
	 */
	public static String formatSecondsToDateMinute(String time) {
		// Empty or null input is rejected up front here rather than by the parse failure the
		// sibling seconds formatters rely on.
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date time1 = new Date(Long.parseLong(time + "000"));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * 将时间戳转换为HH:mm:ss格式日期字符串
	 */
	public static String formatSecondsToTime(String time) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			Date time1 = new Date(Long.parseLong(time + "000"));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将时间戳转换为MM-dd HH:mm格式日期字符串
	 */
	public static String formatSecondsToMonthDayMinute(String time) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date time1 = new Date(Long.parseLong(time + "000"));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将时间戳转换为mm格式日期字符串
	 */
	public static String formatSecondsToMinute(String time) {
		try {
			// Only the minute-of-hour field is printed, as two digits from 00 to 59;
			// millisUntilNextSlot parses this text back into a number.
			SimpleDateFormat sdf = new SimpleDateFormat("mm");
			Date time1 = new Date(Long.parseLong(time + "000"));
			return sdf.format(time1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取系统当前时间
	 */
	public static String now() {
		// Uses the default time zone; secondsOfDay depends on this exact layout, with the time
		// starting at index 11.
		SimpleDateFormat SimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return SimpleDateFormat.format(curDate);
	}

	/**
	 * 获取系统当前日期
	 */
	public static String today() {
		try {
			SimpleDateFormat SimpleDateFormat = new SimpleDateFormat(
					"yyyy/MM/dd");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			return SimpleDateFormat.format(curDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned only if building or using the formatter throws.
		return "1/1/1";
	}

	/**
	 * 获取当前已过去多少秒
	 */
	public static int secondsOfDay() {
		int result = 0;
		try {
			String nowTime = now();
			// Index 11 skips "yyyy-MM-dd " and keeps "HH:mm:ss"; e.g. 13:05:20 gives 13*3600 +
			// 5*60 + 20 = 47120.
			nowTime = nowTime.substring(11, nowTime.length());
			String[] temp = nowTime.split(":");
			
			int hour = Integer.parseInt(temp[0]) * 60 * 60;
			int minutes = Integer.parseInt(temp[1]) * 60;
			int seconds = Integer.parseInt(temp[2]);
			
			result = hour + minutes + seconds; 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays 0 if any step throws, which reads the same as midnight.
		return result;
	}

	/**
	 * 将毫秒数格式化为 HH:mm:ss 格式的字符串
	 */
	public static String formatMillisDuration(long millis) {
		try {
			// The sub-second remainder is truncated. Example: 3,725,000 ms is 3725 s, giving hour
			// 1, then 125 s leaves min 2 and seconds 5, so "01:02:05"; hours above 99 print in
			// full.
			int seconds = (int) (millis / 1000L);
			int hour;
			if (seconds >= 3600) {
				hour = seconds / 3600;
				seconds -= hour * 3600;
			} else {
				hour = 0;
			}
			int min;
			if (seconds >= 60) {
				min = seconds / 60;
				seconds -= min * 60;
			} else {
				min = 0;
			}
			// Negative input leaves hour and min at 0, so clamping here makes any negative
			// duration print "00:00:00".
			if (seconds < 0) {
				seconds = 0;
			}
			StringBuilder builder = new StringBuilder();
			if (hour < 10) {
				builder.append("0");
			}
			builder.append(hour);
			builder.append(":");
			if (min < 10) {
				builder.append("0");
			}
			builder.append(min);
			builder.append(":");
			if (seconds < 10) {
				builder.append("0");
			}
			builder.append(seconds);
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Splits a count of seconds into zero-padded hours, minutes and seconds, e.g. 3725 becomes
	 * "01:02:05"; hours of 100 or more print in full.
	 */
	public static String formatSecondsDuration(long seconds){
		long hour = seconds / 3600L;
		seconds = seconds - hour * 3600L;
		long min = seconds / 60L;
		seconds = seconds - min * 60L;
		String durationStr = hour >= 10 ? (hour+"" ):("0" + hour);
		durationStr += ":";
		durationStr += min >= 10 ? (min + ""):("0" + min);
		durationStr += ":";
		durationStr += seconds >= 10 ? (seconds + "") : ("0" + seconds);

		return durationStr;
	}

	/**
	 * 格式化时长
	 */
	public static String formatMsToClock(int timeMs) {
		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		// Hours are shown only when non-zero and are not padded: 3,725,000 ms gives "1:02:05",
		// while 65,000 ms gives "01:05".
		int totalSeconds = timeMs / 1000;
		
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * 获取某一整点的时间
	 */
	public static long timeOfHour(int hour){
		// Keeps today's date in the default zone and replaces hour, minute and second; Calendar is
		// lenient by default, so hour 24 rolls over to midnight of the next day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTime().getTime();
	}

	/**
	 * 从时间戳的得到日期的年月日
	 */
	public static String formatTimestampDate(String timestamp) {

		if(TextUtils.isEmpty(timestamp)){
			return "";
		}
		try {
			// Timestamp.valueOf requires the form yyyy-[m]m-[d]d hh:mm:ss[.f...]; other text
			// throws IllegalArgumentException, caught below to return an empty string.
			Timestamp ts = Timestamp.valueOf(timestamp);
			return new SimpleDateFormat("yyyy-MM-dd").format(ts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 从时间戳的得到时间的时分秒
	 */
	public static String formatTimestampTime(String timestamp) {
		if(TextUtils.isEmpty(timestamp)){
			return "";
		}
		try {
			// Same parsing as formatTimestampDate, but only the time of day is printed.
			Timestamp ts = Timestamp.valueOf(timestamp);
			return new SimpleDateFormat("HH:mm:ss").format(ts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}




	/**
	 * 从时间戳得到可读到日期
	 */
	public static String formatTimestampRelative(String timestamp) {
		if(TextUtils.isEmpty(timestamp)){
			return "";
		}
		try {
			// Converted to epoch milliseconds so formatRelativeDay can compare calendar days.
			Timestamp ts = Timestamp.valueOf(timestamp);
			return formatRelativeDay(ts.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 从时间戳得到可读到日期
	 */
	public static String formatRelativeDay(long time) {

		Date date = new Date(time);
		String dateStr = "";
		Calendar calendar = Calendar.getInstance();
		Calendar comparedCal = Calendar.getInstance();
		comparedCal.setTimeInMillis(time);
		int comparedYear = comparedCal.get(Calendar.YEAR);
		int comparedDay = comparedCal.get(Calendar.DAY_OF_YEAR);
		Date nowCalendar = new Date(System.currentTimeMillis());
		int nowYear = calendar.get(Calendar.YEAR);
		int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
		// Days are compared only within the same calendar year, so a time from 31 December seen on
		// 1 January gets the full date-time form. A delta of 0 gives the today label and 1 the
		// yesterday label; any other gap, including future days, falls through to yyyy-MM-dd
		// HH:mm:ss.
		if (nowYear == comparedYear) {
			int delta = nowDay - comparedDay;
			if (delta == 1) {
				dateStr = "昨日";
			}
			if (delta == 0) {
				dateStr = "今天";
			}
		}

		if(TextUtils.isEmpty(dateStr)){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateStr =  format.format(date);
		}else{
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		}

		return dateStr;
	}

	/**
	 * 是否是今日
	 */
	public static boolean isToday(String time) {
		Calendar curCal = Calendar.getInstance();
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		curCal.setTime(curDate);

		Calendar cpmparedCal = Calendar.getInstance();
		try {
			// getDateFormat parses only the leading yyyy-MM-dd and ignores what follows, so a full
			// "yyyy-MM-dd HH:mm:ss" string is accepted; unparseable or null text is caught and
			// yields false.
			cpmparedCal.setTime(getDateFormat().parse(time));

			if ((cpmparedCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR))
					&& cpmparedCal.get(Calendar.DAY_OF_YEAR)
					- curCal.get(Calendar.DAY_OF_YEAR) == 0) {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 是否是昨天
	 */
	public static boolean isYesterday(String time) {
		Calendar curCal = Calendar.getInstance();
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		curCal.setTime(curDate);

		Calendar cpmparedCal = Calendar.getInstance();
		try {
			cpmparedCal.setTime(getDateFormat().parse(time));

			// A difference of -1 means the parsed day is the day before today within the same
			// year.
			if ((cpmparedCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR))
					&& cpmparedCal.get(Calendar.DAY_OF_YEAR)
					- curCal.get(Calendar.DAY_OF_YEAR) == -1) {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * yyyy-MM-dd
	 */
	private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<SimpleDateFormat>();

	/**
	 * Each thread lazily gets its own instance, because SimpleDateFormat keeps mutable parsing
	 * state and is not thread-safe; that instance is reused on the same thread for every later
	 * call.
	 */
	public static SimpleDateFormat getDateFormat() {
		if (null == dateFormatCache.get()) {
			dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA));
		}
		return dateFormatCache.get();
	}

	/**
	 * 距离下一个半点或整点的毫秒数
	 */
	public static long millisUntilNextSlot() {
		// Works in whole minutes from the current minute-of-hour: minute 10 gives 20 minutes
		// (1,200,000 ms), minute 45 gives 15, and exactly minute 30 gives a full 30. Seconds
		// already elapsed in the current minute are not subtracted.
		long current = System.currentTimeMillis();
		String minuteText = formatSecondsToMinute(current / 1000+"");
		int minutes = 0;
		// Empty text means the minute formatter failed, and the result is then 0 ms.
		if (!TextUtils.isEmpty(minuteText)) {
			try {
				Integer integer = Integer.valueOf(minuteText);
				if (integer < 30) {
					minutes = 30 - integer;
				} else if (integer > 30) {
					minutes = 60 - integer;
				} else {
					minutes = 30;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Falls back to one minute when the minute text is not a number.
				minutes = 1;
			}
		}
		return minutes * 60 * 1000;
	}

	/**
	 * 格式化时间戳为日期
	 */
	public static String formatDate(Date timestamp) {
		// A null date makes format throw, which is caught and gives an empty string.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 时间戳对应的是否是今日
	 */
	public static boolean isTimestampToday(long time) {
		try {
			Date date = new Date(time);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Round-trips through text so isToday can reuse its parser, which reads only the date
			// part.
			String timeText = simpleDateFormat.format(date);
			return isToday(timeText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Parses source with inputFormat and reformats that instant with outputFormat through
	 * formatMillis, e.g. "2020/06/20" with "yyyy/MM/dd" and "MM-dd" gives "06-20". Returns null
	 * when source does not match inputFormat; an invalid pattern throws IllegalArgumentException,
	 * which is not caught.
	 */
	public static String convertDateFormat(String source,String inputFormat,String outputFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
		try {
			return formatMillis(sdf.parse(source).getTime(),outputFormat);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 格式化时间戳(毫秒)
	 */
	public static String formatMillis(long millis, String pattern){
		Date date = new Date(millis);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.format(date);
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss 格式的时间，将其转化为 Date 对象
	 */
	public static Date parseDateTime(String source) {
		// Null returns null at once; text that fails to parse also ends as null.
		if (source == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(source);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}


	/**
	 * Returns null when dateString is null or not in yyyy-MM-dd HH:mm:ss form. Years count as 365
	 * days and months as 30, the first threshold exceeded picks the unit, and the count rounds
	 * down: 90,000 seconds ago gives "1天前", 2 seconds gives "2秒前".
	 */
	public static String formatTimeAgo(String dateString) {
		//当前时间
		long mills= Calendar.getInstance().getTimeInMillis();
		Date date=parseDateTime(dateString);
		if(date==null) return null;
		long secondsAgo = (mills - date.getTime()) / 1000;

		if (secondsAgo > 365 * 24 * 60 * 60L) {
			return (int) (secondsAgo / (365 * 24 * 60 * 60L)) + "年前";
		} else if (secondsAgo > 30 * 24 * 60 * 60L) {
			return (int) (secondsAgo / (30 * 24 * 60 * 60L)) + "月前";
		} else if (secondsAgo > 24 * 60 * 60L) {
			return (int) (secondsAgo / (24 * 60 * 60L)) + "天前";
		} else if (secondsAgo > 60 * 60L) {
			return (int) (secondsAgo / (60 * 60L)) + "小时前";
		} else if (secondsAgo > 60L) {
			return (int) (secondsAgo / 60L) + "分钟前";
		} else if(secondsAgo > 1){
			return secondsAgo + "秒前";
		}else{
			// Reached for one second or less, including times in the future, whose difference is
			// negative.
			return  "1秒前";
		}

	}
	/**
	 * 格式来自服务器的日期字符串为 yyyy-MM-dd
	 */
	public static String formatDayLabel(String day) {
		// The server's today and yesterday labels pass through, with the yesterday label
		// rewritten; any other text is parsed by the utilcode string2Millis and shown as
		// yyyy-MM-dd.
		if("今天".equals(day)){
			return "今天";
		}
		if("昨日".equals(day)){
			return "昨天";
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date time = new Date(com.blankj.utilcode.util.TimeUtils.string2Millis(day));
			return sdf.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    /**
     * 格式来自服务器的日期字符串为指定格式
     */
    public static String formatStringWithPattern(String input,String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date time = new Date(com.blankj.utilcode.util.TimeUtils.string2Millis(input));
            return sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

	/**
	 * 格式来自服务器的日期字符串为月日 MM-dd
	 */
	public static String formatMonthDay(String timestamp) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(monthDayPattern);
			Date time = new Date(com.blankj.utilcode.util.TimeUtils.string2Millis(timestamp));
			return sdf.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    /**
     * Reads a per-user day-of-year from preferences, keyed by the current user's id; true when
     * nothing is stored (default -1) or the stored number differs from today's day-of-year.
     */
    public static boolean isUpgradeDialogDue() {
        int last = (int) SharedPrefsUtils.getValue(App.getAppContext(),
                "miyuan_DIALOG_USER_IS_UPGRADE_TIME" + UserSession.getCurrentUser().getId(), -1);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        return last == -1 || last != day;
    }

    /**
     * Returns null rather than 0 when the text does not match yyyy-MM-dd HH:mm:ss.
     */
    public static Long parseDateTimeMillis(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(dateString);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String currentMillisString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Parses yyyy-MM-dd as local midnight of that day; null on a mismatch.
     */
    public static Long parseDateToMillis(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(dayPattern);
        try {
            Date d = sdf.parse(dateString);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 固定日期字符串无法按数字解析，总是返回 0
     */
	public static Long buildFixedTimestamp(String dateString){
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = "2020-06-20 16:39:00";
			long value = new Long(date);
			return Long.valueOf(sdf.format(new Date(value)));
		} catch (Exception e){
			e.printStackTrace();
		}
		return 0l;
	}

    /**
     * Returns 0 on a parse failure, the same value as the epoch itself; the text is read in the
     * default time zone.
     */
    public static long parseMillis(String timeString, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date now = new Date();
            Date date = sdf.parse(timeString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

	/**
	 * Same as parseMillis, but the text is read in the named zone; TimeZone.getTimeZone falls back
	 * to GMT for an unrecognised ID, and any exception, including a bad pattern, yields 0.
	 */
	public static long parseMillisInTimeZone(String timeString, String pattern, String timeZone) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
			Date date = sdf.parse(timeString);
			return date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
