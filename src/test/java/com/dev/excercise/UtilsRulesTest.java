package com.dev.excercise;

import static org.junit.Assert.assertEquals;

import com.dev.excercise.utilities.UtilsClass;

import java.util.Locale;

import org.junit.Test;

/** The number and time rules the workout's distance, pace and upload rest on. */
public class UtilsRulesTest {

	@Test
	public void decimalsUseAPointWhateverTheLocaleAndNonNumbersGiveZero() {
		Locale before = Locale.getDefault();
		// German formats use a comma, so this shows the point is fixed.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("3.14", UtilsClass.getDecimalFormatValue("3.14159"));
			assertEquals("2.50", UtilsClass.getDecimalFormatValue(2.5));
			assertEquals("0.125", UtilsClass.getDecimalFormatValueThree(0.1249999));
			assertEquals("0.00", UtilsClass.getDecimalFormatValue("null"));
			assertEquals("0.000", UtilsClass.getDecimalFormatValueTHREE(null));
		} finally {
			// Restored so later tests in the same JVM keep their locale.
			Locale.setDefault(before);
		}
	}

	@Test
	public void distanceAddsTheSegmentToTheShownTotal() {
		// one degree of latitude is about 111.19 km or 69.09 miles
		assertEquals(112.69, UtilsClass.distance(10, 20, 11, 20, 'K', "1.50"), 0.01);
		assertEquals(69.09, UtilsClass.distance(10, 20, 11, 20, 'M', "0"), 0.01);
	}

	@Test
	public void chronometerTextGivesElapsedMinutesAndHours() {
		assertEquals("12.5", UtilsClass.getMINUTE("00:12:30"));
		assertEquals("1.5", UtilsClass.getHOURS("01:30:00"));
		// past the first hour the chronometer prints H:MM:SS
		assertEquals("61.0", UtilsClass.getMINUTE("1:01:00"));
	}
}
