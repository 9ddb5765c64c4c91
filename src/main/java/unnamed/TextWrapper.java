package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Simple word splitter
 */
public final class TextWrapper {

	/**
	 * Split string into array of strings based on delimiter
	 */
	private static String[] split(final String src, final String delim) {
		final Vector v = new Vector(0, 1);

		int start = 0, delimPos;

		try {
			String mySource = src;
			while ((delimPos = mySource.indexOf(delim, start)) != -1) {
				v.addElement(mySource.substring(start, delimPos));
				start = delimPos + delim.length();
			}
			v.addElement(mySource.substring(start));
		} catch (Exception e) {}

		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Wraps text into string array of lines that fit the given width
	 * 
	 * @return string array
	 */
	public static String[] wrapText(final String text, final int displayWidth,
		final Font font) {
		Vector resultVector = new Vector(0, 1);
		if (text == null || text.equals("")) {
			resultVector.addElement("");
		} else {

			String[] textArray = TextWrapper.split(text, " ");

			String lineString = "";

			for (int i = 0; i < textArray.length; i++) {
				// see if width will allow for new word on top of current string
				String testString;

				if (lineString.length() > 0) {
					// add a space to separate words
					testString = lineString + ' ' + textArray[i];
				} else {
					// add a blank string (if no word was added then display won't allow it anyway)
					testString = textArray[i];
				}

				if (font.stringWidth(testString) <= displayWidth) {
					// now fits - keep and try again
					lineString = testString;
				} else {
					// doesn't fit - don't keep but display what we have

					if (!"".equals(lineString)) {
						//skip empty strings
						resultVector.addElement(lineString);
					}

					// start new line with this word (if it fits)
					if (font.stringWidth(textArray[i]) <= displayWidth) {
						// fits - use as start of new line
						lineString = textArray[i];
					} else {
						// it's too long - will need to truncate it
						int start = 0;
						int end = 1;
						while (end <= textArray[i].length()) {
							if (font.substringWidth(textArray[i], start,
								(end - start)) > displayWidth) {
								resultVector.addElement(textArray[i].substring(
									start, end - 1));
								start = end - 1;
								end += 1;
							}
							end += 1;
						}
						// Put rest onto next line.
						lineString = textArray[i].substring(start);
					}

				}
			}

			if (lineString.length() > 0) {
				resultVector.addElement(lineString);
			}
		}

		String[] result = new String[resultVector.size()];
		resultVector.copyInto(result);
		return result;
	}

}
