/*
 * Builds a one-section form from a single profile folder. setFolder wraps the folder in a
 * ProfileFolderDataSource and gathers the field definitions of the folder's direct non-folder
 * items into a section labelled with the folder's label. It stores the result in an inner FormDef,
 * and the interface methods then delegate to it. setFolder must therefore run before any getter or
 * serialize, because formDef stays null until then.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.selling.datasource.IDataSource;
import com.pellemex.sprout.selling.forms.FormDef;
import com.pellemex.sprout.selling.forms.IFieldDef;
import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.ISectionDef;
import com.pellemex.sprout.selling.forms.SectionDef;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class ProfileFolderForm implements IFormDef {
    private FormDef formDef;
    /**
     * Starts as an empty map, so setFolder has a map to hand to the FormDef even if
     * setAttributesMap was never called.
     */
    private Map<String,Object> attributesMap = new LinkedHashMap<String,Object>();

    @Override
    public List<ISectionDef> getSectionDefs() {
        return formDef.getSectionDefs();
    }

    @Override
    public IDataSource getDefaultDataSource() {
        return formDef.getDefaultDataSource();
    }

    public void setFolder(IProfileFolder folder) {
        ProfileFolderDataSource dataSource = new ProfileFolderDataSource();
        dataSource.setFolder(folder);

        List<ISectionDef> sectionDefs = new LinkedList<ISectionDef>();
        SectionDef sectionDef = new SectionDef();
        sectionDefs.add(sectionDef);

        List<IFieldDef> fieldDefs = new LinkedList<IFieldDef>();
        sectionDef.setFieldDefs(fieldDefs);
        sectionDef.setLabel(folder.getLabel());
        sectionDef.setName("NO_NAME");

        // Subfolders are skipped, so nested folders add no fields. Only direct leaf items
        // contribute, in the iteration order of the folder's item map.
        for(Map.Entry<String,IProfileItem> entry : folder.getItems().entrySet()) {
            if (!(entry.getValue() instanceof IProfileFolder))
                fieldDefs.addAll(entry.getValue().getFieldDefs());
        }

        formDef = new FormDef();
        formDef.setDefaultDataSource(dataSource);
        formDef.setSectionDefs(sectionDefs);
        formDef.setAttributesMap(attributesMap);
    }

    @Override
    public Element serialize(Element parent) {
        return formDef.serialize(parent);
    }

    @Override
    public Map<String, Object> getAttributesMap() {
        return formDef.getAttributesMap();
    }

    @Override
    public void setAttributesMap(Map<String, Object> attributesMap) {
        this.attributesMap = attributesMap;
        // Before setFolder runs, only the field is updated, and setFolder passes it to the FormDef
        // it creates. After that, the map is pushed to the live FormDef straight away.
        if (formDef != null)
            formDef.setAttributesMap(attributesMap);
    }
}
