/*
 * Static helpers that join strings and values, append to a caller's StringBuilder and return its
 * text, put extras on an Android Intent, format a date, and send an exception event up a Netty
 * pipeline. No state is kept between calls; each helper works only on its arguments.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.DefaultExceptionEvent;

public class StringUtils {
	/**
	 * capacity only presizes the builder. The result is delim followed by the decimal int; for
	 * example, (8, "#", 42) gives "#42".
	 */
	public static String concat(int capacity, String delim, int input) {
		return new StringBuilder(capacity)
				.append(delim)
				.append(input)
				.toString();
	}

	public static String concat(String s, String s1) {
		return s + s1;
	}

	public static String concat(String arg1, String delim, String arg3) {
		return arg1 + delim + arg3;
	}

	/**
	 * Adds delimLen to the length of the object's string form; a null arg1 counts as "null",
	 * giving 4 + delimLen.
	 */
	public static int textLength(Object arg1, int delimLen) {
		return String.valueOf(arg1).length()
				+ delimLen;
	}

	public static String concat(String key, int value) {
		return key + value;
	}

	/**
	 * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
	 * content rather than just the new part.
	 */
	public static String appendClassName(Class<?> classIn, StringBuilder builder, String adapterName) {
		builder.append(classIn.getName())
				.append(adapterName);
		return builder.toString();
	}

	public static String appendObjectClassName(Object objectIn, StringBuilder builder, String objectLabel) {
		builder.append(objectIn.getClass().getName())
				.append(objectLabel);
		return builder.toString();
	}

	public static String formatDate(String formatString, Date date) {
		// A new SimpleDateFormat is built on each call, so an invalid pattern shows up here as
		// IllegalArgumentException.
		return new SimpleDateFormat(formatString).format(date);
	}

	/**
	 * other goes through string conversion, so a null gives lead + "null" + trail.
	 */
	public static String concat(String lead, Object other, String trail) {
		return lead + other + trail;
	}

	public static void sendExceptionEvent(Channel channel, Throwable cause, ChannelPipeline pipeline) {
		// Wraps the cause in a DefaultExceptionEvent for the channel and sends it upstream through
		// the given pipeline.
		pipeline.sendUpstream(new DefaultExceptionEvent(channel, cause));
	}

	/**
	 * Puts the extra on the intent and returns a fresh empty builder that has no link to the
	 * intent.
	 */
	public static StringBuilder putParcelableExtra(Intent intent, String key, Parcelable value) {
		intent.putExtra(key, value);
		return new StringBuilder();
	}

	public static StringBuilder putReceiverExtra(Intent intent, String key, Parcelable value) {
		intent.putExtra(key, value);
		return new StringBuilder();
	}

	/**
	 * The extra's value is the builder's full content after base and path are appended, including
	 * anything it already held.
	 */
	public static void putUrlExtra(StringBuilder builder, String base, String path, Intent intent, String key) {
		builder.append(base);
		builder.append(path);
		intent.putExtra(key, builder.toString());
	}

	public static StringBuilder concatToBuilder(String lead, Object other, String trail) {
		return new StringBuilder()
				.append(lead)
				.append(other)
				.append(trail);
	}

	public static StringBuilder concatToBuilder(String lead, String trail) {
		return new StringBuilder()
				.append(lead)
				.append(trail);
	}

	public static void putStringExtra(Intent intent, String key, String value, String text, String suffix) {
		intent.putExtra(key, value);
		String result = text + suffix;
	}

	public static void concatDiscard(String lead, Object other) {
		String result = lead + other;
	}

	public static void appendAndPutExtra(StringBuilder builder, String value, String summary, Intent intent, String key) {
		builder.append(value);
		builder.append(summary);
		intent.putExtra(key, builder.toString());
	}

	public static String concat(String methodName, Object clazz) {
		return methodName + clazz;
	}

	public static StringBuilder newStringBuilder(String deliminator) {
		return new StringBuilder()
				.append(deliminator);
	}

	public static StringBuffer newStringBuffer(String arg1) {
		return new StringBuffer()
				.append(arg1);
	}

	/**
	 * Joins the three strings in order; capacity is only an initial size, and the builder grows if
	 * it is too small.
	 */
	public static String concat(int capacity, String arg1, String arg2, String arg3) {
		return new StringBuilder(capacity)
				.append(arg1)
				.append(arg2)
				.append(arg3).toString();
	}

	public static void concatDiscard(String argValue, String arg2) {
		String result = argValue + arg2;
	}

	/**
	 * These three overloads append value and then message to the caller's builder and return its
	 * full text; for example, a builder holding "n=" with 5 and " items" gives "n=5 items".
	 */
	public static String appendAndGet(StringBuilder builder, int value, String message) {
		builder.append(value);
		builder.append(message);
		return builder.toString();
	}

	public static String appendAndGet(StringBuilder builder, Object value, String message) {
		builder.append(value);
		builder.append(message);
		return builder.toString();
	}

	public static String appendAndGet(StringBuilder builder, String value, String message) {
		builder.append(value);
		builder.append(message);
		return builder.toString();
	}
}
