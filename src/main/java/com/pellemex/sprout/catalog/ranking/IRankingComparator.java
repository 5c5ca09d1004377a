/*
 * Comparator type for ordering rankings against one another.
 */
package com.pellemex.sprout.catalog.ranking;

import java.util.Comparator;

public interface IRankingComparator extends Comparator<IRanking> {
}
