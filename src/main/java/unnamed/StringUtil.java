package unnamed;

import java.util.Vector;

public final class StringUtil {

	/**
	 * Convert string to hex
	 */
	public static final String toHex(String str){
		String result = "";
		// One pair for each byte of the text's UTF-8 form, which fromHex reads back
		byte[] bytes;
		try {
			bytes = str.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			bytes = str.getBytes();
		}
		
		for(int i = 0; i<bytes.length; i++){
			String p = Integer.toHexString(bytes[i] & 0xff);			
			if(p.length() == 1){
				result = result + "0";
			}
			result = result + p;
		}
		
		return result;
	}
	
	/**
	 * Convert hex to string 
	 */
	public static final String fromHex(String hexSequence){
		int len = hexSequence.length();
		byte[] bytes = new byte[len / 2];
		for(int i = 0; (i<len) && ((i+2)<=len); i = i+2){
			String hexString = hexSequence.substring(i, i+2);
			bytes[i / 2] = (byte)Integer.parseInt(hexString,16);
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}

	/**
	 * Replace + character with &#43;
	 * Naieve solution
	 */
	public static final String escapePlus(String cellno){
		String result = cellno;
		
		if(cellno.indexOf("+") != -1){
			result = "&#43;" + cellno.substring(1, cellno.length());
		}

		return result;
	}
	
	/**
	 * Check if string is composed of digits only
	 */
	public static final boolean isNumeric(String mySub){
		
		if(mySub == null || mySub.length() == 0){
			return false;
		}
		
		for(int i=0; i<mySub.length(); i++){
			if(!Character.isDigit(mySub.charAt(i))){
				return false;
			}
		}
		
		if((mySub.trim()).length() > 10){
			return false;
		}

		return true;
	}
	
	/**
	 * Split string into array of strings based on delimiter
	 */
	public static final String[] split(final String src, final String delim) {
		final Vector vector = new Vector();

		int start = 0;
		int delimPos;
		
		String source = src;
		while ( (delimPos = source.indexOf(delim)) != -1) {	
			vector.addElement(source.substring(start, delimPos));
			source = source.substring(delimPos + delim.length());
		}
		vector.addElement(source);
		String[] result = new String[vector.size()];
		vector.copyInto(result);

		return result;
	}

}
