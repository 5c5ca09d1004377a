/*
 * Loads the Blocks bean factory, takes the Team population from the Module child factory and
 * checks the subscribers built for it. It checks their count, their segment attributes, a catalog
 * shared with the parent factory, a day period and a generated guid. It then looks Alice up
 * directly in the parent factory, where she gets a new guid, while the Team bean is returned as
 * the same instance each time.
 */
package com.pellemex.sprout.core.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;
import com.pellemex.sprout.core.beans.IBeanFactory;
import com.pellemex.sprout.core.population.IPopulation;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.time.IPeriod;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.xml.XmlBeanFactory;

public class TemplateTest {

    /** Subscribers built from an XSLT template (which includes a second sheet) and their props, used by a child factory. */
    @Test
    public void beansFromATemplateInAChildFactory() {
        XmlBeanFactory beans = Blocks.load();
        IBeanFactory module = beans.getBean("Module", IBeanFactory.class);
        IPopulation team = module.getBean("Team", IPopulation.class);
        assertEquals(2, team.size());
        Map<String, Object> alice = team.findSubscriberById("alice").getAttributesMap();
        assertEquals("gold", alice.get("segment"));
        assertEquals("silver", team.findSubscriberById("bob").getAttributesMap().get("segment"));
        // assertSame proves that the child resolves the catalog from the parent factory instead of
        // creating its own.
        assertSame(beans.getBean("BaseCatalog"), alice.get("catalog"));
        assertTrue(((IPeriod) alice.get("day")).contains(com.pellemex.sprout.core.utils.DateUtils.toCalendar(Blocks.date("20240301120000"))));
        // Thirty-six hex digits and dashes is the length of a standard UUID string.
        assertTrue(alice.get("guid").toString().matches("[0-9a-f-]{36}"));

        ISubscriber again = beans.getBean("Alice", ISubscriber.class);
        assertEquals("alice", again.getId());
        // Alice from the parent carries a guid different from the one in Team, so the guid is made
        // for each created bean and is not fixed in the template.
        assertNotEquals(alice.get("guid"), again.getAttributesMap().get("guid"));
        assertTrue(module.containsBean("Team"));
        // A second lookup of Team returns the very same instance.
        assertSame(team, module.getBean("Team"));
    }
}
