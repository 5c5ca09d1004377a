package com.pellemex.sprout.subscriber.profile;

/** Marker. */
public interface IRankingValueType {
}
