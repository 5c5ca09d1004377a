/*
 * One priced or informational part of commercial terms, identified by one of the type codes below.
 * Its type, amount and months drive its summary text, and its summary position sets its order in
 * joined summaries.
 */
package com.pellemex.sprout.catalog.terms;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

public interface ICommercialTermsComponent extends IXmlDomSerializable {

	/**
	 * Types are compared with equals, so components must report these exact strings.
	 */
	String T_INITIAL_CHARGE		= "INITIAL_CHAGE";
	String T_MONTHLY_CHARGE		= "MONTHLY_CHARGE";
	String T_MONTHLY_PAYMENT	= "MONTHLY_PAYMENT";
	String T_MONTHLY_COMMITMENT	= "MONTHLY_COMMITMENT";
	String T_FREE_MONTHS		= "FREE_MONTHS";
	String T_INITIAL_SAVING		= "INITIAL_SAVING";
	String T_MONTHLY_SAVING		= "MONTHLY_SAVING";
	String T_MONTHLY_DISCOUNT	= "MONTHLY_DISCOUNT";
	String T_ACCUMULATING_MONTHLY_SAVING	= "T_ACCUMULATING_MONTHLY_SAVING";
	String T_TERMS_MESSAGE		= "TERMS_MESSAGE";
	String T_NO_TERMS						= "NO_TERMS";
	
	String getType();
	double getAmount();
	int getMonths();
	String getSummary();
	int getSummaryPosition();
}
