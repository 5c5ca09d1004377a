/*
 * Returns a bean from a bean factory under a name resolved at read time: beanName is resolved
 * against the attributes that the provider extracts from the spat, by default a
 * SubscriberSpatAttributeProvider. When the resolved name is null, or the factory has no bean of
 * that name, the configured default bean is returned instead, which stays null unless set.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.beans.IBeanFactory;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatAttributesProvider;
import com.pellemex.sprout.core.spat.SubscriberSpatAttributeProvider;
import com.pellemex.sprout.core.utils.ContextUtils;

/** Profile item whose value is a bean looked up by a resolved name, or a default bean. */
public class BeanProfileItem extends ProfileItemBase {
    private String beanName;
    private ISpatAttributesProvider attributesProvider = new SubscriberSpatAttributeProvider();
    private IBeanFactory beanFactory;
    private Class<Object> beanClass = Object.class;
    private Object defaultBean;

    @Override
    public Object getValue(ISpat spat) {
        String name = ContextUtils.resolveValue(beanName, attributesProvider.getAttributes(spat));
        // The null check comes first, so the factory is never asked about a missing name. The bean
        // factory must be set before any read.
        if (name != null && beanFactory.containsBean(name)) {
            return beanFactory.getBean(name, beanClass);
        } else {
            return defaultBean;
        }
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public void setAttributesProvider(ISpatAttributesProvider attributesProvider) {
        this.attributesProvider = attributesProvider;
    }

    public void setBeanFactory(IBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public void setBeanClass(Class<Object> beanClass) {
        this.beanClass = beanClass;
    }

    public void setDefaultBean(Object defaultBean) {
        this.defaultBean = defaultBean;
    }
}
