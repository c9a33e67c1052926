/*
 * Text helpers for search snippets. escaper blanks out fixed entity strings plus any listed under
 * "specialcharacter". removeHtmlTags strips markup except one optional tag. offset and offset2 cut
 * a length-limited window around the first highlighted span, and offset hands the actual cut to
 * cutString so a tag pair is never split. A highlight flag is an opening tag such as "<em>"; its
 * closing tag is made by inserting '/' after the first character.
 */
package com.selroria.util;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class StringUtil {

	/**
	 * The plain "." entry means every period in the text also becomes a space.
	 */
	static String[] characters = new String[] { "&nbsp;", "．", "&quot;", "." };

	static String[] configChars;

	static {
		// Runs at class load, so Config must load successfully before any StringUtil method can be
		// used.
		String configChar = Config.getInstance().get("specialcharacter");
		if (!StringUtils.isEmpty(configChar)) {
			configChars = configChar.split(";");
		}
	}

	public static void main(String[] args) {
		String configChar = Config.getInstance().get("specialcharacter");
		if (!StringUtils.isEmpty(configChar)) {
			configChars = configChar.split(";");
		}
	}

	public static String escaper(String text) {
		for (String cha : characters) {
			text = text.replace(cha, " ");
		}
		if (configChars != null && configChars.length > 0) {
			for (String cha : configChars) {
				text = text.replace(cha, " ");
			}
			return text;
		} else {
			return text;
		}
	}

	public static String removeHtmlTags(String text, String highlightTag) {
		if (text == null) {
			return null;
		}

		// addTags expects a bare tag name such as "em"; after cleaning, every &quot; is removed
		// outright rather than restored.
		Whitelist whitelist = Whitelist.none();
		if (highlightTag != null) {
			whitelist = whitelist.addTags(highlightTag);
		}

		String clean = Jsoup.clean(text, whitelist);
		clean = clean.replaceAll("&quot;", "");
		return clean;
	}

	/**
	 * 获取指定长度的内容
	 *
	 * @param src
	 *            原字符串
	 * @param flag
	 *            标签
	 * @param totalLength
	 *            总长度
	 * @param reservedLength
	 *            关键词前面预留长度
	 */
	public static String offset(String src, String flag, int totalLength, int reservedLength) {
		int originalTotalLength = totalLength;

		// Null is returned when src is empty or becomes empty once spaces are removed.
		if (StringUtils.isEmpty(src) || StringUtils.isEmpty(src.replace(" ", "").replace(" ", ""))) {
			return null;
		}

		StringBuffer srcSb = new StringBuffer(src);
		String endTag = new StringBuffer(flag).insert(1, "/").toString();
		int tagStartLength = flag.length();
		int tagEndLength = endTag.length();
		int tagLength = tagStartLength + tagEndLength;

		// With no highlight at all, the cut is simply from 0 to the shorter of totalLength and the
		// text length.
		if (src.indexOf(flag) == -1) {

			return cutString(src, flag, 0, Math.min(originalTotalLength, srcSb.length()));

		} else {
			int firstTagStartIndex = srcSb.indexOf(flag);
			int firstTagEndIndex = srcSb.indexOf(endTag) + tagEndLength;
			int firstHlLength = firstTagEndIndex - firstTagStartIndex;

			// Tag characters do not count toward the visible length; with "<em>" (4) and "</em>"
			// (5), a totalLength of 20 becomes 29.
			totalLength = totalLength + tagLength;
			// 第一匹配高亮的长度不小于TotalLength，则直接返回它
			if (firstHlLength >= totalLength) {
				return srcSb.substring(firstTagStartIndex, firstTagEndIndex);
			}

			if (firstHlLength + reservedLength >= totalLength) {
				// 若将第一个匹配词的startFlag减去TotalLength，剩余部分不小于0，则直接从该位置截取到匹配词结尾
				if ((firstTagStartIndex - (totalLength - firstHlLength)) >= 0)

					return srcSb.substring(firstTagStartIndex - (totalLength - firstHlLength), firstTagEndIndex);
				else
					return cutString(src, flag, 0, originalTotalLength);
			} else {
				// The window opens totalLength - firstHlLength characters before the highlight,
				// clamped at 0, and ends originalTotalLength characters after its start.
				int start = Math.max(0, firstTagStartIndex - (totalLength - firstHlLength));
				// Example: highlight at 40 with firstHlLength 12, totalLength 29 and
				// reservedLength 5, so 17 < 29; start = 40 - 17 = 23, and the cut runs from 23 to
				// 43.
				return cutString(src, flag, start, start + originalTotalLength);
			}
		}
	}

	/**
	 * 截取语句
	 *
	 * @param input
	 *            输入
	 * @param flag
	 *            标签
	 * @param start
	 *            截取开始索引
	 * @param cutIndex
	 *            截取结束索引
	 * @return
	 */
	public static String cutString(String input, String flag, int start, int cutIndex) {

		int curIndex = start;
		String result = "";
		StringBuffer sb = new StringBuffer(input);
		String endTag = new StringBuffer(flag).insert(1, "/").toString();
		int tagStartLength = flag.length();
		int tagEndLength = endTag.length();
		int tagLength = tagStartLength + tagEndLength;

		// 如果去掉所有的标签，现有字符串的长度不大于CutIndex，直接返回整个字符串
		if (StringUtil.removeHtmlTags(input, null).length() <= cutIndex) {
			return input;
		} else {

			while (true) {

				int startIndex = sb.indexOf(flag, curIndex);
				int endIndex = sb.indexOf(endTag, curIndex) + tagEndLength;

				// When no more opening tags follow, the slice ends at cutIndex, clamped to the
				// input length.
				if (startIndex == -1) {
					result = sb.substring(start, Math.min(cutIndex, input.length()));
					break;
				}

				try {
					// The next highlight begins at or past the cut, so the slice stops before it.
					if (startIndex >= cutIndex) {
						result = sb.substring(Math.min(start, Math.min(cutIndex, input.length())), Math.min(cutIndex, input.length()));
						break;
					}
				} catch (Exception e) {
					System.out.println(1);
				}

				// 如果剪切的尾部落在标签内部，则截到该标签之前
				cutIndex = Math.min(input.length(), cutIndex + tagLength);
				// If the pair would be cut through, the result ends just before its opening tag.
				if (endIndex > cutIndex) {
					result = sb.substring(start, startIndex);
					break;
				}
				curIndex = endIndex;
			}
		}

		return result;

	}


	/**
	 * 获取指定长度的内容
	 *
	 * @param str
	 *            原字符串
	 * @param flag
	 *            标签
	 * @param totalLength
	 *            总长度
	 * @param reservedLength
	 *            关键词前面预留长度
	 */
	public static String offset2(String str, String flag, int totalLength, int reservedLength) {
		if (StringUtils.isEmpty(str) || StringUtils.isEmpty(flag))
			return str;
		String src = str;
		if (str.length() < totalLength)
			return str;

		StringBuilder endFlag = new StringBuilder();
		endFlag.append(flag);
		endFlag.insert(1, "/");

		// 开始符的位置
		int indexOfBeginFlag = str.indexOf(flag);
		// Falls back to the upper-case form such as "<EM>"; the closing tag does the same below.
		if (indexOfBeginFlag <= -1)
			indexOfBeginFlag = str.indexOf(flag.toUpperCase());

		// 结束符的位置
		int indexOfEndFlag = str.indexOf(endFlag.toString());
		if (indexOfEndFlag <= -1)
			indexOfEndFlag = str.indexOf(endFlag.toString().toUpperCase());

		int endFlagLen = endFlag.toString().length();
		// endIndex is the position just after the first closing tag.
		int endIndex = indexOfEndFlag + endFlagLen;

		if (endIndex > totalLength) { // 不显示，
			// Punctuation is tried in a fixed order: full-width comma, comma, 。, period, long
			// dash, hyphen. The first kind present before the highlight wins even if another lies
			// closer, and the window starts just after it.
			String subString = str.substring(0, indexOfBeginFlag);
			// 寻找逗号
			int indexOfStart_1 = subString.lastIndexOf('，');
			int indexOfStart_2 = subString.lastIndexOf(',');
			// 寻找句号
			int indexOfStart_3 = subString.lastIndexOf('。');
			int indexOfStart_4 = subString.lastIndexOf('.');
			// 寻找破折号
			int indexOfStart_5 = subString.lastIndexOf('—');
			int indexOfStart_6 = subString.lastIndexOf('-');

			// Only this branch checks that the highlight still fits. Every branch clamps the end to
			// the string length.
			if (indexOfStart_1 >= 0 && (endIndex - indexOfStart_1 - 1) <= totalLength) {
				src = src.substring(indexOfStart_1 + 1, Math.min(src.length(), indexOfStart_1 + totalLength + 1));
			} else if (indexOfStart_2 >= 0) {
				src = src.substring(indexOfStart_2 + 1, Math.min(src.length(), indexOfStart_2 + totalLength + 1));
			} else if (indexOfStart_3 >= 0) {
				src = src.substring(indexOfStart_3 + 1, Math.min(src.length(), indexOfStart_3 + totalLength + 1));
			} else if (indexOfStart_4 >= 0) {
				src = src.substring(indexOfStart_4 + 1, Math.min(src.length(), indexOfStart_4 + totalLength + 1));
			} else if (indexOfStart_5 >= 0) {
				src = src.substring(indexOfStart_5 + 1, Math.min(src.length(), indexOfStart_5 + totalLength + 1));
			} else if (indexOfStart_6 >= 0) {
				src = src.substring(indexOfStart_6 + 1, Math.min(src.length(), indexOfStart_6 + totalLength + 1));
			} else {
				// 没有找到上面的
				int beginIndex = indexOfBeginFlag - reservedLength;
				if (beginIndex >= 0) {
					src = src.substring(beginIndex, Math.min(src.length(), beginIndex + totalLength));
				}
			}
		} else {
			// 显示，截取总长度
			src = src.substring(0, totalLength);
		}

		return src;

	}
}
