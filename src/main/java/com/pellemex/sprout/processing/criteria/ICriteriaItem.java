/*
 * A node of the criteria tree with id, label, parent link, path and controls; it extends
 * IXmlDomSerializable so each node can write itself into a DOM element.
 */
package com.pellemex.sprout.processing.criteria;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.List;

public interface ICriteriaItem extends IXmlDomSerializable {

    public abstract String getId();

    String getLabel();

    public ICriteriaFolder getParentFolder();

    void setParentFolder(ICriteriaFolder parentFolder);

    public String getItemPath();

    List<ICriteriaControl> getControls();

}
