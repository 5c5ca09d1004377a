/*
 * Cart folder whose items are chosen from a list of possible items within min and max counts, with
 * optional ranking details.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.ranking.IRankingSchema;

import java.util.List;

public interface ISelectionCartFolder extends ICartFolder {
    public List<ICartItem> getPossibleCartItems();
    public int getMinSelectedCount();
    public int getMaxSelectedCount();
    public void clearSelections();
    public void select(ICartItem item);
    public void deselect(ICartItem item);
    public IRankingSchema getRankingSchema();
    public String getRankingType();
}
