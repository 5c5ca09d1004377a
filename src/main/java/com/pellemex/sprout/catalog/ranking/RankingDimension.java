/*
 * Base ranking dimension: holds the default value, optional number and date formats, an alert
 * calculator and the sort direction, and returns the default for any spat. Subclasses compute a
 * raw value and wrap it in the inner Value class. A Value keeps a comparable value for sorting
 * alongside display text built from the configured formats.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;

public class RankingDimension extends NameLabelBase implements IRankingDimension {
	/**
	 * Numeric 0.0 unless a subclass or configuration replaces it.
	 */
	private Comparable defaultValue = 0.0;
	protected NumberFormat numberFormat;
	protected DateFormat dateFormat;
	protected String valueTypeName;
	protected IAlertCalculator alertCalculator;
	protected boolean descending = false;
	
	/**
	 * Inner rather than static, so fillValue can read the enclosing dimension's formats.
	 */
	public class Value implements Comparable {
		private String text = "";
		private Comparable value = 0.0;
		
		public int compareTo(Object o) {
			// Unwraps another Value so that a Value compares the same way with a Value and with a
			// raw comparable.
			Object other = o instanceof Value ? ((Value)o).value : o;
			// Numbers compare by double value, so an Integer 3 and a Double 3.0 compare equal.
			if (value instanceof Number && other instanceof Number)
				return Double.compare(((Number)value).doubleValue(), ((Number)other).doubleValue());
			// When the types don't match, such as a String against a Date, the ClassCastException
			// is swallowed and the pair counts as equal.
			if (o instanceof Value) {
				try {
					return this.value.compareTo(((Value)o).value);
					} catch (ClassCastException e) { }
				}
			else {
				try {
					return this.value.compareTo(o);
				} catch (ClassCastException e) { }
			}
			
			return 0;
		}
		
		public String toString() { return text; }
		public void setText(String string) {text = string;}
		public void setValue(Comparable comparable) {value = comparable;}
		
		public void fillValue(Object value) {
			// A number format takes precedence: the value's text is parsed as a double, so "12.5"
			// becomes 12.5 and is formatted by numberFormat. Unparsable text leaves the value
			// unchanged, which is 0.0 for a fresh Value, and the text empty.
			if (numberFormat != null) {
				try {
					Double d = Double.parseDouble(value.toString());
					setValue(d);
					setText(numberFormat.format(d));
				} catch (NumberFormatException e) {
					setText("");
				}
				}
			else if (dateFormat != null &&
					(value instanceof Date || value instanceof Calendar)) {
				if (value instanceof Calendar)
					value = ((Calendar)value).getTime();
				setValue((Date)value);
				setText(dateFormat.format((Date)value));
			}
			else {
				// Without an applicable format, the value is used as is and must be Comparable for
				// the cast to succeed.
				setValue((Comparable)value);
				setText(value.toString());
			}
			
		}
		
		
		
		}

	
	public RankingDimension() { }


	public Comparable getDefaultValue() {
		return this.defaultValue;
	}
	
	
	public void setDefaultValue(Comparable object) {
		defaultValue = object;
	}


	public Comparable getValue(ISpat spat) {
		return defaultValue;
	}


	public Element serialize(Element parent) {
		Element elem = parent.getOwnerDocument().createElement("RankingDimension");
		parent.appendChild(elem);
		
		// Name and label come from NameLabelBase, and subclasses may override them.
		elem.setAttribute("name", getName());
		elem.setAttribute("label", getLabel());
		elem.setAttribute("defaultValue", defaultValue.toString());
		
		// The value-type attribute is written only when a type name was configured.
		if (getValueTypeName() != null)
			elem.setAttribute("value-type", getValueTypeName());
		
		return elem;
	}
	
	
	public void setNumberFormat(NumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}
	
	
	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}
	
	
	public String getValueTypeName() {
		return valueTypeName;
	}

	public void setValueTypeName(String valueTypeName) {
		this.valueTypeName = valueTypeName;
	}

	public void setAlertCalculator(IAlertCalculator alertCalculator) {
		this.alertCalculator = alertCalculator;
	}
	
	/**
	 * With no calculator, no value produces an alert.
	 */
	public String getAlert(Comparable value) {
		if (alertCalculator != null)
			return alertCalculator.getAlert(value);
		else
			return null;
	}

	public boolean isDescending() {
		return descending;
	}

	
	public void setDescending(boolean descending) {
		this.descending = descending;
	}
}
