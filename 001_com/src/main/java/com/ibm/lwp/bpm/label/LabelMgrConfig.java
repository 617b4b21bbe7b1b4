/*
 * Holds static label-manager settings: which label keys may be configured, the fixed lists of
 * supported locales and key prefixes, and display names for those locales. isConfigurable checks a
 * key against wildcard patterns through LabelUtil.isEquals, but while _isAllConfigurable is true
 * it accepts every key. The locale-name methods turn "ll_CC" strings into Locale objects and ask
 * each one for its name in the caller's locale.
 */
package com.ibm.lwp.bpm.label;

import java.util.Locale;
import java.util.Vector;

/**
 * Configuration information for the label manager.
 */
public class LabelMgrConfig {

	/**
	 * Key patterns for isConfigurable; a trailing * stands for any last key segment.
	 */
	private static Vector _configurable = new Vector();
	private static boolean _isAllConfigurable = true;

	/**
	 * The add is not guarded, so each call appends another copy of the pattern; duplicates do not
	 * change match results.
	 */
	public static void init() {
		// keys below sox.observation. are configurable
		_configurable.add("sox.observation.*");
	}  

	/**
	 * Tells whether a label may be configured.
	 * @param key label key to check
	 * @return true/false
	 * 
	 */
	public static boolean isConfigurable(String key) {
		boolean isConfig = false;
		// With the flag set, the pattern list is never consulted, even for a null key.
		if(_isAllConfigurable) {
			return true;
		}
		// A null or blank key is never configurable.
		if(key==null || key.trim().length()<=0) {
			return isConfig;
		}
		if(_configurable == null || _configurable.isEmpty()) {
			return isConfig;
		}
		for(int i = 0; i<_configurable.size(); i++) {
			String configurableKeyVal = _configurable.get(i).toString();
			// With escapeWildcard false, "sox.observation.*" becomes the root "sox.observation.",
			// which is compared with the key up to and including its last dot:
			// "sox.observation.title" matches, "sox.observation.a.b" does not.
			if(LabelUtil.isEquals(configurableKeyVal, key, false)) {
				return true;
			}
		}
		return isConfig;
	}

	/**
	 * Get List of Locales
	 */
	public static String[] getSupportedLocale() {
		// A new array is built on each call, so a caller may change it freely;
		// getSupportedLocaleName relies on every entry having the five-character "ll_CC" form.
		String[] supported_locales ={
			"en_US",
			"de_DE",
			"es_ES",
			"fr_FR",
			"it_IT",
			"ja_JP",
			"ko_KR",
			"pt_BR",
			"zh_CN",
			"zh_TW",
		};
		return supported_locales;
	}
	/**
	 * All keys should be listed here
	 */
	public static String[] getSupportedKeyHead() {
		// Key prefixes returned as a new array on each call.
		String[] supported_keyheads ={
				"wbpm.acl.label",
				"wbpm.acl.resource",
				"wbpm.acl.role",
				"wbpm.auditrail.label",
				"wbpm.catalogimport",
				"wbpm.certification.label",
				"wbpm.checks.label",
				"wbpm.child.title",
				"wbpm.common.button",
				"wbpm.common.label",
				"wbpm.control.assert",
				"wbpm.control.association",
				"wbpm.control.evaluation",
				"wbpm.control.execution",
				"wbpm.control.information",
				"wbpm.control.label",
				"wbpm.control.observation",
				"wbpm.detail.information",
				"wbpm.detail.label",
				"wbpm.detail.title",
				"wbpm.date.label",
				"wbpm.exec.title",
				"wbpm.financial_statement.label",
				"wbpm.navigator.label",
				"wbpm.objective.association",
				"wbpm.objective.label",
				"wbpm.observation.label",
				"wbpm.orgunit.label",
				"wbpm.orgunit.information",
				"wbpm.orgunit.title",
				"wbpm.procedure.label",
				"wbpm.process.information",
				"wbpm.process.label",
				"wbpm.process.table",
				"wbpm.report.title",
				"wbpm.reports.label",
				"wbpm.reports.report",
				"wbpm.risk.label",
				"wbpm.sample.label",
				"wbpm.sample.message",
				"wbpm.sample.title",
				"wbpm.search.label",
				"wbpm.setup.label",
				"wbpm.steptrail.label",
				"wbpm.subprocess.label",
				"wbpm.subprocess.tag",
				"wbpm.tree",
				"wbpm.user_assist",
				"wbpm.user_warning",
				"wbpm.userpicker.label"
		};
		return supported_keyheads;
	}

	/**
	 * return List of Locale's Name like "Japanese"
	 * @param currentLocale - current locale
	 * @return List of Locale's Name
	 */
	public static String[] getSupportedLocaleName(Locale currentLocale) {
		String[] locale = getSupportedLocale();
		String[] displayName = new String[locale.length];
		for( int i=0; i< locale.length; i++) {
			// Takes characters 0–1 as the language and 3–4 as the country, skipping the separator,
			// so "ja_JP" gives Locale("ja", "JP").
			Locale supportedLocale = new Locale(locale[i].substring(0, 2), locale[i].substring(3, 5));
			displayName[i] = supportedLocale.getDisplayName(currentLocale);
		}
		return displayName;
	}
	/**
	 * return Locale's Name like "Japanese"
	 * @param currentLocale - current locale
	 * @param locale - locale
	 * @return Locale's Name
	 */
	public static String getLocaleName(Locale currentLocale, String locale) {
		// Only five-character input is accepted; anything else gets an empty name instead of an
		// exception.
		if(locale == null || locale.trim().length() != 5 ) {
			return new String("");
		}
		// LabelUtil.getLocale splits at the first underscore; a five-character string without an
		// inner underscore, such as "_abcd", falls back to the JVM default locale.
		Locale supportedLocale = LabelUtil.getLocale(locale);
		return supportedLocale.getDisplayName(currentLocale);
	}

}
