/*
 * Tests populations from the Blocks beans (All, NotGold, GoldAndSilver, Segments, SilverOnly), a
 * population database, partitioning, and emitters that write each population to its own file. ids
 * walks forEachSubscriber into a comma string, so expected strings also fix the iteration order.
 * Random picks are drawn many times to check they stay within the expected members.
 */
package com.pellemex.sprout.core.population;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;
import com.pellemex.sprout.core.format.XMLFormatter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.xml.XmlBeanFactory;

public class PopulationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String ids(IPopulation population) {
        final List<String> ids = new ArrayList<String>();
        population.forEachSubscriber(new ISubscriberHandler() {
            public void handleSubscriber(ISubscriber subscriber) {
                ids.add(subscriber.getId());
            }
        });
        return String.join(",", ids);
    }

    @Test
    public void populationsFindContainSizeAndPick() {
        XmlBeanFactory beans = Blocks.load();
        IPopulation all = beans.getBean("All", IPopulation.class);
        ISubscriber s3 = all.findSubscriberById("s3");
        // All holds s1 to s4, and an unknown id gives null.
        assertEquals(4, all.size());
        assertNull(all.findSubscriberById("s9"));

        IPopulation notGold = beans.getBean("NotGold", IPopulation.class);
        // Only s3 and s4 are expected, and a lookup of s1 through NotGold gives null.
        assertEquals("s3,s4", ids(notGold));
        assertEquals(2, notGold.size());
        assertNull(notGold.findSubscriberById("s1"));
        assertTrue(notGold.contains(s3));
        Set<String> picked = new TreeSet<String>();
        for (int n = 0; n < 50; ++n) {
            picked.add(notGold.pickRandomSubscriber().getId());
        }
        assertEquals("[s3, s4]", picked.toString());

        // GoldAndSilver reports size 4 and returns the same s3 instance as All. It rejects s4 in
        // contains, and its random picks stay within s1 to s3.
        IPopulation both = beans.getBean("GoldAndSilver", IPopulation.class);
        assertEquals(4, both.size());
        assertSame(s3, both.findSubscriberById("s3"));
        assertFalse(both.contains(all.findSubscriberById("s4")));
        for (int n = 0; n < 20; ++n) {
            assertTrue(Arrays.asList("s1", "s2", "s3").contains(both.pickRandomSubscriber().getId()));
        }

        // add registers All under its label. An unknown label yields a new empty population, and
        // the same instance is returned on the next lookup.
        IPopulationDatabase database = new PopulationDatabase();
        database.add(all);
        assertSame(all, database.findPopulationByLabel("All"));
        IPopulation fresh = database.findPopulationByLabel("New");
        assertEquals(0, fresh.size());
        assertSame(fresh, database.findPopulationByLabel("New"));
        assertTrue(all.contains(all.pickRandomSubscriber()));
    }

    /** A subscriber goes to the first partition whose criteria match, and a partition answers only for its own. */
    @Test
    public void partitions() {
        XmlBeanFactory beans = Blocks.load();
        IPartitionedPopulation segments = beans.getBean("Segments", IPartitionedPopulation.class);
        // s1,s2 go to gold, s3 to silver and s4 to rest. An unknown partition name gives null.
        assertEquals("s1,s2", ids(segments.getPartition("gold")));
        assertEquals("s3", ids(segments.getPartition("silver")));
        assertEquals("s4", ids(segments.getPartition("rest")));
        assertNull(segments.getPartition("bronze"));
        // Partition labels are the parent label, a slash, then the partition name; rest is third.
        assertEquals("All/rest", segments.getAllPartitions()[2].getLabel());
        assertEquals(4, segments.size());

        // SilverOnly holds only s3: lookups of s2 give null and every pick is s3.
        IPopulation silver = beans.getBean("SilverOnly", IPopulation.class);
        assertEquals(1, silver.size());
        assertNull(silver.findSubscriberById("s2"));
        assertEquals("s3", silver.findSubscriberById("s3").getId());
        for (int n = 0; n < 20; ++n) {
            assertEquals("s3", silver.pickRandomSubscriber().getId());
        }
        assertFalse(silver.contains(segments.findSubscriberById("s2")));

        // Matches a subscriber only if it sits in the named partition of the given partitioned
        // population.
        InPartitionedPopulationCriteria inRest = new InPartitionedPopulationCriteria();
        inRest.setPartitionedPopulation(segments);
        inRest.setPartitionName("rest");
        assertTrue(inRest.matches(segments.findSubscriberById("s4")));
        assertFalse(inRest.matches((Object) segments.findSubscriberById("s1")));
    }

    @Test
    public void populationEmittersWriteEachPopulationAndPartitionToItsFile() throws Exception {
        // Files go under basePath. all writes the population and each partition, while top writes
        // only the population, prefixed Top_.
        FileSubscriberEmitter files = new FileSubscriberEmitter();
        files.setFormatter(new XMLFormatter());
        files.setBasePath(folder.getRoot().getPath() + "/");
        PopulationEmitter all = new PopulationEmitter();
        all.setSubscriberEmitter(files);
        PopulationEmitter top = new PopulationEmitter();
        top.setSubscriberEmitter(files);
        top.setFilenamePrefix("Top_");
        top.setEmitPartitions(false);
        CompoundPopulationEmitter emitter = new CompoundPopulationEmitter();
        emitter.setPopulationEmitters(Arrays.<IPopulationEmitter>asList(all, top));

        emitter.emit(Blocks.load().getBean("Segments", IPopulation.class));

        // Default names are Population_ plus the label, with the slash in partition labels turned
        // into an underscore. The list is sorted because directory order is not fixed.
        List<String> names = Arrays.asList(folder.getRoot().list());
        names.sort(null);
        assertEquals("[Population_All.txt, Population_All_gold.txt, Population_All_rest.txt, Population_All_silver.txt, Top_All.txt]",
                names.toString());
        String rest = new String(Files.readAllBytes(new File(folder.getRoot(), "Population_All_rest.txt").toPath()), "UTF-8");
        // s4 is written with its p and slope attributes as fields after SUBSCRIBER_ID.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<events>\n"
                + "<event><field name=\"SUBSCRIBER_ID\">s4</field><field name=\"p\">0.5</field><field name=\"slope\">0.1</field></event>\n"
                + "</events>\n", rest);
        String top4 = new String(Files.readAllBytes(new File(folder.getRoot(), "Top_All.txt").toPath()), "UTF-8");
        // Splitting on "<event>" gives one more piece than there are events, so four subscribers
        // were written.
        assertEquals(4, top4.split("<event>").length - 1);
    }
}
