/*
 * Reads and writes a named attribute value on a given ISpat.
 */
package com.pellemex.sprout.selling.datasource;

import com.pellemex.sprout.core.spat.ISpat;

public interface IDataSource {
   Object getValue(ISpat spat, String attribute);
   void setValue(ISpat spat, String attribute, Object value);
}
