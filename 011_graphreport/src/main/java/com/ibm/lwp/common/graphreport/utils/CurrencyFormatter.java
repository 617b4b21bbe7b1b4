/*
 * Formats the amount zero as currency for the locale that FormatUtil.getCurrencyLocale returns,
 * with no fraction digits and no grouping. The result shows that locale's currency symbol and
 * where it sits around a bare "0".
 */
package com.ibm.lwp.common.graphreport.utils;

import com.ibm.lwp.bpm.ui.util.FormatUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {

	  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	  public static String getFormatedCurrency(Locale locale){
		  NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(FormatUtil.getCurrencyLocale(locale));
		  // Setting both fraction limits to 0 drops the decimal part, so zero is rendered with no
		  // fractional digits.
		  currencyFormat.setMinimumFractionDigits(0);
		  currencyFormat.setMaximumFractionDigits(0);
		  currencyFormat.setGroupingUsed(false);
		  currencyFormat.setParseIntegerOnly(true);
		  return currencyFormat.format(0L);
	  }
}
