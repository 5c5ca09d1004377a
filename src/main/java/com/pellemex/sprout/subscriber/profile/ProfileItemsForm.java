/*
 * Acts both as a form definition and as its own data source for a chosen list of profile items.
 * The items are given directly or as paths resolved through the subscriber profile. Every public
 * read first calls fill, which rebuilds a one-section FormDef from the items' field definitions.
 * The subscriber profile, the paths or items, the label and the attributes map must be set before
 * the first fill. Value reads and writes are routed back through the profile by path.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.datasource.IDataSource;
import com.pellemex.sprout.selling.forms.FieldDefWrapper;
import com.pellemex.sprout.selling.forms.FormDef;
import com.pellemex.sprout.selling.forms.IFieldDef;
import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.ISectionDef;
import com.pellemex.sprout.selling.forms.SectionDef;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class ProfileItemsForm implements IFormDef, IDataSource {
    private FormDef formDef;
    private ISubscriberProfile subscriberProfile;
    private List<String> itemPaths;
    private List<IProfileItem> items;
    private String label;
    private Map<String,Object> attributesMap;
    /**
     * Wall-clock milliseconds of the last rebuild. It is 0 until the first fill.
     */
    private long lastFill;

    @Override
    public IDataSource getDefaultDataSource() {
        fill();
        return formDef.getDefaultDataSource();
    }

    @Override
    public List<ISectionDef> getSectionDefs() {
        fill();
        return formDef.getSectionDefs();
    }

    @Override
    public Element serialize(Element parent) {
        fill();
        return formDef.serialize(parent);
    }

    private void fill() {
        // Rebuilds when no form exists yet or the last build is more than 3000 ms old. For
        // example, a form built at 10000 is reused at 12500 (2500 ms later) but rebuilt at 13001,
        // so changes to item fields appear within about three seconds.
        if (formDef == null || (System.currentTimeMillis() - lastFill) > 3000) {
            List<ISectionDef> sectionDefs = new LinkedList<ISectionDef>();
            SectionDef sectionDef = new SectionDef();
            sectionDefs.add(sectionDef);
    
            List<IFieldDef> fieldDefs = new LinkedList<IFieldDef>();
            sectionDef.setFieldDefs(fieldDefs);
            sectionDef.setLabel(label);
            sectionDef.setName("NO_NAME");

            // Paths are resolved only once. After that, later fills reuse the same item objects
            // and further path changes have no effect. If setItems was called, itemPaths is never
            // read.
            if (items == null) {
                items = new LinkedList<IProfileItem>();
                for(String itemPath : itemPaths)
                    items.add(subscriberProfile.getItem(itemPath));
            }

            for(IProfileItem item : items) {
                for(IFieldDef fd : item.getFieldDefs()) {
                    FieldDefWrapper w = new FieldDefWrapper(fd);
                    // Each field is renamed to its item's parent folder path plus the original
                    // name, so "age" in the folder at "/personal" becomes "/personal/age". That is
                    // the path form that getValue and setValue pass to subscriberProfile.getItem,
                    // and every item therefore needs a parent folder.
                    w.setName(item.getParentFolder().getItemPath() + "/" + fd.getName());
                    fieldDefs.add(w);
                }
            }
        
            formDef = new FormDef();
            // The form's data source is this object, so field reads and writes come back to
            // getValue and setValue below.
            formDef.setDefaultDataSource(this);
            formDef.setSectionDefs(sectionDefs);
            formDef.setAttributesMap(attributesMap);
            lastFill = System.currentTimeMillis();
        }
    }

    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        this.subscriberProfile = subscriberProfile;
    }

    @Override
    public Object getValue(ISpat spat, String itemPath) {
        // The lookup goes through the subscriber profile by path and does not use the items list.
        // Calling fill here only keeps the cached form current.
        fill();
        return subscriberProfile.getItem(itemPath).getValue(spat);
    }

    @Override
    public void setValue(ISpat spat, String itemPath, Object value) {
        fill();
        subscriberProfile.getItem(itemPath).setValue(spat, value);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItemPaths(List<String> itemPaths) {
        this.itemPaths = itemPaths;
    }

    @Override
    public Map<String, Object> getAttributesMap() {
        this.fill();
        return formDef.getAttributesMap();
    }

    @Override
    public void setAttributesMap(Map<String, Object> attributesMap) {
        // The map is not pushed into an existing FormDef. It takes effect at the next rebuild.
        this.attributesMap = attributesMap;
    }

    public void setItems(List<IProfileItem> items) {
        this.items = items;
    }
}
