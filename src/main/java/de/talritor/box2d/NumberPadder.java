package de.talritor.box2d;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * A libgdx-aware class used for appending whole numbers in a String to an
 * arbitrary StringBuilder without the creation of Strings.
 */
public class NumberPadder {
	/**
	 * Clears StringBuilder sb and appends int number to it, left-padded with
	 * zeros so that it has as many digits as maxNumber.<br>
	 * This method is used in order to preserve the use of a single StringBuilder
	 * without allocating or deallocating memory.
	 *
	 * @param number the number to be appended
	 * @param sb an arbitrary StringBuilder
	 * @param maxNumber the largest number expected; its digit count sets the padding
	 * @param label a String to write beside the number in StringBuilder sb
	 * @param labelFirst whether label is written before the number instead of after it
	 * @return the modified StringBuilder sb
	 */
	public static StringBuilder appendPadded(
			int number,
			StringBuilder sb,
			int maxNumber,
			String label,
			boolean labelFirst
			) {
		// The builder is emptied first, so sb holds only this result afterwards.
		if(sb.length() > 0) {
			sb.delete( 0, sb.length() );
		}
		// When labelFirst is true, the label is written before the number.
		if (labelFirst) {
			sb.append(label);
		}
		// Example: maxNumber 999 and number 7 give modulus 99, then 9, so two zeros are written and
		// the result is "007".
		int modulus=maxNumber/10;
		while(modulus > 0 && modulus>=number) {
			sb.append(0);
			modulus=modulus/10;
		}
		sb.append(number);
		if(!labelFirst) {
			sb.append(label);
		}
		return sb;
	}
}
