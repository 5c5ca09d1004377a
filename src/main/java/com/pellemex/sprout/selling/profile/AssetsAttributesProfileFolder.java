/*
 * Exposes one subfolder per catalog asset, each holding one item per entry of a template folder,
 * and stores every value in a single map owned by the outer folder. Values are keyed by subscriber
 * id, asset id and attribute, so one template item yields a separate value for each subscriber and
 * asset. Label, description, value type and applicability are delegated to the template items,
 * while field definitions are wrapped to carry the related asset. setTemplateFolder must be called
 * before setCatalog, because building each asset folder reads the template's items.
 */
package com.pellemex.sprout.selling.profile;

import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.forms.FieldDefWrapper;
import com.pellemex.sprout.selling.forms.IFieldDef;
import com.pellemex.sprout.subscriber.profile.IProfileFolder;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfileItemsCriteria;
import com.pellemex.sprout.subscriber.profile.IValueType;
import com.pellemex.sprout.subscriber.profile.ProfileFolderBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AssetsAttributesProfileFolder extends ProfileFolderBase {
   private IProfileFolder templateFolder;
   /**
    * Insertion-ordered value store shared by every asset folder and item; its keys come from
    * getKey.
    */
   private Map<String,Object> data = new LinkedHashMap<>();
   
   private class AssetProfileFolder extends ProfileFolderBase {
      private IAsset asset;

      private class AttributeProfileItem implements IProfileItem {
         private String attribute;
         private IProfileItem templateItem;
         private IProfileFolder parentFolder;
         
         AttributeProfileItem(String attribute, IProfileItem templateItem) {
            this.attribute = attribute;
            this.templateItem = templateItem;
         }
         
         public Object getValue(ISpat spat) {
            // Reads the outer map, so a value written through any item with the same subscriber,
            // asset and attribute is visible here.
            return data.get(getKey(spat.getSubscriber(), asset, attribute));
         }
         
         public void setValue(ISpat spat, Object value) {
            data.put(getKey(spat.getSubscriber(), asset, attribute), value);
         }
         
         public ISubscriberProfileItemsCriteria getApplicabilityCriteria() {
            return templateItem.getApplicabilityCriteria();
         }
         
         public String getDescription() {
            return templateItem.getDescription();
         }
         
         public ISubscriberProfile getSubscriberProfile() {
            return templateItem.getSubscriberProfile();
         }
         
         public IValueType getValueType() {
            return templateItem.getValueType();
         }

         public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
            // Delegates to the template item, so setting the profile here changes it for the
            // template and for every asset's copy of that item.
            templateItem.setSubscriberProfile(subscriberProfile);
         }
         
         public String getLabel() {
            return templateItem.getLabel();
         }

         public String getItemPath() {
            // The path is the parent folder's path plus this item's name within that folder; an
            // item without a parent has an empty path.
            if (parentFolder != null)
               return parentFolder.getItemPath() + "/" + parentFolder.getItemName(this);
            return "";
         }

         public IProfileFolder getParentFolder() {
            return parentFolder;
         }

         public void setParentFolder(IProfileFolder parentFolder) {
            this.parentFolder = parentFolder;
         }

         public List<IFieldDef> getFieldDefs() {
            List<IFieldDef> fieldDefs = new LinkedList<>();
            for (IFieldDef fieldDef: templateItem.getFieldDefs()) {
               // A new wrapper is made on each call and tagged with "Related_Asset" set to this
               // folder's asset, so consumers of the field can tell which asset it belongs to.
               FieldDefWrapper wrapper = new FieldDefWrapper(fieldDef);
               wrapper.getAttributesMap().put("Related_Asset", asset);
               fieldDefs.add(wrapper);
            }
            return fieldDefs;
         }
         
      }
      
      public AssetProfileFolder(IAsset asset) {
         this.asset = asset;
         // The items are rebuilt from the template's entries, so every asset folder has the same
         // item names as the template.
         items = new HashMap<String,IProfileItem>();
         for (Map.Entry<String,IProfileItem> entry : templateFolder.getItems().entrySet()) {
            AttributeProfileItem item = new AttributeProfileItem(entry.getKey(), entry.getValue());
            item.setParentFolder(this);
            items.put(entry.getKey(), item);
         }
      }
   }
   
   private String getKey(ISubscriber subscriber, IAsset asset, String attribute) {
      // For example, subscriber "s1", asset "a7" and attribute "color" give the key "s1/a7/color".
      return subscriber.getId() + "/" + asset.getId() + "/" + attribute;
   }
   
   public void setCatalog(ICatalog catalog) {
      // Replaces any earlier asset folders; stored values survive because they are keyed by ids
      // rather than by folder objects.
      items = new HashMap<>();
      for (IAsset asset : catalog.getAssets()) {
         IProfileFolder folder = new AssetProfileFolder(asset);
         folder.setParentFolder(this);
         items.put(asset.getId(), folder);
      }
   }

   public void setTemplateFolder(IProfileFolder templateFolder) {
      this.templateFolder = templateFolder;
   }
   
}
