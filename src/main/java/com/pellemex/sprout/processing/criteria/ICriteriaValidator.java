/*
 * A validation rule given as an expression in a named language, together with a message;
 * LANG_REGEX and LANG_JAVASCRIPT are the language names defined here.
 */
package com.pellemex.sprout.processing.criteria;

public interface ICriteriaValidator {

    String LANG_REGEX = "regex";
    String LANG_JAVASCRIPT = "javascript";

    String getMessage();

    String getLanguage();

    String getExpression();

}
