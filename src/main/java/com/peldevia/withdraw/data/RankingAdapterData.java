/*
 * An empty data type with no fields or methods of its own.
 */
package com.peldevia.withdraw.data;

public class RankingAdapterData {
}
