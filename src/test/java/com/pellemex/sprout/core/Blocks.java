package com.pellemex.sprout.core;

import com.pellemex.sprout.core.time.MyDateEditor;

import java.util.Date;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/** The building blocks configured as beans in blocks/blocks.xml, loaded the way CoreContext loads its XML. */
public class Blocks {

    public static XmlBeanFactory load() {
        XmlBeanFactory factory = new XmlBeanFactory(new ClassPathResource("blocks/blocks.xml"));
        // Dates in blocks.xml are written in MyDateEditor text and cannot become Date properties
        // without this editor.
        factory.registerCustomEditor(Date.class, MyDateEditor.class);
        return factory;
    }

    /** A date in MyDateEditor text. */
    public static Date date(String text) {
        MyDateEditor editor = new MyDateEditor();
        editor.setAsText(text);
        return (Date) editor.getValue();
    }
}
