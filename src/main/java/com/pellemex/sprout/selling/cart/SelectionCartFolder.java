/*
 * Cart folder in which the inherited item list holds the current selection, drawn from a separate
 * list of possible items. Selection is limited to possible items and never repeats one.
 * Completeness needs every child folder complete and the selected count between min and max, both
 * 1 by default. Serialization mirrors CartFolder but tags the element as a selection with its
 * limits and ranking type, writes possible items before selected ones, and, when a ranking schema
 * is set, appends a ranking of every possible item's offer computed for the ISpat stored on the
 * owner document.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.ranking.IRankingSchema;
import com.pellemex.sprout.catalog.ranking.RankingList;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

public class SelectionCartFolder extends CartFolder implements ISelectionCartFolder {
    private List<ICartItem> possibleCartItems = new LinkedList<ICartItem>();
    private int minSelectedCount = 1;
    private int maxSelectedCount = 1;
    private IRankingSchema rankingSchema;
    private String rankingType;

    @Override
    public boolean isComplete() {
        if (!super.isComplete()) {
            return false;
        }

        // With min 1 and max 1: no selection is incomplete, one is complete, two is incomplete.
        return cartItems.size() >= minSelectedCount && cartItems.size() <= maxSelectedCount;
    }

    /**
     * No check keeps min at or below max; with min 2 and max 1, no count satisfies isComplete.
     */
    public void setMinSelectedCount(int minSelectedCount) {
        this.minSelectedCount = minSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    @Override
    public void clearSelections() {
        // Clears the inherited list in place, so any other holder of that list sees it emptied.
        cartItems.clear();
    }

    @Override
    public void select(ICartItem item) {
        // Both checks use equals through List.contains: an item outside the possible list is
        // ignored, and selecting the same item again adds nothing.
        if (possibleCartItems.contains(item) && !cartItems.contains(item)) {
            cartItems.add(item);
        }
    }

    @Override
    public void deselect(ICartItem item) {
        // remove(Object) drops only the first equal entry; entries added through select are
        // unique, so that removes the item.
        if (cartItems.contains(item)) {
            cartItems.remove(item);
        }
    }

    public void setPossibleCartItems(List<ICartItem> possibleCartItems) {
        this.possibleCartItems = possibleCartItems;
    }

    @Override
    public List<ICartItem> getPossibleCartItems() {
        return possibleCartItems;
    }

    @Override
    public Element serialize(Element parent) {
        Element elem = parent.getOwnerDocument().createElement("CartFolder");
        parent.appendChild(elem);

        elem.setAttribute("name", this.getName());
        elem.setAttribute("label", this.getLabel());
        elem.setAttribute("id", getId());
        elem.setAttribute("type", "selection");
        elem.setAttribute("min", "" + minSelectedCount);
        elem.setAttribute("max", "" + maxSelectedCount);
        elem.setAttribute("ranking-type", rankingType);

        XmlDomSerializableHelper.serializeMap(elem, "Attributes", this.attributesMap);

        Element elemPossibleItems = parent.getOwnerDocument().createElement("PossibleItems");
        elem.appendChild(elemPossibleItems);
        for (ICartItem item : possibleCartItems) {
            item.serialize(elemPossibleItems);
        }

        Element elemItems = parent.getOwnerDocument().createElement("Items");
        elem.appendChild(elemItems);
        for (ICartItem item : cartItems) {
            item.serialize(elemItems);
        }

        Element elemFolders = parent.getOwnerDocument().createElement("Folders");
        elem.appendChild(elemFolders);
        for (ICartFolder folder : cartFolders) {
            folder.serialize(elemFolders);
        }

        if (rankingSchema != null) {
            List<Object> rankedObjects = new LinkedList<Object>();
            // Ranks the offers of all possible items, not only the selected ones, in list order.
            for (ICartItem item : possibleCartItems) {
                rankedObjects.add(item.getCatalogOffer());
            }

            RankingList rankingList = new RankingList();
            rankingList.setRankedObjects(rankedObjects);
            rankingList.setRankingSchema(rankingSchema);
            // The ISpat comes from user data stored under "SPAT" on the owner document, so whoever
            // builds the document must attach it before serializing.
            rankingList.rank((ISpat) parent.getOwnerDocument().getUserData("SPAT"));

            rankingList.serialize(elem);
        }

        return elem;
    }

    public int getMinSelectedCount() {
        return minSelectedCount;
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public void setRankingSchema(IRankingSchema rankingSchema) {
        this.rankingSchema = rankingSchema;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    @Override
    public IRankingSchema getRankingSchema() {
        return rankingSchema;
    }

    @Override
    public String getRankingType() {
        return rankingType;
    }
}
