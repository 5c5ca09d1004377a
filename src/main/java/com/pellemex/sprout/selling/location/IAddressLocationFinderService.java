/*
 * Service that finds one address exactly matching the given named field values.
 */
package com.pellemex.sprout.selling.location;

import java.util.Map;

public interface IAddressLocationFinderService {
   IAddressLocation findExactAddress(Map<String, String> fields);
}
