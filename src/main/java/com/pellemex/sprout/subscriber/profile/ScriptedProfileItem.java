/*
 * Computes an item's value by running a script on every read. The profile, parent folder, this
 * item, the subscriber and the spat are bound as arguments under the names in BEAN_NAMES. The
 * inner Script passes those names and classes to ScriptedBase and asks for a result of the item's
 * value-type class, falling back to defaultValue.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.script.ScriptedBase;
import com.pellemex.sprout.core.spat.ISpat;

public class ScriptedProfileItem extends ProfileItemBase {
    private static String[] BEAN_NAMES = {
        "profile", "folder", "item", "subscriber", "spat"
    };

    /**
     * Must match BEAN_NAMES and the args array in getValue position by position, since index i in
     * each describes the same argument.
     */
    private static Class<?>[] ARG_CLASSES = {
        ISubscriberProfile.class, IProfileFolder.class, IProfileItem.class, ISubscriber.class, ISpat.class
    };

    class Script extends ScriptedBase {
        @Override
        protected String[] getArgumentBeansNames() {
            return BEAN_NAMES;
        }

        @Override
        protected Class<?>[] getArgumentClasses() {
            return ARG_CLASSES;
        }

        Object execute(Object[] args) {
            // The value class is read at each run, so a later setValueType changes the requested
            // result type.
            return super.execute(args, ScriptedProfileItem.this.getValueType().getValueClass(), defaultValue);
        }
    }

    private Script script = new Script();
    /**
     * Returned as the fallback until setDefaultValue replaces it.
     */
    private Object defaultValue = "";

    @Override
    public Object getValue(ISpat spat) {
        Object[] args = { getSubscriberProfile(), getParentFolder(), this, spat.getSubscriber(), spat };
        return script.execute(args);
    }

    public void setLanguage(String language) {
        script.setLanguage(language);
    }

    public void setScript(String script) {
        this.script.setScript(script);
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
