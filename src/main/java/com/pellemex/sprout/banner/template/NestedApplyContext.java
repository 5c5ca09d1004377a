/*
 * Routes placeholder names to child contexts by the text before the first dot and passes on the
 * rest: banner.width asks the banner context for width, and a.b.c asks context a for b.c. Names
 * without a dot go to the optional root context; unmatched prefixes resolve to an empty string.
 */
package com.pellemex.sprout.banner.template;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NestedApplyContext implements IApplyContext {
	private Map<String, IApplyContext> nestedContexts = new HashMap<String, IApplyContext>();
	private IApplyContext rootContext;
	
	public NestedApplyContext() {
	}
	
	@Override
	public String resolve(String name) throws IOException {
		int ofs = name.indexOf('.');
		if (ofs < 0) {
			return rootContext != null ? rootContext.resolve(name) : "";
		} else {
			IApplyContext context = nestedContexts.get(name.substring(0, ofs));
			return context != null ? context.resolve(name.substring(ofs+1)) : "";
		}
	}
	
	public void addNestedContext(String name, IApplyContext context) {
		nestedContexts.put(name, context);
	}
	
	public void setRootContext(IApplyContext rootContext) {
		this.rootContext = rootContext;
	}

}
