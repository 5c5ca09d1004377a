/*
 * Checks catalogs, asset sets and category criteria against the beans that Blocks loads. The first
 * test reads BaseCatalog for category order, roots, parent links and asset fields. It then builds
 * a CSV catalog from an in-memory resource and checks MobileCatalog as a narrower catalog over the
 * same data. The second test wires sets and criteria to BaseCatalog by hand. It changes setters
 * between assertions, so each assertion depends on the setters called before it.
 */
package com.pellemex.sprout.core.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.core.Blocks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ByteArrayResource;

public class CatalogTest {

    /**
     * Comma-joins ids so a whole collection compares as one ordered string, and an empty
     * collection gives "". Any item that is not an IAsset is cast to ICategory, so any other type
     * throws ClassCastException.
     */
    private static String ids(Collection<?> items) {
        List<String> ids = new ArrayList<String>();
        for (Object item : items) {
            ids.add(item instanceof IAsset ? ((IAsset) item).getId() : ((ICategory) item).getId());
        }
        return String.join(",", ids);
    }

    @Test
    public void csvCatalogAndSetsCatalogOverIt() {
        XmlBeanFactory beans = Blocks.load();
        ICatalog base = beans.getBean("BaseCatalog", ICatalog.class);
        // Only root lacks a parent, so it is the one root category.
        assertEquals("root,mobile,plans,tv", ids(base.getCategories()));
        assertEquals("root", ids(base.getRootCatagories()));
        assertEquals("mobile,tv", ids(base.getCategoryCategories(base.findCategoryById("root"))));
        IAsset a2 = base.findAssetById("a2");
        // The expected name holds a comma and quote marks, so the catalog's reader must keep them
        // inside one field.
        assertEquals("Talk, Text \"20\"", a2.getName());
        assertEquals(20.0, a2.getPrice(), 0);
        assertEquals("mobile", a2.getCategory().getParentCategory().getId());
        assertEquals("a1,a2", ids(base.getCategoryAssets(base.findCategoryById("plans"))));
        CSVFileSourcedCatalog childFirst = new CSVFileSourcedCatalog();
        // The plans row comes before its parent row, and mobile's parent column is empty. The
        // asserts below expect the forward link resolved anyway and the empty parent read as a
        // root.
        childFirst.setCategoriesPath(new ByteArrayResource("id,name,parent_category_id\nplans,Plans,mobile\nmobile,Mobile,\n".getBytes()));
        assertEquals("mobile", ids(childFirst.getRootCatagories()));
        assertEquals("mobile", childFirst.findCategoryById("plans").getParentCategory().getId());

        // MobileCatalog is expected to hold only mobile and its child plans, with assets a1 to a3.
        // tv lookups give null and a4 is excluded.
        ICatalog mobile = beans.getBean("MobileCatalog", ICatalog.class);
        assertEquals("mobile,plans", ids(mobile.getCategories()));
        assertEquals("a1,a2,a3", ids(mobile.getAssets()));
        assertEquals("mobile", ids(mobile.getRootCatagories()));
        // The asset comes from BaseCatalog, so membership is judged across the two catalog beans.
        assertTrue(mobile.contains(a2));
        assertFalse(mobile.contains(base.findAssetById("a4")));
        assertNull(mobile.findCategoryById("tv"));
    }

    @Test
    public void assetSetsAndCategoryCriteria() {
        ICatalog base = Blocks.load().getBean("BaseCatalog", ICatalog.class);
        // Subcategories count by default, so a1 (in plans) is contained. After
        // setIncludeSubCategories(false) only assets placed directly in mobile count, and a3 is
        // expected to be the only one.
        CategoryAssetSet direct = new CategoryAssetSet();
        direct.setCatalog(base);
        direct.setCategoryId("mobile");
        assertTrue(direct.contains(base.findAssetById("a1")));
        direct.setIncludeSubCategories(false);
        assertFalse(direct.contains(base.findAssetById("a1")));
        assertEquals("a3", direct.pickRandomAsset().getId());

        NamedCategorySet named = new NamedCategorySet();
        named.setCatalog(base);
        named.setCategoryIdList(Arrays.asList("tv", "plans"));
        assertTrue(named.contains(base.findCategoryById("plans")));
        assertFalse(named.contains(base.findCategoryById("mobile")));

        // Matches categories strictly below mobile unless includeSelf is set. tv lies outside
        // mobile and stays false either way.
        IsUnderParentCategoryCategoryCriteria under = new IsUnderParentCategoryCategoryCriteria();
        under.setParentCategoryId("mobile");
        // The Object cast selects the matches(Object) overload.
        assertTrue(under.matches((Object) base.findCategoryById("plans")));
        assertFalse(under.matches((Object) base.findCategoryById("mobile")));
        under.setIncludeSelf(true);
        assertTrue(under.matches((Object) base.findCategoryById("mobile")));
        assertFalse(under.matches((Object) base.findCategoryById("tv")));

        // ".+" means a non-empty network attribute, and negative logic inverts it, so a4 (no
        // network) matches and a1 does not.
        AssetAttributeCriteria noNetwork = new AssetAttributeCriteria();
        noNetwork.setName("network");
        noNetwork.setPattern(".+");
        noNetwork.setNegativeLogic(true);
        assertTrue(noNetwork.matches((Object) base.findAssetById("a4")));
        assertFalse(noNetwork.matches((Object) base.findAssetById("a1")));
        // A String is not an asset, so matches(Object) gives false even with negative logic on.
        assertFalse(noNetwork.matches("a4"));

        CriteriaAssetSet networked = new CriteriaAssetSet();
        networked.setCatalog(base);
        // The same instance is switched back to positive logic before it is handed over, so the
        // set draws only assets that have a network attribute.
        noNetwork.setNegativeLogic(false);
        networked.setCriteria(noNetwork);
        Set<String> picked = new TreeSet<String>();
        // 100 draws are expected to reach each of a1, a2 and a3 and nothing else. The TreeSet
        // sorts ids for the string compare.
        for (int n = 0; n < 100; ++n) {
            picked.add(networked.pickRandomAsset().getId());
        }
        assertEquals("[a1, a2, a3]", picked.toString());
    }
}
