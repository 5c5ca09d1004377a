/*
 * Matching helper for criteria. exprMatch tests a value against a short text expression. A leading
 * '!' inverts the result. After that, '+' starts arithmetic comparisons, and '-' or a /slashed/
 * form starts a regular expression that must match the whole value text. Anything else is compared
 * as exact text against value.toString().
 */
package com.pellemex.sprout.core.criteria;

import com.pellemex.sprout.core.utils.RegexUtils;

import java.util.regex.Pattern;

public abstract class CriteriaBase implements ICriteria {

    protected boolean exprMatch(String expr, Object value) {

        boolean negativeLogic = false;
        if (expr != null && expr.length() > 0 && expr.charAt(0) == '!') {
            negativeLogic = true;
            expr = expr.substring(1);
        }

        // A null expression cannot carry '!', so it matches only a null value.
        if (expr == null) {
            if (value != null) {
                return (false ^ negativeLogic);
            }
            return (negativeLogic == false);
        }
        else if (value == null && expr != null) {
            return ((expr.length() == 0) ^ negativeLogic);
        }

        // Zero marks an empty expression, which falls through to the text comparison and then
        // matches only an empty value string.
        char expr0 = 0;
        if (expr.length() > 0) {
            expr0 = expr.charAt(0);
        }
        if (expr0 == '+') {
            return (arithMatch(expr.substring(1), value.toString()) ^ negativeLogic);
        }
        else if (expr0 == '-') {
            return (regexMatch(expr.substring(1), value.toString()) ^ negativeLogic);
        }
        else if (expr0 == '/' && expr.length() > 1 && expr.charAt(expr.length() - 1) == '/') {
            return (regexMatch(expr.substring(1, expr.length() - 1), value.toString()) ^ negativeLogic);
        }
        else if (!expr.equals(value.toString())) {
            return (false ^ negativeLogic);
        }

        return (negativeLogic == false);
    }

    /**
     * Reads space-separated operator and number pairs that must all hold. For "lt 10 gte 2", the
     * value 5 passes and 10 fails on lt. A non-numeric value or operand throws
     * NumberFormatException.
     */
    private boolean arithMatch(String expr, String valueAsString) {

        String[] toks;
        toks = expr.split(" ");
        double value = Double.parseDouble(valueAsString);
        for (int ofs = 0; ofs < toks.length; ofs += 2) {
            String op = toks[ofs];
            double exprValue = Double.parseDouble(toks[ofs + 1]);
            boolean result;
            if (op.equals("lt")) {
                result = (value < exprValue);
            }
            else if (op.equals("lte")) {
                result = (value <= exprValue);
            }
            else if (op.equals("gt")) {
                result = (value > exprValue);
            }
            else if (op.equals("gte")) {
                result = (value >= exprValue);
            }
            else if (op.equals("eq")) {
                result = (value == exprValue);
            }
            else if (op.equals("neq")) {
                result = (value != exprValue);
            }
            else {
                throw new RuntimeException("arithTrue: unknown operator: " + op);
            }
            if (!result) {
                return (false);
            }
        }
        return (true);
    }

    private boolean regexMatch(String expr, String valueAsString) {
        // Pattern.matcher(...).matches() requires the entire value text to match, not just a part
        // of it.
        Pattern pattern = RegexUtils.compileSharedRegex(expr);
        return (pattern.matcher(valueAsString).matches());
    }
}
