/*
 * Static helpers that turn strings into booleans and numbers with fixed fallbacks and format
 * epoch-millisecond times and byte or character counts as display text. They also parse date
 * strings back and read a stream, or a file of lines, into text. No method depends on another. The
 * date methods build a new SimpleDateFormat on each call, using the default locale and time zone.
 * Number and date parse failures are logged and replaced by a fallback value instead of being
 * thrown.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
	private static final String TAG = "StringUtil";

	/**
	 * 将y转换为true
	 * 
	 * @param str
	 * @return
	 */
	public static boolean string2Boolean(String str) {
		// Only "y" in either case gives true; "yes", "1", "true" and null all give false.
		if ("y".equalsIgnoreCase(str)) {
			return true;
		}
		return false;
	}

	public static int string2Integer(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				// Falls back to -1 when NullUtil.isNull flags the input or parsing throws, e.g.
				// "3000000000" overflows int. A real "-1" therefore looks the same as a failure.
				return Integer.parseInt(str);
			} catch (Exception e) {
				MLog.e(TAG, "string2Integer() : " + e.getMessage());
			}
		}
		return -1;
	}

	public static long str2Long(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Long.parseLong(str);
			} catch (Exception e) {
				MLog.e(TAG, "str2Long() : " + e.getMessage());
			}
		}
		return -1;
	}

	public static float string2Float(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				// Unlike the int and long versions, the fallback here is 0, not -1.
				return Float.parseFloat(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Float() : " + e.getMessage());
			}
		}
		return 0;
	}

	public static double string2Double(String str) {
		if (!NullUtil.isNull(str)) {
			try {
				return Double.valueOf(str);
			} catch (Exception e) {
				MLog.w(TAG, "string2Double() : " + e.getMessage());
			}
		}
		return 0;
	}

	/**
	 * url转化本地文件名
	 * 
	 * @param url
	 * @return
	 */
	public static String urlToFileName(String url) {
		// Keeps only the last 50 characters, so URLs that share a long tail map to the same name.
		// url must not be null.
		if (url.length() > 50) {
			url = url.substring(url.length() - 50);
		}
		return RegExUtil.filterSpecialStr(url);
	}

	public static String getFormatDateStr(long time) {
		// format(Object) accepts the boxed long and treats it as epoch milliseconds; the same
		// holds for the formatters below.
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	public static String getFormatYMonthStr(long time) {
		return new SimpleDateFormat("yyyy-MM").format(time);
	}
	
	public static String getFormatDate_MM_DD(long time) {
		return new SimpleDateFormat("MM/dd").format(time);
	}

	public static String getFormatTimeStr(long time) {
		return new SimpleDateFormat("HH:mm:ss").format(time);
	}

	public static String getFormatTime_HH_MM(long time) {
		return new SimpleDateFormat("HH:mm").format(time);
	}

	public static Date getDate(String str) {
		MLog.d(TAG, "dateString = " + str);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// Returns null when str does not match the pattern, e.g. when the time part is
			// missing.
			date = sdf.parse(str);
		} catch (ParseException e) {
			MLog.w(TAG, "", e);
		}
		return date;
	}

	public static int getFormatTime_Hour() {
		Calendar ca = Calendar.getInstance();
		int hour = ca.get(Calendar.HOUR_OF_DAY);// 获取小时
		MLog.d("", "hour=" + hour);
		return hour;
	}

	public static String getFormat_week() {
		Calendar ca = Calendar.getInstance();
		int dayOfWeek = ca.get(Calendar.DAY_OF_WEEK);
		String week = "";
		// Calendar numbers Sunday as 1 through Saturday as 7, and each number maps to its Chinese
		// weekday name.
		if (1 == dayOfWeek) {
			week = "星期天";
		} else if (2 == dayOfWeek) {
			week = "星期一";
		} else if (3 == dayOfWeek) {
			week = "星期二";
		} else if (4 == dayOfWeek) {
			week = "星期三";
		} else if (5 == dayOfWeek) {
			week = "星期四";
		} else if (6 == dayOfWeek) {
			week = "星期五";
		} else if (7 == dayOfWeek) {
			week = "星期六";
		}
		return week;
	}

	public static String getFormat_Date_HH_MM_SS(long time) {
		String format = "";
		try {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
		} catch (Exception e) {
		}
		return format;
	}

	public static String getFormatDate_HH_MM_SS(long time) {
		String format = "";
		try {
			format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(time);
		} catch (Exception e) {
		}
		return format;
	}

	public static String getFormatDate_HH_MM(long time) {
		String format = "";
		try {
			format = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
		} catch (Exception e) {
		}
		return format;
	}

	public static String getFormatDate_HHMMSS(long time) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(time);
	}

	/**
	 * 时间转换为毫秒
	 * 
	 * @param time
	 *            将要转换的时间，格式为yyyy/MM/dd HH:mm:ss
	 * @return
	 */
	public static long str2MilTime(String time) {
		Calendar ca = Calendar.getInstance();
		try {
			// If parsing fails the calendar keeps the current time, so the method returns the
			// current milliseconds instead of an error value.
			ca.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time));
		} catch (ParseException e) {
			MLog.w("", "", e);
		}
		MLog.w("时间转化后的毫秒数为：" + ca.getTimeInMillis());
		return ca.getTimeInMillis();
	}

	public static String formatSize(long bytes) {
		long n = bytes;
		String suffix = null;
		// Divides at most twice with integer truncation, so sizes past 1024 MiB stay in MiB:
		// 1,500,000,000 → 1464843 → 1430 → "1,430MiB".
		if (n >= 1024) {
			suffix = "KiB";
			n /= 1024;
			if (n >= 1024) {
				suffix = "MiB";
				n /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(n));

		// Inserts a comma every three digits from the right, e.g. "1464843" becomes "1,464,843".
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	public static String formatBookSize(long bytes) {
		long n = bytes;
		String suffix = null;
		// Same scheme in units of 10,000 and without separators: 1,234,567,890 → 123456 → 12 →
		// "12亿字".
		if (n >= 10000) {
			suffix = "万字";
			n /= 10000;
			if (n >= 10000) {
				suffix = "亿字";
				n /= 10000;
			}
		}
		StringBuilder resultBuffer = new StringBuilder(Long.toString(n));
		if (suffix != null) {
			resultBuffer.append(suffix);
		}
		return resultBuffer.toString();
	}

	public static String formatAppSize(long size) {
		// Works in KiB as a float. Above 1024 KiB it shows MB with one decimal (3,145,728 → 3072 →
		// "3.0M"); otherwise it shows whole KB (500,000 → 488.28 → "488KB"). String.format uses
		// the default locale's decimal separator.
		float f_size = Float.valueOf(size) / 1024;
		if (f_size > 1024) {
			f_size = f_size / 1024;
			return String.format("%.1f", f_size) + "M";
		} else {
			return String.format("%.0f", f_size) + "KB";
		}
	}

	public static String delBankLine() {
		BufferedReader br = null;
		PrintWriter pw = null;
		try {
			// Relative names resolve against the process working directory. Lines equal to "" are
			// dropped, lines of spaces are kept, and null is returned whether or not copying
			// succeeds.
			FileReader in = new FileReader("test_8.txt");
			br = new BufferedReader(in);
			String s = null;
			FileWriter writer = new FileWriter("test_9.txt");
			pw = new PrintWriter(writer);
			do {
				s = br.readLine();
				if (s != null) {
					if ("".equals(s)) {
						continue;
					}
					pw.println(s);
				}
			} while (s != null);
			pw.flush();
			pw.close();
			br.close();
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (pw != null) {
				pw.close();
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 读取流得到内容
	 * 
	 * @param is
	 * @param charset
	 * @return
	 */
	public static String stream2String(InputStream is, String charset) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();

		try {
			byte[] b = new byte[1024];
			int len;
			// Reads to end of stream in 1 KiB chunks, then closes it. A read error is swallowed,
			// and whatever was read so far is decoded.
			while ((len = is.read(b)) != -1) {
				bao.write(b, 0, len);
			}
			is.close();
		} catch (Exception e) {
		}

		String string;
		// With no charset the platform default is used; an unsupported charset name yields "".
		if (NullUtil.isNull(charset)) {
			string = new String(bao.toByteArray());

		} else {
			string = "";
			try {
				string = new String(bao.toByteArray(), charset);
			} catch (UnsupportedEncodingException e) {

			}

		}
		return string;
	}

}
