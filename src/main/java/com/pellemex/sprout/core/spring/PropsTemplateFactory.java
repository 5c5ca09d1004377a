/*
 * Spring factory bean that builds its object by passing a fixed props map to a dynamic factory,
 * and reports that factory's singleton flag and type.
 */
package com.pellemex.sprout.core.spring;

import java.util.Map;

import org.springframework.beans.factory.FactoryBean;

public class PropsTemplateFactory implements FactoryBean {
   private IDynamicFactory template;
   private Map<String, Object> props;

   /**
    * Both template and props must be set before Spring asks for the object.
    */
   public Object getObject() throws Exception {
      return template.getObject(props);
   }

   public boolean isSingleton() {
      return template.isSingleton();
   }

   public Class<?> getObjectType() {
      return template.getObjectType();
   }

   public void setTemplate(IDynamicFactory template) {
      this.template = template;
   }

   public void setProps(Map<String, Object> props) {
      this.props = props;
   }
}
