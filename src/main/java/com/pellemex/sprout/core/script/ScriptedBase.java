package com.pellemex.sprout.core.script;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Base of the classes whose logic is a script (JSR-223), in the language "javascript" unless set.
 * Subclasses name the arguments the script sees.
 */
public abstract class ScriptedBase {
	private String language = "javascript";
	private String script;
	private ScriptEngine engine;

	protected abstract String[] getArgumentBeansNames();

	protected abstract Class<?>[] getArgumentClasses();

	public void setLanguage(String language) {
		this.language = language;
		this.engine = null;
	}

	public void setScript(String script) {
		this.script = script;
	}

	/**
	 * Runs the script with args[i] bound under the i-th argument name.
	 * @return the result converted to resultClass (the raw result if resultClass is null), or defaultValue when there is none.
	 */
	protected Object execute(Object[] args, Class<?> resultClass, Object defaultValue) {
		ScriptEngine scriptEngine = getEngine();
		Bindings bindings = scriptEngine.createBindings();
		String[] names = getArgumentBeansNames();
		for (int n = 0; n < names.length; ++n) {
			bindings.put(names[n], args[n]);
		}
		Object result;
		try {
			result = scriptEngine.eval(script, bindings);
		} catch (ScriptException e) {
			throw new RuntimeException(e);
		}
		if (resultClass == null) return result;
		if (result == null) return defaultValue;
		if (resultClass.isInstance(result)) return result;
		if (resultClass == String.class) return result.toString();
		if (result instanceof Number && resultClass == Integer.class) return ((Number) result).intValue();
		if (result instanceof Number && resultClass == Double.class) return ((Number) result).doubleValue();
		return defaultValue;
	}

	private synchronized ScriptEngine getEngine() {
		if (engine == null) {
			engine = new ScriptEngineManager(ScriptedBase.class.getClassLoader()).getEngineByName(language);
			if (engine == null) throw new RuntimeException("no script engine for language: " + language);
		}
		return engine;
	}
}
