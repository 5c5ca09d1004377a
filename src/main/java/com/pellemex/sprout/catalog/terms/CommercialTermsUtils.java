/*
 * Builds text summaries of commercial terms and formats amounts. A summary takes the components
 * that match a criteria, sorts them by summary position, and joins their summary texts with
 * commas. addTechnicalSummaryAttributes writes four such summaries onto an XML element, using no
 * criteria and then the preset total, saving and message criteria. The formats and criteria are
 * static and shared by every caller.
 */
package com.pellemex.sprout.catalog.terms;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;

import org.w3c.dom.Element;

public class CommercialTermsUtils {

	/**
	 * DecimalFormat is not thread-safe, which is why the formatting methods are synchronized.
	 */
	private static NumberFormat currencyFormat = new DecimalFormat("0.00");

	private static NumberFormat precentFormat = new DecimalFormat("0");

	/**
	 * With negative logic this matches every type except savings, free months, discounts,
	 * commitments and messages, leaving the charges and payments.
	 */
	private static CommercialTermsComponentCriteria totalSummaryCriteria = new CommercialTermsComponentCriteria();

	/**
	 * Matches the saving and discount types.
	 */
	private static CommercialTermsComponentCriteria savingSummaryCriteria;

	/**
	 * Matches free months, commitments and terms messages.
	 */
	private static CommercialTermsComponentCriteria messageSummaryCriteria;

	static {

		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_ACCUMULATING_MONTHLY_SAVING);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_FREE_MONTHS);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_INITIAL_SAVING);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_SAVING);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_DISCOUNT);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_COMMITMENT);
		totalSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_TERMS_MESSAGE);
		totalSummaryCriteria.setNegativeLogic(true);

		savingSummaryCriteria = new CommercialTermsComponentCriteria();

		savingSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_ACCUMULATING_MONTHLY_SAVING);
		savingSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_INITIAL_SAVING);
		savingSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_SAVING);
		savingSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_DISCOUNT);

		messageSummaryCriteria = new CommercialTermsComponentCriteria();

		messageSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_FREE_MONTHS);
		messageSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_MONTHLY_COMMITMENT);
		messageSummaryCriteria.getTypes().add(ICommercialTermsComponent.T_TERMS_MESSAGE);
	}

	public static void setCurrencyFormat(NumberFormat currencyFormat) {
		CommercialTermsUtils.currencyFormat = currencyFormat;
	}

	public static String getTechnicalSummary(ICommercialTerms terms)
	{
		// The cast picks the criteria overload, since a bare null would be ambiguous between the
		// String and criteria versions.
		return getTechnicalSummary(terms, (ICommercialTermsComponentCriteria)null);
	}

	/**
	 * A single type name becomes a one-type criteria; null means all components.
	 */
	public static String getTechnicalSummary(ICommercialTerms terms, String criteria)
	{
		if (criteria == null)
			return getTechnicalSummary(terms, (ICommercialTermsComponentCriteria)null);

		CommercialTermsComponentCriteria componentCriteria = new CommercialTermsComponentCriteria();

		componentCriteria.getTypes().add(criteria);

		return getTechnicalSummary(terms, componentCriteria);
	}

	public static String getTechnicalSummary(ICommercialTerms terms, ICommercialTermsComponentCriteria criteria)
	{
		StringBuilder sb = new StringBuilder();

		ICommercialTermsComponent[] components = 
				terms.getComponents(criteria).toArray(new ICommercialTermsComponent[0]);

		// Arrays.sort on objects is stable, so components with equal positions keep their
		// getComponents order.
		Arrays.sort(components, new Comparator<ICommercialTermsComponent>() {
			public int compare(ICommercialTermsComponent o1, ICommercialTermsComponent o2) {

				return (Double.compare(o1.getSummaryPosition(), o2.getSummaryPosition()));
			};
		});

		for(int n = 0; n < components.length; n++)
		{
			if (sb.length() > 0)
				sb.append(", ");

			// A 10 monthly charge at a lower position and 3 free months at 10 give "10.00/m, 3
			// Months Free".
			sb.append(components[n].getSummary());
		}

		return sb.toString();
	}

	public static void addTechnicalSummaryAttributes(Element elem, ICommercialTerms terms) {

		// Each attribute calls getComponents again, so it runs four times per element.
		elem.setAttribute("summary", getTechnicalSummary(terms));
		elem.setAttribute("summary-total", getTechnicalSummary(terms, totalSummaryCriteria));
		elem.setAttribute("summary-saving", getTechnicalSummary(terms, savingSummaryCriteria));
		elem.setAttribute("summary-message", getTechnicalSummary(terms, messageSummaryCriteria));
	}

	public static synchronized String formatAsCurrency(double amount)
	{
		return currencyFormat.format(amount);
	}

	public static synchronized String formatAsPrecent(double d) 
	{
		// Takes a fraction, so 0.25 prints as 25%.
		return precentFormat.format(d * 100) + "%";
	}

	/**
	 * The returned criteria are shared, so changing them changes every later summary.
	 */
	public static ICommercialTermsComponentCriteria getTotalSummaryCriteria() {
		return totalSummaryCriteria;
	}

	public static CommercialTermsComponentCriteria getSavingSummaryCriteria() {
		return savingSummaryCriteria;
	}

	public static CommercialTermsComponentCriteria getMessageSummaryCriteria() {
		return messageSummaryCriteria;
	}


}
