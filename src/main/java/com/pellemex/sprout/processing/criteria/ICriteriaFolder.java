/*
 * A criteria item that holds named items, resolves paths to them and reports the name under which
 * a child is held.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.Map;

public interface ICriteriaFolder extends ICriteriaItem {

    Map<String, ICriteriaItem> getItems();

    ICriteriaItem getItem(String path);

    String getItemName(ICriteriaItem item);

}
