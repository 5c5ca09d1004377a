/*
 * Runs a form definition against a device, using the form and data source that must be set before
 * execute is called.
 */
package com.pellemex.sprout.selling.forms;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.datasource.IDataSource;

public interface IFormExecutor {
   void setFormDef(IFormDef form);
   void setDataSource(IDataSource dataSource);
   boolean execute(ISpat device);
}
