/*
 * Builds an object on each call: it runs an XSLT template with the props as parameters, reads the
 * output as Spring bean XML, and fetches one named bean from a new bean factory. The transformer
 * and an empty source document are created on the first call and reused after that. getObject is
 * synchronized because those objects and the transformer's parameters are shared across calls. The
 * surrounding factory becomes the parent, so generated beans can refer to its beans.
 */
package com.pellemex.sprout.core.spring;

import com.pellemex.sprout.core.time.MyDateEditor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.w3c.dom.Document;

public class XsltDynamicFactory
      implements IDynamicFactory, BeanFactoryAware {
   private boolean singleton = false;
   private Class<?> objectType = Object.class;
   private Resource templateXslt;
   private String beanName = "TheBean";
   private BeanFactory parentBeanFactory;
   private Transformer transformer;

   private Document defaultSourceDoc;

   /**
    * One parser serves all instances. Calls on it lock the parser itself, because getObject's lock
    * covers only its own instance.
    */
   private static DocumentBuilder builder;

   static {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try {
         builder = factory.newDocumentBuilder();
      } catch (ParserConfigurationException e) {
         throw new RuntimeException(e);
      }
   }

   public synchronized Object getObject(Map<String, Object> props) throws Exception {
      long startedAt = System.currentTimeMillis();
      if (transformer == null) {
         try (InputStream in = templateXslt.getInputStream()) {
            Source xsltSource = new StreamSource(in);
            // Setting the stylesheet's URL lets relative includes and imports resolve against the
            // template's location.
            xsltSource.setSystemId(templateXslt.getURL().toString());
            transformer = TransformerFactory.newInstance().newTransformer(xsltSource);
         }

         synchronized (builder) {
            defaultSourceDoc = builder.newDocument();
         }
         // The stylesheet runs against this single empty xml element, so its output depends only
         // on the template and the parameters.
         defaultSourceDoc.appendChild(defaultSourceDoc.createElement("xml"));
      }
      Source source = new DOMSource(defaultSourceDoc);
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      StreamResult result = new StreamResult(os);

      // Parameters from the previous call are cleared first. Props are set after guid, so a guid
      // entry in props replaces the random one.
      transformer.clearParameters();
      transformer.setParameter("guid", UUID.randomUUID().toString());
      for (Map.Entry<String,Object> entry : props.entrySet()) {
         transformer.setParameter(entry.getKey(), entry.getValue());
      }

      transformer.transform(source, result);
      Resource resource = new ByteArrayResource(os.toByteArray());
      // Each call parses its bean definitions into a new factory. Date-typed properties in the
      // generated XML are set through MyDateEditor.
      XmlBeanFactory factory = new XmlBeanFactory(resource);
      factory.registerCustomEditor(Date.class, MyDateEditor.class);
      factory.setParentBeanFactory(parentBeanFactory);
      // Asking by type fails if the named bean is missing or is not of objectType.
      Object instance = factory.getBean(beanName, objectType);
      long finishedAt = System.currentTimeMillis();
      System.out.println("(" + (finishedAt - startedAt) + "ms) XsltDynamicFactory " + instance.toString());
      return instance;
   }

   public boolean isSingleton() {
      return singleton;
   }

   public void setSingleton(boolean singleton) {
      this.singleton = singleton;
   }

   public Class<?> getObjectType() {
      return objectType;
   }

   public void setObjectType(Class<?> objectType) {
      this.objectType = objectType;
   }

   public void setTemplateXslt(Resource templateXslt) {
      this.templateXslt = templateXslt;
   }

   public void setBeanName(String beanName) {
      this.beanName = beanName;
   }

   public void setTransformer(Transformer transformer) {
      this.transformer = transformer;
   }

   public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
      parentBeanFactory = beanFactory;
   }
}
